/*
 * Runnable that fades in the stored view through one of two fade helpers picked by kind: 0 uses
 * LoadingChildFade, and every other value uses ChildFadeLambda.
 */
package com.lib.core.ui.main.scan.qr;

import android.view.View;

public final class ScanFadeRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ScanFadeRunnable(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                LoadingChildFade.INSTANCE.fadeInView(this.view);
                return;
            default:
                ChildFadeLambda.INSTANCE.fadeInChild(this.view);
                return;
        }
    }
}
