/*
 * Runnable bound to one ScanInputActivity that, when posted, runs a single step of the input
 * screen's hint, error-card and success-panel animations. The kind given at construction picks the
 * step, so this one class serves seven different posted tasks.
 */
package com.lib.core.ui.main.scan.qr;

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
                this.activity.resetSuccessHint();
                return;
            case 1:
                this.activity.startSuccessPanelAnimation();
                return;
            case 2:
                this.activity.animateHideLoadingInputSuccessHint();
                return;
            case 3:
                this.activity.animateHideLoadingInputErrorCard();
                return;
            case 4:
                this.activity.animateLoadingInputSuccessPanelChildrenFade();
                return;
            case 5:
                this.activity.showScanSuccessToast();
                return;
            // Kind 6, and any value outside 0 to 5 including negatives, resets the error card.
            default:
                this.activity.resetErrorCard();
                return;
        }
    }
}
