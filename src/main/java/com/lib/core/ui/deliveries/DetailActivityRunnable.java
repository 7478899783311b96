/*
 * Defers one step for a DeliveriesDetailActivity, chosen by type. Type 0 finishes an undo through
 * UndoDeliveryAction, 1 requests an undo-delivery through UndoDeliveryCallback, 2 finishes the
 * undo UI, and any other value loads the map scene. The activity stays referenced until the
 * runnable runs.
 */
package com.lib.core.ui.deliveries;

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
                UndoDeliveryAction.Companion.finishUndo(this.activity);
                return;
            case 1:
                UndoDeliveryCallback.Companion.requestUndoDelivery(this.activity);
                return;
            case 2:
                UndoDeliveryStatusAction.Companion.finishUndoUi(this.activity);
                return;
            default:
                this.activity.loadMapScene();
                return;
        }
    }
}
