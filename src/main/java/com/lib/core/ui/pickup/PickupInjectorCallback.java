package com.lib.core.ui.pickup;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

/**
 * Mode picks which EndPickupSummaryActivity adapter binds the text. onFailure ignores mode and
 * always forwards to PickupsActivity.
 */
public final class PickupInjectorCallback implements SlimInjector, com.google.android.gms.tasks.OnFailureListener {
    public final int mode;

    public PickupInjectorCallback(int i) {
        this.mode = i;
    }

    @Override
    public void onFailure(Exception exc) {
        PickupsActivity.onLocationFailure(exc);
    }

    @Override
    public void onInject(Object obj, IViewInjector iViewInjector) {
        int i = this.mode;
        // Every adapter item must be a String, or this cast throws.
        String str = (String) obj;
        switch (i) {
            case 0:
                EndPickupSummaryActivity$unNotAttemptedAdapter$2.bindSpxText(str, iViewInjector);
                return;
            default:
                EndPickupSummaryActivity$undeliveredAdapter$2.bindSpxText(str, iViewInjector);
                return;
        }
    }
}
