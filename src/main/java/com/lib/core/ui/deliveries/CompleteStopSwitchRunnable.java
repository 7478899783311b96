/*
 * Dismisses the shared SimpleHUD progress indicator when run. Every type value, listed or not,
 * reaches the same dismiss call, so the number passed to the constructor never changes the
 * outcome.
 */
package com.lib.core.ui.deliveries;

import com.lib.core.utils.SimpleHUD;

public final class CompleteStopSwitchRunnable implements Runnable {
    /**
     * Read only by the switch in run.
     */
    public final int type;

    public CompleteStopSwitchRunnable(int i) {
        this.type = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                SimpleHUD.INSTANCE.dismiss();
                return;
            case 1:
                SimpleHUD.INSTANCE.dismiss();
                return;
            case 2:
                SimpleHUD.INSTANCE.dismiss();
                return;
            case 3:
                SimpleHUD.INSTANCE.dismiss();
                return;
            case 4:
                SimpleHUD.INSTANCE.dismiss();
                return;
            default:
                SimpleHUD.INSTANCE.dismiss();
                return;
        }
    }
}
