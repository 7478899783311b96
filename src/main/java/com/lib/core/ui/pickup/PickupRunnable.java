package com.lib.core.ui.pickup;

/**
 * Mode picks one image-upload callback. Modes 0 to 2 go to CompletePickupsActivity, and modes 3
 * and 4 go to UnPickupStopActivity.
 */
public final class PickupRunnable implements Runnable {
    public final int mode;

    public PickupRunnable(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CompletePickupsActivity$updateImgDataWithNetwork$1$1.onUpdateImgStarted();
                return;
            case 1:
                CompletePickupsActivity$updateImgDataWithNetwork$1$1.onUpdateImgFinished();
                return;
            case 2:
                CompletePickupsActivity$updateImgDataWithNetwork$1$1$1$3$3.onUpdateImgResult();
                return;
            case 3:
                UnPickupStopActivity$updateImgDataWithNetwork$1$1.onUpdateImgStarted();
                return;
            case 4:
                UnPickupStopActivity$updateImgDataWithNetwork$1$1.onUpdateImgFinished();
                return;
            // Values outside 0 to 4 also land here and run the UnPickupStopActivity result
            // handler.
            default:
                UnPickupStopActivity$updateImgDataWithNetwork$1$1$1$3$3.onUpdateImgResult();
                return;
        }
    }
}
