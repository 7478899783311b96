/*
 * View action used while binding pickup image rows: it casts the stored target, activity and view
 * to the types its kind expects, then passes them to one binding helper. Kind 0 binds an
 * ImageSelect into a ShapeImageView, and kind 1 binds its delete ImageView, both on
 * CompletePickupsActivity. Any other value treats the target as a String and binds it on
 * PickupsDetailActivity.
 */
package com.lib.core.ui.pickup;

import android.view.View;
import android.widget.ImageView;

import com.hjq.shape.view.ShapeImageView;
import com.lib.core.base.activity.mvvm.MVVMActivity;
import com.lib.core.net.deliveries.entity.ImageSelect;

import zenvirel.viewinjector.IViewInjector;

public final class PickupImageAction implements IViewInjector.Action {
    public final MVVMActivity activity;
    public final int kind;
    public final Object target;

    public PickupImageAction(Object obj, MVVMActivity mVVMActivity, int i) {
        this.kind = i;
        this.target = obj;
        this.activity = mVVMActivity;
    }

    @Override // zenvirel.viewinjector.IViewInjector.Action
    public final void action(View view) {
        switch (this.kind) {
            case 0:
                CompletePickupsImageAdapterKt.bindPickupImageView((ImageSelect) this.target, (CompletePickupsActivity) this.activity, (ShapeImageView) view);
                return;
            case 1:
                CompletePickupsImageAdapterKt.bindPickupImageDelete((ImageSelect) this.target, (CompletePickupsActivity) this.activity, (ImageView) view);
                return;
            // A kind paired with the wrong target, activity or view type fails with
            // ClassCastException when the action runs, not at construction.
            default:
                ImageAdapterFactory.onImageBound((String) this.target, (PickupsDetailActivity) this.activity, (ShapeImageView) view);
                return;
        }
    }
}
