/*
 * Runs an UnPickupStopActivity follow-up chosen by mode: upload failure handling, cache-update
 * completion or binding selected images.
 */
package com.lib.core.ui.pickup;

public final class UnPickupStopRunnable implements Runnable {
    public final UnPickupStopActivity activity;
    public final int mode;

    public UnPickupStopRunnable(UnPickupStopActivity unPickupStopActivity, int i) {
        this.mode = i;
        this.activity = unPickupStopActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // A fresh handler is built on every run and given the activity twice, as
                // constructor argument and as method argument.
                new DeliveredErrorHandler(this.activity).handleUploadFailure(this.activity);
                return;
            case 1:
            case 2:
            case 3:
                new UpdateCacheCallback(this.activity).finishAfterUpdate(this.activity);
                return;
            default:
                this.activity.bindSelectImagesToAdapter();
                return;
        }
    }
}
