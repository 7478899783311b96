package com.lib.core.ui.deliveries;

/**
 * The only state is type, so every case runs a static task with no arguments. Instances with the
 * same type behave the same.
 */
public final class CompleteStopSwitchRunnable implements Runnable {
    public final int type;

    public CompleteStopSwitchRunnable(int i) {
        this.type = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                CompleteStopActivity$updateImgDataWithNetwork$1$1.runTask();
                return;
            case 1:
                CompleteStopActivity$updateImgDataWithNetwork$1$1.runFollowUpTask();
                return;
            case 2:
                CompleteStopActivity$updateImgDataWithNetwork$1$1$1$3$3.runTask();
                return;
            case 3:
                CompleteStopActivity$uplateImgWithSignImgDataWithNetwork$1$1.runTask();
                return;
            case 4:
                CompleteStopActivity$uplateImgWithSignImgDataWithNetwork$1$1$1$3.runTask();
                return;
            // Covers type 5 and any other unlisted value.
            default:
                CompleteStopActivity$uplateImgWithSignImgDataWithNetwork$1$1$1$4$1.runTask();
                return;
        }
    }
}
