/*
 * Declares the typed view fields and the view-model slot for the activity_message_list layout,
 * plus static factories that inflate or bind it. Overloads without a component fill in
 * DataBindingUtil's default component. The deprecated overloads hand the layout id to the base
 * class and cast the returned binding. setVm is left to a concrete subclass.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.gturedi.views.StatefulLayout;
import com.lib.core.ui.message.MessageViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMessageListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refreshLay;
    @NonNull
    public final RecyclerView selectRV;
    @NonNull
    public final StatefulLayout stateSf;
    /**
     * Written only by a subclass setVm; getVm returns it unchanged and may return null.
     */
    @Bindable
    protected MessageViewModel mVm;
    /**
     * _localFieldCount tells the base class how many observables the subclass watches. The three
     * views are final and set once here.
     */
    public ActivityMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SmartRefreshLayout refreshLay
        , RecyclerView selectRV
        , StatefulLayout stateSf
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLay = refreshLay;
        this.selectRV = selectRV;
        this.stateSf = stateSf;
    }
    public abstract void setVm(@Nullable com.lib.core.ui.message.MessageViewModel Vm);
    @Nullable
    public com.lib.core.ui.message.MessageViewModel getVm() {
        return mVm;
    }
    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view tree that must come from activity_message_list, otherwise the cast
     * fails.
     */
    public static ActivityMessageListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return ((ActivityMessageListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lib.core.ResourceIds.layout.activity_message_list, root, attachToRoot, component));
    }
    @Deprecated
    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // No parent and attachToRoot false, so the inflated root comes back detached.
        return ((ActivityMessageListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lib.core.ResourceIds.layout.activity_message_list, null, false, component));
    }
    @Deprecated
    public static ActivityMessageListBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (ActivityMessageListBinding)bind(component, view, com.lib.core.ResourceIds.layout.activity_message_list);
    }
}
