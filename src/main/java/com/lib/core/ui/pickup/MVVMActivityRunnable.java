/*
 * Runs one of five deferred actions chosen by the int mode fixed at construction, and casts the
 * stored activity to the screen that action belongs to only when run is called.
 */
package com.lib.core.ui.pickup;

import com.lib.core.base.activity.mvvm.MVVMActivity;

public final class MVVMActivityRunnable implements Runnable {
    public final MVVMActivity activity;
    public final int mode;

    public MVVMActivityRunnable(MVVMActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Modes 0 to 3 need a PickupsActivity and any other mode needs a
            // PickupsDetailActivity; a mismatched activity throws ClassCastException at the cast.
            case 0:
                TotalLoadCompletion.Companion.restoreDisplayMode((PickupsActivity) this.activity);
                return;
            case 1:
                ((PickupsActivity) this.activity).restoreZoomDisplayMode();
                return;
            case 2:
                ((PickupsActivity) this.activity).refreshMarkerDisplayMode();
                return;
            case 3:
                ((PickupsActivity) this.activity).bindMapClickListener();
                return;
            default:
                ((PickupsDetailActivity) this.activity).loadMapScene();
                return;
        }
    }
}
