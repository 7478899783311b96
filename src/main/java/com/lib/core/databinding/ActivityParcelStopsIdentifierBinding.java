/*
 * Holds typed references to the parcel stops identifier screen's views and a bindable
 * BaseViewModel, and provides entry points that inflate or attach that layout. Each overload
 * without a component fills in DataBindingUtil.getDefaultComponent() and defers to a deprecated
 * overload. That overload calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_parcel_stops_identifier and casts the result to this type. A subclass supplies
 * the views through the constructor and implements setVm.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class ActivityParcelStopsIdentifierBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIV;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView routeTv;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final StatefulLayout sf;

  @NonNull
  public final SmartRefreshLayout sm;

  /**
   * getVm returns null until setVm stores a view model here.
   */
  @Bindable
  protected BaseViewModel mVm;

  @NonNull
  public final TextView titleTv;

  /**
   * Each view is stored once in a final field. _localFieldCount goes to ViewDataBinding, and
   * ActivityParcelStopsIdentifierBindingImpl passes 0.
   */
  public ActivityParcelStopsIdentifierBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIV, ImageView ivSearch, LinearLayout llSearch,
      TextView routeTv, RecyclerView rvOrder, StatefulLayout sf, SmartRefreshLayout sm,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIV = backIV;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.routeTv = routeTv;
    this.rvOrder = rvOrder;
    this.sf = sf;
    this.sm = sm;
    this.titleTv = titleTv;
  }

  public abstract void setVm(@Nullable BaseViewModel vm);

  @Nullable
  public BaseViewModel getVm() {
    return mVm;
  }

  /**
   * Passing attachToRoot as true adds the inflated layout to root.
   */
  @NonNull
  public static ActivityParcelStopsIdentifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityParcelStopsIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: root is null and attachToRoot is false, so no parent layout params
    // are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityParcelStopsIdentifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityParcelStopsIdentifierBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_parcel_stops_identifier, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityParcelStopsIdentifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityParcelStopsIdentifierBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_parcel_stops_identifier, root, attachToRoot, bindingComponent);
  }

  /**
   * view must be the root of a layout inflated from activity_parcel_stops_identifier for the cast
   * to this type to hold.
   */
  public static ActivityParcelStopsIdentifierBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityParcelStopsIdentifierBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityParcelStopsIdentifierBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_parcel_stops_identifier);
  }
}
