/*
 * Runnable bound to one ScanQrActivity2 that, when posted, runs a single step of that screen, such
 * as a loading-card animation, the mask setup or the package-count refresh. Kind picks one of nine
 * branches, so a caller must pass the number that matches the step it wants.
 */
package com.lib.core.ui.main.scan.qr;

public final class ScanQrActivityTask implements Runnable {
    public final ScanQrActivity2 activity;
    public final int kind;

    public ScanQrActivityTask(ScanQrActivity2 scanQrActivity2, int i) {
        this.kind = i;
        this.activity = scanQrActivity2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.animateLoadingSuccessPanelChildrenFade();
                return;
            case 1:
                this.activity.setupMaskView();
                return;
            case 2:
                this.activity.animateHideLoadingSuccessHint();
                return;
            case 3:
                this.activity.animateHideLoadingErrorCard();
                return;
            case 4:
                this.activity.showScanSuccessToast();
                return;
            case 5:
                this.activity.resetLoadingErrorCard();
                return;
            case 6:
                this.activity.playLoadingSuccessEntrance();
                return;
            case 7:
                this.activity.resetLoadingSuccessHint();
                return;
            // Kind 8, and any value outside 0 to 7, refreshes the package count.
            default:
                this.activity.refreshPackageCount();
                return;
        }
    }
}
