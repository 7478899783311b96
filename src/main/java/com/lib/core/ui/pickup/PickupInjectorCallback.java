package com.lib.core.ui.pickup;

import com.lib.core.R;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

/**
 * Binds the pickup-number rows of both EndPickupSummaryActivity lists, and is PickupsActivity's
 * last-location failure listener.
 */
public final class PickupInjectorCallback implements SlimInjector<String>, com.google.android.gms.tasks.OnFailureListener {
    public final int mode;

    public PickupInjectorCallback(int i) {
        this.mode = i;
    }

    @Override
    public void onFailure(Exception exc) {
        // A failed last-location lookup leaves the camera where it is.
    }

    @Override
    public void onInject(String str, IViewInjector iViewInjector) {
        // Both lists of EndPickupSummaryActivity show one pickup number per row, whatever the mode.
        iViewInjector.text(R.id.tvSpx, str);
    }
}
