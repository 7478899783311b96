/*
 * Exposes the id-carrying views of the activity_complete_stop layout, fifteen of them, plus a
 * DeliveriesViewModel variable, through one binding object. The static inflate and bind factories
 * all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource
 * id. The overloads without a component fill in DataBindingUtil.getDefaultComponent(). The
 * constructor stores every view reference once, and ActivityCompleteStopBindingImpl supplies
 * setVm, which stores the model in mVm and requests a rebind.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gturedi.views.StatefulLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.lib.core.R;
import com.lib.core.ui.deliveries.DeliveriesViewModel;

public abstract class ActivityCompleteStopBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout idScanVerified;

  @NonNull
  public final RecyclerView imgRV;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final ShapeEditText nameET;

  @NonNull
  public final ShapeRelativeLayout rlIdScan;

  @NonNull
  public final ShapeRelativeLayout rlSelect;

  @NonNull
  public final ImageView signIV;

  @NonNull
  public final ShapeRelativeLayout signRL;

  @NonNull
  public final LinearLayout signTV;

  @NonNull
  public final StatefulLayout stateSf;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvIdScan;

  @NonNull
  public final ShapeTextView tvSave;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTips;

  /**
   * Holds the model most recently passed to setVm, or null before any call; getVm returns it
   * unchanged.
   */
  @Bindable
  protected DeliveriesViewModel mVm;

  /**
   * Parameters are sorted by field name, not by layout position, so the Impl hands its bindings
   * array slots over in this order. _localFieldCount is 1 there, for the observed title field.
   */
  public ActivityCompleteStopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout idScanVerified, RecyclerView imgRV, LinearLayout llSign, ShapeEditText nameET,
      ShapeRelativeLayout rlIdScan, ShapeRelativeLayout rlSelect, ImageView signIV,
      ShapeRelativeLayout signRL, LinearLayout signTV, StatefulLayout stateSf, TextView tvAddress,
      TextView tvIdScan, ShapeTextView tvSave, TextView tvSelect, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idScanVerified = idScanVerified;
    this.imgRV = imgRV;
    this.llSign = llSign;
    this.nameET = nameET;
    this.rlIdScan = rlIdScan;
    this.rlSelect = rlSelect;
    this.signIV = signIV;
    this.signRL = signRL;
    this.signTV = signTV;
    this.stateSf = stateSf;
    this.tvAddress = tvAddress;
    this.tvIdScan = tvIdScan;
    this.tvSave = tvSave;
    this.tvSelect = tvSelect;
    this.tvTips = tvTips;
  }

  /**
   * Implementations must store the model in mVm so that getVm and the back callback see it.
   */
  public abstract void setVm(@Nullable DeliveriesViewModel vm);

  @Nullable
  public DeliveriesViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCompleteStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCompleteStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompleteStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not yet in any
    // hierarchy.
    return ViewDataBinding.<ActivityCompleteStopBinding>inflateInternal(inflater, R.layout.activity_complete_stop, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCompleteStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's parent supplies layout parameters; the view is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityCompleteStopBinding>inflateInternal(inflater, R.layout.activity_complete_stop, root, attachToRoot, component);
  }

  /**
   * Binds a view that was already inflated from activity_complete_stop, using the default
   * component.
   */
  public static ActivityCompleteStopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompleteStopBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCompleteStopBinding)bind(component, view, R.layout.activity_complete_stop);
  }
}
