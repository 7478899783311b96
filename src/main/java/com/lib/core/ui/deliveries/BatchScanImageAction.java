/*
 * Binds one ImageSelect to a view inside a BatchScanActivity list item. caseIndex 0 sets up the
 * image preview; any other value wires the delete control.
 */
package com.lib.core.ui.deliveries;

import android.view.View;
import android.widget.ImageView;

import com.hjq.shape.view.ShapeImageView;
import com.lib.core.net.deliveries.entity.ImageSelect;

import zenvirel.viewinjector.IViewInjector;

public final class BatchScanImageAction implements IViewInjector.Action {
    // selects which adapter lambda this instance forwards to
    public final int caseIndex;
    public final BatchScanActivity activity;
    public final ImageSelect select;

    /**
     * Parameters come in the order image, activity, index, and both references stay fixed for the
     * action's lifetime.
     */
    public BatchScanImageAction(ImageSelect imageSelect, BatchScanActivity batchScanActivity, int i) {
        this.caseIndex = i;
        this.select = imageSelect;
        this.activity = batchScanActivity;
    }

    @Override // zenvirel.viewinjector.IViewInjector.Action
    public final void action(View view) {
        switch (this.caseIndex) {
            case 0:
                // The view must be a ShapeImageView here, or the cast throws ClassCastException.
                this.activity.bindPreview(this.select, (ShapeImageView) view);
                return;
            default:
                // A plain ImageView is enough here.
                this.activity.bindDelete(this.select, (ImageView) view);
                return;
        }
    }
}
