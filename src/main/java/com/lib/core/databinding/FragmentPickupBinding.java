/*
 * Gives typed access to the refresh layout, order list and state container of the fragment_pickup
 * layout, and holds a DeliveriesViewModel, the same view model type as the deliveries screen uses.
 * Static inflate and bind methods tie instances to fragment_pickup, with the short forms supplying
 * the default binding component.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPickupBinding extends ViewDataBinding {

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLay;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvOrder;
    @NonNull
    public final com.gturedi.views.StatefulLayout stateSf;
    /**
     * Protected for the subclass setter; getVm hands it out and returns null until one is set.
     */
    @Bindable
    protected com.lib.core.ui.deliveries.DeliveriesViewModel mVm;

    public FragmentPickupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLay
        , androidx.recyclerview.widget.RecyclerView rvOrder
        , com.gturedi.views.StatefulLayout stateSf
    ) {
        // Forwards the number of observable slots the subclass may use, and the views are then
        // assigned once as final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLay = refreshLay;
        this.rvOrder = rvOrder;
        this.stateSf = stateSf;
    }

    /**
     * Subclasses decide whether setting the model triggers a rebind.
     */
    public abstract void setVm(@Nullable com.lib.core.ui.deliveries.DeliveriesViewModel Vm);

    @Nullable
    public com.lib.core.ui.deliveries.DeliveriesViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentPickupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component before inflating fragment_pickup.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPickupBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent and leaves attachment to the caller.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPickupBinding bind(@NonNull android.view.View view) {
        // Binds a view already inflated from fragment_pickup.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPickupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentPickupBinding>inflateInternal(inflater, com.lib.core.R.layout.fragment_pickup, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentPickupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentPickupBinding>inflateInternal(inflater, com.lib.core.R.layout.fragment_pickup, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentPickupBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base bind is untyped, so the result is cast to this class.
        return (FragmentPickupBinding)bind(component, view, com.lib.core.R.layout.fragment_pickup);
    }
}
