package com.lib.core.ui.main;

/**
 * MainActivity work chosen by index, run on whatever thread or handler the Runnable is posted to.
 */
public final class MainRunnable implements Runnable {
    public final int index;
    public final MainActivity activity;

    public MainRunnable(MainActivity mainActivity, int i) {
        this.index = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // Index 0 applies UI state and 1 and 2 are the two log-out steps. Any other value runs
        // runDeferred.
        switch (this.index) {
            case 0:
                MainActivity$initView$15$1$1.applyOnUi(this.activity);
                return;
            case 1:
                MainActivity$loginOut$1$2$1.onLoginOut(this.activity);
                return;
            case 2:
                MainActivity$loginOut$1$2$2$1.onLoginOutDone(this.activity);
                return;
            default:
                MainActivity.runDeferred(this.activity);
                return;
        }
    }
}
