/*
 * Click listener for ScanQrActivity2 chosen by kind: 0 closes the screen with finish(). Kind 1 and
 * every other value toggle the flashlight, because both remaining branches make the same call. The
 * clicked view itself is ignored.
 */
package com.lib.core.ui.main.scan.qr;

import android.view.View;

public final class ScanQrClickListener implements View.OnClickListener {
    public final ScanQrActivity2 activity;
    public final int kind;

    public ScanQrClickListener(ScanQrActivity2 scanQrActivity2, int i) {
        this.kind = i;
        this.activity = scanQrActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.toggleFlashlight();
                return;
            default:
                this.activity.toggleFlashlight();
                return;
        }
    }
}
