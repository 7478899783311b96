/*
 * Declares the listRV RecyclerView and the DeliveriesViewModel variable of the
 * activity_undelivered_parcels layout, and offers static factories that build a binding for it.
 * Calls without a component use DataBindingUtil's default component and forward to the deprecated
 * overloads, which call inflateInternal or bind with that layout.
 * ActivityUndeliveredParcelsBindingImpl implements setVm and passes listRV in.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.core.R;
import com.lib.core.ui.deliveries.DeliveriesViewModel;

public abstract class ActivityUndeliveredParcelsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView listRV;
    /**
     * The model last given to setVm, returned by getVm; null until set.
     */
    @Bindable
    protected DeliveriesViewModel mVm;

    /**
     * listRV is found by the subclass and stored here; _localFieldCount tells the base class how
     * many observable fields the subclass may register.
     */
    public ActivityUndeliveredParcelsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listRV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listRV = listRV;
    }
    public abstract void setVm(@Nullable DeliveriesViewModel vm);
    @Nullable
    public DeliveriesViewModel getVm() {
        return mVm;
    }
    /**
     * A parent with attachToRoot false gives the inflater layout params without adding the view.
     */
    @NonNull
    public static ActivityUndeliveredParcelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent and no attaching; the caller places the root view.
     */
    @NonNull
    public static ActivityUndeliveredParcelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * For a view already inflated from activity_undelivered_parcels.
     */
    public static ActivityUndeliveredParcelsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUndeliveredParcelsBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The component overloads pass the layout id to the base class, which inflates and binds
        // it.
        return ViewDataBinding.<ActivityUndeliveredParcelsBinding>inflateInternal(inflater, R.layout.activity_undelivered_parcels, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityUndeliveredParcelsBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.<ActivityUndeliveredParcelsBinding>inflateInternal(inflater, R.layout.activity_undelivered_parcels, null, false, component);
    }
    @Deprecated
    public static ActivityUndeliveredParcelsBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // Narrows the base-class result to this binding type.
        return (ActivityUndeliveredParcelsBinding)bind(component, view, R.layout.activity_undelivered_parcels);
    }
}
