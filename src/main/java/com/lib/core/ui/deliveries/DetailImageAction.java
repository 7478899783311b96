/*
 * Binds a view for one list item on two screens that share the MVVMActivity base. Type 0 treats
 * item as a String and binds it into a ShapeImageView for DeliveriesDetailActivity. Any other
 * value binds an UnDeliveredParcels entry's child RecyclerView for UndeliveredParcelsActivity.
 */
package com.lib.core.ui.deliveries;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeImageView;
import com.lib.core.base.activity.mvvm.MVVMActivity;
import com.lib.core.net.deliveries.entity.UnDeliveredParcels;

import zenvirel.viewinjector.IViewInjector;

public final class DetailImageAction implements IViewInjector.Action {
    public final int type;
    /**
     * Item and activity are loosely typed, so the caller must pair them with the right type. A
     * wrong pairing throws ClassCastException inside action.
     */
    public final Object item;
    public final MVVMActivity activity;

    public DetailImageAction(Object obj, MVVMActivity mVVMActivity, int i) {
        this.type = i;
        this.item = obj;
        this.activity = mVVMActivity;
    }

    @Override // zenvirel.viewinjector.IViewInjector.Action
    public final void action(View view) {
        switch (this.type) {
            case 0:
                ImageAdapterProvider.Companion.bindImage((String) this.item, (DeliveriesDetailActivity) this.activity, (ShapeImageView) view);
                return;
            default:
                UndeliveredParcelsActivityKt.bindChildRecycler((UnDeliveredParcels) this.item, (UndeliveredParcelsActivity) this.activity, (RecyclerView) view);
                return;
        }
    }
}
