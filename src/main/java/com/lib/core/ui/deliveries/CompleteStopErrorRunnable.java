package com.lib.core.ui.deliveries;

public final class CompleteStopErrorRunnable implements Runnable {
    // selects which lambda this instance forwards to
    public final int caseIndex;
    public final Exception exception;

    public CompleteStopErrorRunnable(Exception exc, int i) {
        this.caseIndex = i;
        this.exception = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 to 4 each route the exception to the error handler of one commit or upload flow. Index
        // 5 and any higher value go to uploadControl.
        switch (this.caseIndex) {
            case 0:
                CompleteStopActivity$commitDataWithNetwork$1.onError(this.exception);
                return;
            case 1:
                CompleteStopActivity$commitDataWithOutNet$1.onError(this.exception);
                return;
            case 2:
                CompleteStopActivity$commitDataWithOutNet$1$1.onError(this.exception);
                return;
            case 3:
                CompleteStopActivity$updateImgDataWithNetwork$1.onError(this.exception);
                return;
            case 4:
                CompleteStopActivity$uplateImgWithSignImgDataWithNetwork$1.onError(this.exception);
                return;
            default:
                CompleteStopActivity$uploadControl$1.onError(this.exception);
                return;
        }
    }
}
