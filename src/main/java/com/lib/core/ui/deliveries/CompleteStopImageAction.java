/*
 * Binds the views of one selected image for CompleteStopActivity. The view injector calls action
 * with a view, and type decides whether the activity wires that view up as the image preview or as
 * the delete control for the same ImageSelect.
 */
package com.lib.core.ui.deliveries;

import android.view.View;
import android.widget.ImageView;

import com.hjq.shape.view.ShapeImageView;
import com.lib.core.net.deliveries.entity.ImageSelect;

import zenvirel.viewinjector.IViewInjector;

public final class CompleteStopImageAction implements IViewInjector.Action {
    public final int type;
    public final ImageSelect imageSelect;
    public final CompleteStopActivity activity;

    public CompleteStopImageAction(ImageSelect imageSelect, CompleteStopActivity completeStopActivity, int i) {
        this.type = i;
        this.imageSelect = imageSelect;
        this.activity = completeStopActivity;
    }

    @Override // zenvirel.viewinjector.IViewInjector.Action
    public final void action(View view) {
        // Type 0 needs a ShapeImageView. Any other value treats the view as a plain ImageView, and
        // a view of the wrong class throws ClassCastException here.
        switch (this.type) {
            case 0:
                this.activity.bindPreview(this.imageSelect, (ShapeImageView) view);
                return;
            default:
                this.activity.bindDelete(this.imageSelect, (ImageView) view);
                return;
        }
    }
}
