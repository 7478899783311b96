/*
 * View action for one image tile on UnPickupStopActivity: it holds the ImageSelect and the
 * activity, and receives the view when the row binds. Kind 0 passes a ShapeImageView to
 * loadImageInto, and any other value sets up the delete button, both through
 * UnPickupImageAdapterFactory.
 */
package com.lib.core.ui.pickup;

import android.view.View;
import android.widget.ImageView;

import com.hjq.shape.view.ShapeImageView;
import com.lib.core.net.deliveries.entity.ImageSelect;

import zenvirel.viewinjector.IViewInjector;

public final class UnPickupImageAction implements IViewInjector.Action {
    public final UnPickupStopActivity activity;
    public final int kind;
    public final ImageSelect select;

    public UnPickupImageAction(ImageSelect imageSelect, UnPickupStopActivity unPickupStopActivity, int i) {
        this.kind = i;
        this.select = imageSelect;
        this.activity = unPickupStopActivity;
    }

    @Override // zenvirel.viewinjector.IViewInjector.Action
    public final void action(View view) {
        switch (this.kind) {
            case 0:
                UnPickupImageAdapterFactory.Companion.loadImageInto(this.select, this.activity, (ShapeImageView) view);
                return;
            // The view given here must be an ImageView, or the cast fails.
            default:
                UnPickupImageAdapterFactory.Companion.bindDeleteButton(this.select, this.activity, (ImageView) view);
                return;
        }
    }
}
