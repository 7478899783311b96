/*
 * Holds a typed, never-reassigned reference to each id-bearing view of the quick-scan layout, plus
 * a bindable view model typed as the base BaseViewModel, over the data-binding base class. Callers
 * get an instance from the static inflate or bind overloads, each of which resolves through
 * ResourceIds.layout.activity_quick_scan, and then call the abstract setVm. Unlike the
 * pickups-detail binding, the variable's type is the shared base class.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lib.core.ResourceIds;
import com.lib.core.base.activity.mvvm.BaseViewModel;

public abstract class ActivityQuickScanBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llStartRoute;

  @NonNull
  public final ShapeLinearLayout noData;

  @NonNull
  public final ShapeLinearLayout rlScan;

  @NonNull
  public final ShapeRelativeLayout rlScanned;

  @NonNull
  public final TextView tvDeliveryStop;

  @NonNull
  public final TextView tvDeliveryStopTitle;

  @NonNull
  public final ShapeTextView tvOptimization;

  @NonNull
  public final TextView tvParcelsContent;

  @NonNull
  public final TextView tvParcelsSize;

  @NonNull
  public final TextView tvParcelsTitle;

  @NonNull
  public final TextView tvRouteName;

  @NonNull
  public final TextView tvRouteNameTitle;

  @NonNull
  public final ShapeTextView tvStartDelivery;

  @NonNull
  public final ShapeLinearLayout tvStartRoute;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalParcel;

  @NonNull
  public final TextView tvTotalParcelTitle;

  /**
   * Declared as BaseViewModel, so any model that extends it can be bound; code needing a specific
   * subtype must cast the result of getVm.
   */
  @Bindable
  protected BaseViewModel mVm;

  /**
   * The subclass passes the views in this exact parameter order from its mapped array, and
   * _localFieldCount sizes the base class's table of observable registrations.
   */
  public ActivityQuickScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, LinearLayout llScan, LinearLayout llStartRoute,
      ShapeLinearLayout noData, ShapeLinearLayout rlScan, ShapeRelativeLayout rlScanned,
      TextView tvDeliveryStop, TextView tvDeliveryStopTitle, ShapeTextView tvOptimization,
      TextView tvParcelsContent, TextView tvParcelsSize, TextView tvParcelsTitle,
      TextView tvRouteName, TextView tvRouteNameTitle, ShapeTextView tvStartDelivery,
      ShapeLinearLayout tvStartRoute, TextView tvTime, TextView tvTotalParcel,
      TextView tvTotalParcelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.llScan = llScan;
    this.llStartRoute = llStartRoute;
    this.noData = noData;
    this.rlScan = rlScan;
    this.rlScanned = rlScanned;
    this.tvDeliveryStop = tvDeliveryStop;
    this.tvDeliveryStopTitle = tvDeliveryStopTitle;
    this.tvOptimization = tvOptimization;
    this.tvParcelsContent = tvParcelsContent;
    this.tvParcelsSize = tvParcelsSize;
    this.tvParcelsTitle = tvParcelsTitle;
    this.tvRouteName = tvRouteName;
    this.tvRouteNameTitle = tvRouteNameTitle;
    this.tvStartDelivery = tvStartDelivery;
    this.tvStartRoute = tvStartRoute;
    this.tvTime = tvTime;
    this.tvTotalParcel = tvTotalParcel;
    this.tvTotalParcelTitle = tvTotalParcelTitle;
  }

  /**
   * Left abstract so the implementing subclass can store the model and schedule its own rebind;
   * null is accepted.
   */
  public abstract void setVm(@Nullable BaseViewModel vm);

  @Nullable
  public BaseViewModel getVm() {
    // Null until setVm has been called.
    return mVm;
  }

  @NonNull
  public static ActivityQuickScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and leaves the inflated view without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQuickScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated route for inflating into a parent; attachToRoot decides whether the view is
    // added to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuickScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, in inflateInternal with the quick-scan layout id, which also
    // builds the binding for the inflated tree.
    return ViewDataBinding.<ActivityQuickScanBinding>inflateInternal(inflater, ResourceIds.layout.activity_quick_scan, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityQuickScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root null and attachToRoot false: the caller is responsible for placing binding.getRoot()
    // into the hierarchy.
    return ViewDataBinding.<ActivityQuickScanBinding>inflateInternal(inflater, ResourceIds.layout.activity_quick_scan, null, false, component);
  }

  public static ActivityQuickScanBinding bind(@NonNull View view) {
    // For a view already inflated from activity_quick_scan, such as an activity's content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuickScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from this layout; the base bind chooses the binding
    // by the layout id given here.
    return (ActivityQuickScanBinding)bind(component, view, ResourceIds.layout.activity_quick_scan);
  }
}
