/*
 * Typed handle for the choose-route layout. It exposes the RecyclerView, StatefulLayout and
 * SmartRefreshLayout as final fields, plus a bindable ChooseRouteViewModel that subclasses set
 * through setVm. All static factories resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind for R.layout.activity_choose_route, filling in DataBindingUtil's default
 * component when the caller gives none.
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

import com.gturedi.views.StatefulLayout;
import com.lib.core.R;
import com.lib.core.ui.chooseroute.ChooseRouteViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityChooseRouteBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final StatefulLayout sf;

  @NonNull
  public final SmartRefreshLayout sm;

  /**
   * Model exposed through getVm. It is null until setVm stores one.
   */
  @Bindable
  protected ChooseRouteViewModel mVm;

  /**
   * Views come in already cast from the subclass's bindings array. _localFieldCount sets how many
   * observables can be registered.
   */
  public ActivityChooseRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvOrder, StatefulLayout sf, SmartRefreshLayout sm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOrder = rvOrder;
    this.sf = sf;
    this.sm = sm;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setVm(@Nullable ChooseRouteViewModel vm);

  @Nullable
  public ChooseRouteViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityChooseRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChooseRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding returned for activity_choose_route is cast to this type. Whether it is attached
    // to root depends on attachToRoot.
    return (ActivityChooseRouteBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_choose_route, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityChooseRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityChooseRouteBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_choose_route, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating one.
   */
  public static ActivityChooseRouteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseRouteBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityChooseRouteBinding)ViewDataBinding.bind(component, view, R.layout.activity_choose_route);
  }
}
