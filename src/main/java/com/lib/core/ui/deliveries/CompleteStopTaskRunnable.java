/*
 * Runs one CompleteStopActivity action when posted, chosen by the type fixed at construction.
 * Types 0 and 2 to 5 call finishAction, types 1 and 6 call commitDataWithOutNet, and any other
 * value calls podsImgReset.
 */
package com.lib.core.ui.deliveries;

public final class CompleteStopTaskRunnable implements Runnable {
    public final int type;
    public final CompleteStopActivity activity;

    public CompleteStopTaskRunnable(CompleteStopActivity completeStopActivity, int i) {
        this.type = i;
        this.activity = completeStopActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The activity is held by a final field, so a queued instance keeps the activity reachable
        // until it runs.
        switch (this.type) {
            case 0:
                this.activity.finishAction();
                return;
            case 1:
                this.activity.commitDataWithOutNet();
                return;
            case 2:
                this.activity.finishAction();
                return;
            case 3:
                this.activity.finishAction();
                return;
            case 4:
                this.activity.finishAction();
                return;
            case 5:
                this.activity.finishAction();
                return;
            case 6:
                this.activity.commitDataWithOutNet();
                return;
            default:
                this.activity.podsImgReset();
                return;
        }
    }
}
