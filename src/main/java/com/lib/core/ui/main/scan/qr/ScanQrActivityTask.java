package com.lib.core.ui.main.scan.qr;

/**
 * Runnable for one ScanQrActivity2 step chosen by kind. Each instance always runs the same step.
 */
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
                ScanQrActivity2.fadeLoadingSuccessChildren(this.activity);
                return;
            case 1:
                ScanQrActivity2.setupMaskView(this.activity);
                return;
            case 2:
                ScanQrActivity2.hideLoadingSuccessHintLater(this.activity);
                return;
            case 3:
                ScanQrActivity2.hideLoadingErrorCardLater(this.activity);
                return;
            case 4:
                ScanQrActivity2.showScanSuccessToast(this.activity);
                return;
            case 5:
                ScanQrActivity2.resetLoadingErrorCard(this.activity);
                return;
            case 6:
                ScanQrActivity2.playLoadingSuccessEntrance(this.activity);
                return;
            case 7:
                ScanQrActivity2.resetLoadingSuccessHint(this.activity);
                return;
            // Kinds outside 0 to 7 all refresh the package count, so an unexpected kind does that
            // instead of failing.
            default:
                ScanQrActivity2.refreshPackageCount(this.activity);
                return;
        }
    }
}
