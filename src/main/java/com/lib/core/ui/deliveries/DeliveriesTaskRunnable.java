/*
 * Defers one map-screen step for a DeliveriesActivity, chosen by type. Type 0 restores the display
 * mode through TotalLoadNetworkCallback, 1 attaches the camera-idle listener, 2 updates the marker
 * display mode, and any other value restores the display mode on resume.
 */
package com.lib.core.ui.deliveries;

public final class DeliveriesTaskRunnable implements Runnable {
    public final int type;
    public final DeliveriesActivity activity;

    public DeliveriesTaskRunnable(DeliveriesActivity deliveriesActivity, int i) {
        this.type = i;
        this.activity = deliveriesActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                TotalLoadNetworkCallback.Companion.restoreDisplayMode(this.activity);
                return;
            case 1:
                this.activity.attachCameraIdleListener();
                return;
            case 2:
                this.activity.updateMarkerDisplayMode();
                return;
            default:
                this.activity.restoreDisplayModeOnResume();
                return;
        }
    }
}
