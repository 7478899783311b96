package com.lib.core.ui.main.scan.qr;

/**
 * Runs one ScanInputActivity UI step chosen by kind. Each instance is fixed to that one step.
 */
public final class ScanInputTask implements Runnable {
    public final ScanInputActivity activity;
    public final int kind;

    public ScanInputTask(ScanInputActivity scanInputActivity, int i) {
        this.kind = i;
        this.activity = scanInputActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ScanInputActivity.resetSuccessHint(this.activity);
                return;
            case 1:
                ScanInputActivity.startSuccessPanelAnimation(this.activity);
                return;
            case 2:
                ScanInputActivity.hideLoadingInputHint(this.activity);
                return;
            case 3:
                ScanInputActivity.hideLoadingInputError(this.activity);
                return;
            case 4:
                ScanInputActivity.fadeSuccessPanelChildren(this.activity);
                return;
            case 5:
                ScanInputActivity.showScanSuccessToast(this.activity);
                return;
            // Every kind outside 0 to 5 resets the error card, so a new step needs its own case
            // above this default.
            default:
                ScanInputActivity.resetErrorCard(this.activity);
                return;
        }
    }
}
