/*
 * Defers one of two index-based DeliveriesActivity actions, chosen by which constructor built the
 * instance. With (index, activity) it restores a tab position, and with (activity, index) it
 * highlights an item after scrolling.
 */
package com.lib.core.ui.deliveries;

public final class DeliveriesActivityRunnable implements Runnable {
    public final int type;
    public final int index;
    public final DeliveriesActivity activity;

    public DeliveriesActivityRunnable(int i, DeliveriesActivity deliveriesActivity) {
        // Only the argument order sets type, so swapping the two arguments changes which action
        // runs.
        this.type = 0;
        this.index = i;
        this.activity = deliveriesActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.activity.restoreTabPosition(this.index);
                return;
            default:
                this.activity.highlightAfterScroll(this.index);
                return;
        }
    }

    public DeliveriesActivityRunnable(DeliveriesActivity deliveriesActivity, int i) {
        this.type = 1;
        this.activity = deliveriesActivity;
        this.index = i;
    }
}
