/*
 * Holds typed references to the views of the activity_bad_weather layout and the view model bound
 * to it, and provides static factories that produce such a binding. Each inflate overload that
 * takes no component passes DataBindingUtil's default component to its matching deprecated
 * overload. That overload calls ViewDataBinding.inflateInternal with
 * R.layout.activity_bad_weather. The bind overloads wrap an already inflated view instead. A
 * concrete subclass supplies setVm and decides what happens when the model changes.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gturedi.views.StatefulLayout;
import com.lib.core.R;
import com.lib.core.base.activity.mvvm.BaseViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityBadWeatherBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addIV;
    @NonNull
    public final ImageView backIV;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final StatefulLayout sf;
    @NonNull
    public final SmartRefreshLayout sm;
    @NonNull
    public final TextView titleTv;
    @Bindable
    protected BaseViewModel mVm;

    /**
     * The view parameters arrive in alphabetical name order, not layout order; _localFieldCount is
     * how many observable fields the subclass watches, 0 for ActivityBadWeatherBindingImpl.
     */
    public ActivityBadWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView addIV, ImageView backIV, RecyclerView list, StatefulLayout sf,
        SmartRefreshLayout sm, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addIV = addIV;
        this.backIV = backIV;
        this.list = list;
        this.sf = sf;
        this.sm = sm;
        this.titleTv = titleTv;
    }

    public abstract void setVm(@Nullable BaseViewModel vm);

    @Nullable
    public BaseViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityBadWeatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil holds app-wide, which is null unless
        // one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBadWeatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout params and the inflated view is
        // not added to it.
        return ViewDataBinding.<ActivityBadWeatherBinding>inflateInternal(inflater, R.layout.activity_bad_weather, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBadWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBadWeatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attachment, so the inflated root view gets no parent layout params.
        return ViewDataBinding.<ActivityBadWeatherBinding>inflateInternal(inflater, R.layout.activity_bad_weather, null, false, component);
    }

    public static ActivityBadWeatherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBadWeatherBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only when the view's layout resolves to a binding of this type.
        return (ActivityBadWeatherBinding)bind(component, view, R.layout.activity_bad_weather);
    }
}
