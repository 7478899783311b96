package com.lib.core.ui.main;

import com.lib.core.CoreKt;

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
        // Index 0 applies UI state and 1 and 2 are the two log-out steps. Any other value stops the
        // Flutter engine monitoring.
        switch (this.index) {
            case 0:
                ClearPodCacheAction.INSTANCE.showRemoveSuccessToastOnUi(this.activity);
                return;
            case 1:
                LoginOutExitKt.getLoginOutExit().invoke(this.activity);
                return;
            case 2:
                LoginOutExitRetryKt.getLoginOutExitRetry().invoke(this.activity);
                return;
            default:
                CoreKt.getCore().stopFlutterEngineMonitoring();
                return;
        }
    }
}
