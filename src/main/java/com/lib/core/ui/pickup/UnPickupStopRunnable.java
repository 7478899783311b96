package com.lib.core.ui.pickup;

/**
 * Modes 0 to 3 end the network, offline and image upload paths. Any other value runs
 * bindSelectImagesToAdapter instead.
 */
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
                UnPickupStopActivity$commitDataWithNetwork$1$1$1$3$5$1.handleUploadFailure(this.activity);
                return;
            case 1:
                UnPickupStopActivity$commitDataWithNetwork$1$1$1$3$5$2$1.finishAfterUpdate(this.activity);
                return;
            case 2:
                UnPickupStopActivity$commitDataWithOutNet$1$1$1$3$4.dismissAndFinish(this.activity);
                return;
            case 3:
                UnPickupStopActivity$updateImgDataWithNetwork$1$1$1$3$4.dismissAndFinish(this.activity);
                return;
            default:
                UnPickupStopActivity.bindSelectImagesToAdapter(this.activity);
                return;
        }
    }
}
