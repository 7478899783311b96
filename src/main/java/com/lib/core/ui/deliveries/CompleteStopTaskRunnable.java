package com.lib.core.ui.deliveries;

/**
 * Runs one of several complete-stop callbacks on the activity. The type code is fixed at
 * construction, so each instance always runs the same callback.
 */
public final class CompleteStopTaskRunnable implements Runnable {
    public final int type;
    public final CompleteStopActivity activity;

    public CompleteStopTaskRunnable(CompleteStopActivity completeStopActivity, int i) {
        this.type = i;
        this.activity = completeStopActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                CompleteStopActivity$commitDataWithNetwork$1$1$1$3$5$1.runOnActivity(this.activity);
                return;
            case 1:
                CompleteStopActivity$commitDataWithNetwork$1$1$1$3$5$2$1.runOnActivity(this.activity);
                return;
            case 2:
                CompleteStopActivity$commitDataWithOutNet$1$1$1$3$4.runOnActivity(this.activity);
                return;
            case 3:
                CompleteStopActivity$updateImgDataWithNetwork$1$1$1$3$4.runOnActivity(this.activity);
                return;
            case 4:
                CompleteStopActivity$uplateImgWithSignImgDataWithNetwork$1$1$1$4$2.runOnActivity(this.activity);
                return;
            case 5:
                CompleteStopActivity$uploadControl$1$1$3$1.runOnActivity(this.activity);
                return;
            case 6:
                CompleteStopActivity$uploadControl$1$1$3$2$1.runOnActivity(this.activity);
                return;
            // Any type outside 0 to 6, including negative values, lands here. A wrong code
            // therefore runs the pending task instead of failing.
            default:
                CompleteStopActivity.runPendingTask(this.activity);
                return;
        }
    }
}
