/*
 * Gives typed access to the twenty views of the activity_optimize_pickup_route layout and to a
 * PickupsViewModel variable. Among those views are two EditText fields, a FrameLayout map
 * container, and three StateButtonView controls. The static inflate overloads create the tree from
 * that layout, and the bind overloads wrap one that already exists. Either way, a subclass
 * supplies every view to the constructor, which stores each in a final field. The view model goes
 * in through the abstract setVm and comes out through getVm.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lib.core.R;
import com.lib.core.ui.pickup.PickupsViewModel;
import com.lib.widget.button.StateButtonView;

public abstract class ActivityOptimizePickupRouteBinding extends ViewDataBinding {
  @NonNull
  public final ShapeRelativeLayout Rl;

  @NonNull
  public final ImageView backIV;

  @NonNull
  public final ImageView backSuccessIV;

  @NonNull
  public final ImageButton btnMyLocation;

  @NonNull
  public final EditText edEnd;

  @NonNull
  public final EditText edStart;

  @NonNull
  public final ImageView icEndDelete;

  @NonNull
  public final ImageView icStartDelete;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final ShapeRelativeLayout llEnd;

  @NonNull
  public final ShapeRelativeLayout llStart;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final RelativeLayout mapRL;

  @NonNull
  public final StateButtonView tvConfirm;

  @NonNull
  public final StateButtonView tvOptimize;

  @NonNull
  public final ShapeTextView tvOptimizeLoading;

  @NonNull
  public final StateButtonView tvReset;

  @NonNull
  public final TextView tvRouteName;

  @NonNull
  public final ShapeTextView tvSuccess;

  /**
   * Holds whatever setVm last received; it is null before that call.
   */
  @Bindable
  protected PickupsViewModel mVm;

  /**
   * The argument order must match the order in which the subclass passes its looked-up views.
   * Several parameters share a type (three StateButtonView, three ShapeRelativeLayout, several
   * ImageView), so swapping two of them would still compile but would wire the wrong view to a
   * field.
   */
  public ActivityOptimizePickupRouteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeRelativeLayout Rl, ImageView backIV, ImageView backSuccessIV,
      ImageButton btnMyLocation, EditText edEnd, EditText edStart, ImageView icEndDelete,
      ImageView icStartDelete, ImageView ivChange, LinearLayout llControl,
      ShapeRelativeLayout llEnd, ShapeRelativeLayout llStart, FrameLayout map,
      RelativeLayout mapRL, StateButtonView tvConfirm, StateButtonView tvOptimize,
      ShapeTextView tvOptimizeLoading, StateButtonView tvReset, TextView tvRouteName,
      ShapeTextView tvSuccess) {
    // _localFieldCount tells the base class how many observable fields a subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.Rl = Rl;
    this.backIV = backIV;
    this.backSuccessIV = backSuccessIV;
    this.btnMyLocation = btnMyLocation;
    this.edEnd = edEnd;
    this.edStart = edStart;
    this.icEndDelete = icEndDelete;
    this.icStartDelete = icStartDelete;
    this.ivChange = ivChange;
    this.llControl = llControl;
    this.llEnd = llEnd;
    this.llStart = llStart;
    this.map = map;
    this.mapRL = mapRL;
    this.tvConfirm = tvConfirm;
    this.tvOptimize = tvOptimize;
    this.tvOptimizeLoading = tvOptimizeLoading;
    this.tvReset = tvReset;
    this.tvRouteName = tvRouteName;
    this.tvSuccess = tvSuccess;
  }

  /**
   * Subclasses decide what storing the view model triggers, if anything.
   */
  public abstract void setVm(@Nullable PickupsViewModel vm);

  @Nullable
  public PickupsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityOptimizePickupRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOptimizePickupRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root carries no parent layout params until the caller
    // places it.
    return ViewDataBinding.<ActivityOptimizePickupRouteBinding>inflateInternal(inflater, R.layout.activity_optimize_pickup_route, null, false, component);
  }

  @NonNull
  public static ActivityOptimizePickupRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same default component, but the caller's parent supplies layout params, and the root is
    // added to it immediately when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOptimizePickupRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOptimizePickupRouteBinding>inflateInternal(inflater, R.layout.activity_optimize_pickup_route, root, attachToRoot, component);
  }

  public static ActivityOptimizePickupRouteBinding bind(@NonNull View view) {
    // The layout id lets the shared bind routine choose the binding class for a view inflated from
    // activity_optimize_pickup_route.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOptimizePickupRouteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the shared routine's result to this type.
    return (ActivityOptimizePickupRouteBinding)bind(component, view, R.layout.activity_optimize_pickup_route);
  }
}
