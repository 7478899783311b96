/*
 * Runs a per-view action for one selected image by passing the stored ImageSelect and the view to
 * a FeedbackActivity method chosen by the constructor index.
 */
package com.lib.core.ui.feedback;

import android.view.View;
import android.widget.ImageView;

import com.hjq.shape.view.ShapeImageView;
import com.lib.core.net.deliveries.entity.ImageSelect;

import zenvirel.viewinjector.IViewInjector;

public final class FeedbackImageAction implements IViewInjector.Action {
    public final int index;
    public final ImageSelect select;
    public final FeedbackActivity activity;

    public FeedbackImageAction(ImageSelect imageSelect, FeedbackActivity feedbackActivity, int i) {
        this.index = i;
        this.select = imageSelect;
        this.activity = feedbackActivity;
    }

    @Override
    public final void action(View view) {
        // Index 0 requires the view to be a ShapeImageView, and any other index casts it to
        // ImageView, so the view type must match the index or a ClassCastException follows.
        switch (this.index) {
            case 0:
                this.activity.onShapeImageAction(this.select, (ShapeImageView) view);
                return;
            default:
                this.activity.onImageAction(this.select, (ImageView) view);
                return;
        }
    }
}
