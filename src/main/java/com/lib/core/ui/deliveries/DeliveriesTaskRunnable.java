package com.lib.core.ui.deliveries;

/**
 * Runs one of four deliveries-screen tasks. Type 3 and any unlisted value run the pending layout
 * task.
 */
public final class DeliveriesTaskRunnable implements Runnable {
    public final int type;
    public final DeliveriesActivity activity;

    public DeliveriesTaskRunnable(DeliveriesActivity deliveriesActivity, int i) {
        this.type = i;
        this.activity = deliveriesActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                DeliveriesActivity$totalLoad$1$4.runOnActivity(this.activity);
                return;
            case 1:
                DeliveriesActivity.runPendingTask(this.activity);
                return;
            case 2:
                DeliveriesActivity.runPendingUpdate(this.activity);
                return;
            default:
                DeliveriesActivity.runPendingLayout(this.activity);
                return;
        }
    }
}
