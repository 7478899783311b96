/*
 * Runnable for CompletePickupsActivity whose kind picks a step. Kind 0 builds a fresh
 * UploadFailureHandler on each run and falls back to offline handling. Kinds 1 to 3 share the
 * dismiss-and-finish call by fall-through. Any other value resets the proof images on screen.
 */
package com.lib.core.ui.pickup;

public final class CompletePickupsRunnable implements Runnable {
    public final CompletePickupsActivity activity;
    public final int kind;

    public CompletePickupsRunnable(CompletePickupsActivity completePickupsActivity, int i) {
        this.kind = i;
        this.activity = completePickupsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                new UploadFailureHandler(this.activity).fallBackOffline();
                return;
            case 1:
            case 2:
            case 3:
                FinishUploadAction.Companion.dismissAndFinish(this.activity);
                return;
            default:
                this.activity.resetPodsImgOnUi();
                return;
        }
    }
}
