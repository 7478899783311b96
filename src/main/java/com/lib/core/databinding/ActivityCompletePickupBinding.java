/*
 * Exposes the id-carrying views of the activity_complete_pickup layout, together with a
 * PickupsViewModel variable, as one binding object. Callers get it from the static inflate or bind
 * methods, and each of these ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout's resource id. When no component is given, they pass DataBindingUtil's default
 * component. The view references are fixed once in the constructor, while setting the model is
 * left to ActivityCompletePickupBindingImpl, which stores it in mVm and schedules a rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.gturedi.views.StatefulLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lib.core.R;
import com.lib.core.ui.pickup.PickupsViewModel;

public abstract class ActivityCompletePickupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView imgRV;

  @NonNull
  public final StatefulLayout stateSf;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final ShapeTextView tvSave;

  @NonNull
  public final TextView tvTips;

  /**
   * Holds the current view model. Only getVm reads it here, and the subclass's setVm writes it
   * before marking the binding dirty.
   */
  @Bindable
  protected PickupsViewModel mVm;

  /**
   * _localFieldCount is how many observables the subclass can register for change callbacks; the
   * Impl passes 1.
   */
  public ActivityCompletePickupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView imgRV, StatefulLayout stateSf, TextView tvAddress, ShapeTextView tvSave,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgRV = imgRV;
    this.stateSf = stateSf;
    this.tvAddress = tvAddress;
    this.tvSave = tvSave;
    this.tvTips = tvTips;
  }

  public abstract void setVm(@Nullable PickupsViewModel vm);

  @Nullable
  public PickupsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCompletePickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCompletePickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompletePickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated layout detached, so the caller
    // adds it or sets it as content.
    return ViewDataBinding.<ActivityCompletePickupBinding>inflateInternal(inflater, R.layout.activity_complete_pickup, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCompletePickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCompletePickupBinding>inflateInternal(inflater, R.layout.activity_complete_pickup, root, attachToRoot, component);
  }

  public static ActivityCompletePickupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompletePickupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCompletePickupBinding)bind(component, view, R.layout.activity_complete_pickup);
  }
}
