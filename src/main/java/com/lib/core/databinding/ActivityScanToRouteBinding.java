/*
 * Declares the binding type for the route-choosing layout. It exposes the five views found in that
 * layout as final fields, holds the bound view model, and offers static inflate and bind
 * factories. Every factory ends in inflateInternal or bind with the activity_scan_to_route
 * resource, so the data binding runtime picks the concrete subtype for that layout.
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

import com.hjq.shape.view.ShapeTextView;
import com.lib.core.R;
import com.lib.core.ui.chooseroute.ChooseRouteViewModel;

public abstract class ActivityScanToRouteBinding extends ViewDataBinding {

  @NonNull
  public final ImageView addIV;

  @NonNull
  public final ImageView backIV;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ShapeTextView tvSave;

  /**
   * Filled in by the subclass's setVm. getVm returns it, so it stays null until a view model is
   * set.
   */
  @Bindable
  protected ChooseRouteViewModel mVm;

  /**
   * Stores the views the concrete subclass has already found and cast, in this parameter order.
   * The local field count tells the base class how many observable slots to reserve.
   */
  public ActivityScanToRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addIV, ImageView backIV, RecyclerView list, TextView titleTv,
      ShapeTextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIV = addIV;
    this.backIV = backIV;
    this.list = list;
    this.titleTv = titleTv;
    this.tvSave = tvSave;
  }

  public abstract void setVm(@Nullable ChooseRouteViewModel vm);

  @Nullable
  public ChooseRouteViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityScanToRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was registered with DataBindingUtil and forwards to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanToRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent only supplies layout parameters when attachToRoot is false; when it is true, the
    // inflated view is also added to it.
    return ViewDataBinding.<ActivityScanToRouteBinding>inflateInternal(inflater, R.layout.activity_scan_to_route, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanToRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanToRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no layout parameters from a parent are
    // applied.
    return ViewDataBinding.<ActivityScanToRouteBinding>inflateInternal(inflater, R.layout.activity_scan_to_route, null, false, component);
  }

  public static ActivityScanToRouteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanToRouteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime mapping the activity_scan_to_route resource to a subclass of
    // this type.
    return (ActivityScanToRouteBinding)bind(component, view, R.layout.activity_scan_to_route);
  }
}
