/*
 * Click listener for ScanPDF417Activity whose kind picks the handler: 0 calls onLightClick, and
 * any other value calls onAgeClick. The clicked view is not passed on.
 */
package com.lib.core.ui.main.scan.qr;

import android.view.View;

public final class ScanPdf417ClickListener implements View.OnClickListener {
    public final ScanPDF417Activity activity;
    public final int kind;

    public ScanPdf417ClickListener(ScanPDF417Activity scanPDF417Activity, int i) {
        this.kind = i;
        this.activity = scanPDF417Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.onLightClick();
                return;
            default:
                this.activity.onAgeClick();
                return;
        }
    }
}
