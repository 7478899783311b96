/*
 * Captures a PickupsActivity and an int position so a later run applies either a pending marker
 * position or a saved tab.
 */
package com.lib.core.ui.pickup;

public final class PickupsActivityRunnable implements Runnable {
    // The constructor's argument order selects the action: (position, activity) -> 1, (activity, position) -> 0.
    public final int mode;
    public final PickupsActivity activity;
    public final int position;

    public PickupsActivityRunnable(int i, PickupsActivity pickupsActivity) {
        this.mode = 1;
        this.position = i;
        this.activity = pickupsActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.applyPendingMarkerPosition(this.position);
                return;
            // The two constructors only ever set mode 0 or 1, so this branch is the
            // restoreSavedTab case.
            default:
                this.activity.restoreSavedTab(this.position);
                return;
        }
    }

    public PickupsActivityRunnable(PickupsActivity pickupsActivity, int i) {
        this.mode = 0;
        this.activity = pickupsActivity;
        this.position = i;
    }
}
