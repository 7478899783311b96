/*
 * Gives typed access to the views of the activity_unpickupable_stop layout and holds the
 * PickupsViewModel bound to it. Callers get an instance from inflate or bind, which pass this
 * layout's resource id to ViewDataBinding. A concrete subclass supplies every view reference
 * through the constructor and implements setVm. The view fields are final and set once, so each
 * instance only refers to the hierarchy it was inflated or bound from.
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

import com.lib.core.R;
import com.lib.core.ui.pickup.PickupsViewModel;

public abstract class ActivityUnpickupableStopBinding extends ViewDataBinding {
    @NonNull
    public final com.hjq.shape.layout.ShapeRelativeLayout goContact;
    @NonNull
    public final com.hjq.shape.layout.ShapeRelativeLayout goMsg;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView imgRV;
    @NonNull
    public final com.hjq.shape.layout.ShapeRelativeLayout rlSelect;
    @NonNull
    public final com.gturedi.views.StatefulLayout stateSf;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvSave;
    @NonNull
    public final TextView tvSelect;
    @NonNull
    public final TextView tvTips;
    /**
     * The bound view model, written by the subclass's setVm and read by getVm; it stays null until
     * a view model is set.
     */
    @Bindable
    protected PickupsViewModel mVm;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass listens to;
     * each view argument is stored unchanged in its matching final field.
     */
    public ActivityUnpickupableStopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.hjq.shape.layout.ShapeRelativeLayout goContact, com.hjq.shape.layout.ShapeRelativeLayout goMsg
        , androidx.recyclerview.widget.RecyclerView imgRV, com.hjq.shape.layout.ShapeRelativeLayout rlSelect
        , com.gturedi.views.StatefulLayout stateSf, TextView tvAddress, TextView tvName
        , com.hjq.shape.view.ShapeTextView tvSave, TextView tvSelect, TextView tvTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goContact = goContact;
        this.goMsg = goMsg;
        this.imgRV = imgRV;
        this.rlSelect = rlSelect;
        this.stateSf = stateSf;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.tvSave = tvSave;
        this.tvSelect = tvSelect;
        this.tvTips = tvTips;
    }

    /**
     * Abstract so the subclass decides which dirty bits a new view model sets and whether it
     * schedules a rebind.
     */
    public abstract void setVm(@Nullable PickupsViewModel vm);

    @Nullable
    public PickupsViewModel getVm() {
        return mVm;
    }

    /**
     * Uses DataBindingUtil's default binding component; root and attachToRoot have the same
     * meaning as in LayoutInflater.inflate.
     */
    @NonNull
    public static ActivityUnpickupableStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout params are not resolved
     * against any container.
     */
    @NonNull
    public static ActivityUnpickupableStopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that already exists; the view must come from activity_unpickupable_stop,
     * because the layout id below is fixed.
     */
    public static ActivityUnpickupableStopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUnpickupableStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is hard-wired here, so every inflate overload builds the same
        // hierarchy.
        return ViewDataBinding.<ActivityUnpickupableStopBinding>inflateInternal(inflater, R.layout.activity_unpickupable_stop, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUnpickupableStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityUnpickupableStopBinding>inflateInternal(inflater, R.layout.activity_unpickupable_stop, null, false, component);
    }

    @Deprecated
    public static ActivityUnpickupableStopBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a plain ViewDataBinding, hence the cast to this type.
        return (ActivityUnpickupableStopBinding)bind(component, view, R.layout.activity_unpickupable_stop);
    }
}
