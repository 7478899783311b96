/*
 * Gives typed access to the refresh layout, list and state container of the fragment_deliveries
 * layout, and holds a DeliveriesViewModel set through setVm. The static inflate and bind methods
 * tie instances to that layout id, with the short forms filling in the default binding component.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDeliveriesBinding extends ViewDataBinding {

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLay;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvOrder;
    @NonNull
    public final com.gturedi.views.StatefulLayout stateSf;
    /**
     * Written by the subclass setter and returned by getVm; null until set.
     */
    @Bindable
    protected com.lib.core.ui.deliveries.DeliveriesViewModel mVm;

    public FragmentDeliveriesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLay
        , androidx.recyclerview.widget.RecyclerView rvOrder
        , com.gturedi.views.StatefulLayout stateSf
    ) {
        // The subclass passes 0 here, as this layout registers no observables.
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLay = refreshLay;
        this.rvOrder = rvOrder;
        this.stateSf = stateSf;
    }

    public abstract void setVm(@Nullable com.lib.core.ui.deliveries.DeliveriesViewModel Vm);

    @Nullable
    public com.lib.core.ui.deliveries.DeliveriesViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentDeliveriesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root and attachToRoot behave as they do for LayoutInflater.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeliveriesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent and no attachment, so the caller adds the view where needed.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeliveriesBinding bind(@NonNull android.view.View view) {
        // Binds an existing view inflated from this layout instead of creating one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDeliveriesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fragment_deliveries selects what is inflated and which binding the result
        // must be.
        return androidx.databinding.ViewDataBinding.<FragmentDeliveriesBinding>inflateInternal(inflater, com.lib.core.R.layout.fragment_deliveries, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentDeliveriesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentDeliveriesBinding>inflateInternal(inflater, com.lib.core.R.layout.fragment_deliveries, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentDeliveriesBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast is needed because the base bind returns the general binding type.
        return (FragmentDeliveriesBinding)bind(component, view, com.lib.core.R.layout.fragment_deliveries);
    }
}
