/*
 * Declares the four views and the vm variable of the activity_track_id_search layout, and offers
 * static factories that build a binding for it. Each overload without a component fills in
 * DataBindingUtil's default component and forwards to the deprecated overload that takes one,
 * which calls inflateInternal or bind with that layout. ActivityTrackIdSearchBindingImpl supplies
 * setVm and the views through the constructor.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeEditText;
import com.lib.core.R;
import com.lib.core.base.activity.mvvm.BaseViewModel;

public abstract class ActivityTrackIdSearchBinding extends ViewDataBinding {
    @NonNull
    public final ShapeEditText editSearch;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RecyclerView trackIDList;
    @NonNull
    public final TextView tvCancel;
    /**
     * Holds the model last passed to setVm; getVm returns it, or null before any set.
     */
    @Bindable
    protected BaseViewModel mVm;

    /**
     * The views arrive already found by the subclass and are only stored here; _localFieldCount
     * tells the base class how many observable fields the subclass may register.
     */
    public ActivityTrackIdSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeEditText editSearch, LinearLayout root, RecyclerView trackIDList, TextView tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editSearch = editSearch;
        this.root = root;
        this.trackIDList = trackIDList;
        this.tvCancel = tvCancel;
    }
    public abstract void setVm(@Nullable BaseViewModel vm);
    @Nullable
    public BaseViewModel getVm() {
        return mVm;
    }
    /**
     * With a parent and attachToRoot false, the inflater can use the parent's layout params
     * without adding the new view to it.
     */
    @NonNull
    public static ActivityTrackIdSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    @NonNull
    public static ActivityTrackIdSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * For a view already inflated from activity_track_id_search; no new views are created.
     */
    public static ActivityTrackIdSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTrackIdSearchBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Passes the layout id so the base class can inflate activity_track_id_search and build
        // its binding.
        return ViewDataBinding.<ActivityTrackIdSearchBinding>inflateInternal(inflater, R.layout.activity_track_id_search, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityTrackIdSearchBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.<ActivityTrackIdSearchBinding>inflateInternal(inflater, R.layout.activity_track_id_search, null, false, component);
    }
    @Deprecated
    public static ActivityTrackIdSearchBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // Narrows the base-class result to this type.
        return (ActivityTrackIdSearchBinding)bind(component, view, R.layout.activity_track_id_search);
    }
}
