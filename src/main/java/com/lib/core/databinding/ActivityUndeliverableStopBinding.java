/*
 * Declares the eight views and the DeliveriesViewModel variable of the activity_undeliverable_stop
 * layout, and offers static factories that build a binding for it. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which call
 * inflateInternal or bind with that layout. ActivityUndeliverableStopBindingImpl supplies setVm
 * and passes in the views; it also keeps two views of its own that are not stored here.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gturedi.views.StatefulLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lib.core.R;
import com.lib.core.ui.deliveries.DeliveriesViewModel;

public abstract class ActivityUndeliverableStopBinding extends ViewDataBinding {
    @NonNull
    public final ShapeRelativeLayout goContact;
    @NonNull
    public final ShapeRelativeLayout rlSelect;
    @NonNull
    public final StatefulLayout stateSf;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ShapeTextView tvSave;
    @NonNull
    public final TextView tvSelect;
    @NonNull
    public final TextView tvTips;
    /**
     * The model last passed to setVm, read back by getVm and by the subclass when it binds; null
     * until set.
     */
    @Bindable
    protected DeliveriesViewModel mVm;

    /**
     * Stores views already found by the subclass in their final fields; the constructor does no
     * lookup of its own, and _localFieldCount tells the base class how many observable fields the
     * subclass may register.
     */
    public ActivityUndeliverableStopBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeRelativeLayout goContact, ShapeRelativeLayout rlSelect, StatefulLayout stateSf, TextView tvAddress, TextView tvName, ShapeTextView tvSave, TextView tvSelect, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goContact = goContact;
        this.rlSelect = rlSelect;
        this.stateSf = stateSf;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.tvSave = tvSave;
        this.tvSelect = tvSelect;
        this.tvTips = tvTips;
    }
    /**
     * The subclass decides how storing a model marks the binding for a redraw.
     */
    public abstract void setVm(@Nullable DeliveriesViewModel vm);
    @Nullable
    public DeliveriesViewModel getVm() {
        return mVm;
    }
    /**
     * Passing a parent with attachToRoot false lets the inflater use the parent's layout params
     * without adding the view.
     */
    @NonNull
    public static ActivityUndeliverableStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent or attaching; the caller adds the returned root view.
     */
    @NonNull
    public static ActivityUndeliverableStopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from activity_undeliverable_stop instead of inflating a new
     * one.
     */
    public static ActivityUndeliverableStopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUndeliverableStopBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Both component overloads hand the activity_undeliverable_stop layout id to the base
        // class, which does the inflating.
        return ViewDataBinding.<ActivityUndeliverableStopBinding>inflateInternal(inflater, R.layout.activity_undeliverable_stop, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityUndeliverableStopBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.<ActivityUndeliverableStopBinding>inflateInternal(inflater, R.layout.activity_undeliverable_stop, null, false, component);
    }
    @Deprecated
    public static ActivityUndeliverableStopBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // Casts the base-class result to this binding type.
        return (ActivityUndeliverableStopBinding)bind(component, view, R.layout.activity_undeliverable_stop);
    }
}
