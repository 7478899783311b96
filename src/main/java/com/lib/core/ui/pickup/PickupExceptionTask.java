package com.lib.core.ui.pickup;

/**
 * Hands one captured exception to a reporter chosen by kind. Kinds 0 to 3 belong to
 * CompletePickupsActivity, and 4 and up to UnPickupStopActivity.
 */
public final class PickupExceptionTask implements Runnable {
    public final Exception exception;
    public final int kind;

    public PickupExceptionTask(Exception exc, int i) {
        this.kind = i;
        this.exception = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CompletePickupsActivity$commitDataWithNetwork$1.reportError(this.exception);
                return;
            case 1:
                CompletePickupsActivity$commitDataWithOutNet$1.reportError(this.exception);
                return;
            case 2:
                CompletePickupsActivity$commitDataWithOutNet$1$1.reportError(this.exception);
                return;
            case 3:
                CompletePickupsActivity$updateImgDataWithNetwork$1.reportError(this.exception);
                return;
            case 4:
                UnPickupStopActivity$commitDataWithNetwork$1.reportError(this.exception);
                return;
            case 5:
                UnPickupStopActivity$commitDataWithOutNet$1.reportError(this.exception);
                return;
            case 6:
                UnPickupStopActivity$commitDataWithOutNet$1$1.reportError(this.exception);
                return;
            // Kind 7 and any larger or unlisted value end up here.
            default:
                UnPickupStopActivity$updateImgDataWithNetwork$1.reportError(this.exception);
                return;
        }
    }
}
