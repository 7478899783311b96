package com.lib.core.ui.deliveries;

/**
 * Runs one undo-delivery step or the pending task on the detail screen. Type 3 and any unlisted
 * value reach the pending task.
 */
public final class DetailActivityRunnable implements Runnable {
    public final int type;
    public final DeliveriesDetailActivity activity;

    public DetailActivityRunnable(DeliveriesDetailActivity deliveriesDetailActivity, int i) {
        this.type = i;
        this.activity = deliveriesDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                DeliveriesDetailActivity$performUndoDelivery$1.runOnActivity(this.activity);
                return;
            case 1:
                DeliveriesDetailActivity$performUndoDelivery$3.runOnActivity(this.activity);
                return;
            case 2:
                DeliveriesDetailActivity$performUndoDelivery$3$1$1.runOnActivity(this.activity);
                return;
            default:
                DeliveriesDetailActivity.runPendingTask(this.activity);
                return;
        }
    }
}
