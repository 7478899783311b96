/*
 * Declares the typed view references and the PickupsViewModel variable for the end-of-pickup
 * summary layout, plus static helpers that inflate that layout or bind an existing view and return
 * it as this type. Each overload without a component argument passes DataBindingUtil's default
 * component to its deprecated counterpart. That counterpart calls into ViewDataBinding with
 * ResourceIds.layout.activity_end_pickup_summary. ActivityEndPickupSummaryBindingImpl supplies
 * setVm and fills the view fields through the constructor.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gturedi.views.StatefulLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lib.core.ResourceIds;
import com.lib.core.ui.pickup.PickupsViewModel;

public abstract class ActivityEndPickupSummaryBinding extends ViewDataBinding {

  /**
   * Each view field is final and set once by the constructor from the subclass's bindings array,
   * so it can be read directly without a view lookup.
   */
  @NonNull public final CardView endPickup;

  @NonNull public final ImageView ivQrcode;

  @NonNull public final RelativeLayout rlScanned;

  @NonNull public final TextView routeContent;

  @NonNull public final TextView routeSummary;

  @NonNull public final StatefulLayout stateSf;

  @NonNull public final TextView tvConfirm;

  @NonNull public final ShapeTextView tvEndPickup;

  @NonNull public final TextView tvNotAttemptedTitle;

  @NonNull public final TextView tvUndeliveredTitle;

  @NonNull public final RecyclerView unNotAttemptedRV;

  @NonNull public final RecyclerView undeliveredRV;

  /**
   * Read by getVm and null until setVm runs; the subclass's setVm writes it and requests a rebind.
   */
  @Bindable protected PickupsViewModel mVm;

  /**
   * _localFieldCount is how many observables the subclass tracks;
   * ActivityEndPickupSummaryBindingImpl passes 1, for its title field.
   */
  public ActivityEndPickupSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView endPickup, ImageView ivQrcode, RelativeLayout rlScanned, TextView routeContent,
      TextView routeSummary, StatefulLayout stateSf, TextView tvConfirm, ShapeTextView tvEndPickup,
      TextView tvNotAttemptedTitle, TextView tvUndeliveredTitle, RecyclerView unNotAttemptedRV,
      RecyclerView undeliveredRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endPickup = endPickup;
    this.ivQrcode = ivQrcode;
    this.rlScanned = rlScanned;
    this.routeContent = routeContent;
    this.routeSummary = routeSummary;
    this.stateSf = stateSf;
    this.tvConfirm = tvConfirm;
    this.tvEndPickup = tvEndPickup;
    this.tvNotAttemptedTitle = tvNotAttemptedTitle;
    this.tvUndeliveredTitle = tvUndeliveredTitle;
    this.unNotAttemptedRV = unNotAttemptedRV;
    this.undeliveredRV = undeliveredRV;
  }

  public abstract void setVm(@Nullable PickupsViewModel vm);

  @Nullable
  public PickupsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityEndPickupSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEndPickupSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEndPickupSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityEndPickupSummaryBinding>inflateInternal(inflater, ResourceIds.layout.activity_end_pickup_summary, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEndPickupSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEndPickupSummaryBinding>inflateInternal(inflater, ResourceIds.layout.activity_end_pickup_summary, root, attachToRoot, component);
  }

  public static ActivityEndPickupSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEndPickupSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout and casts it to this type.
    return (ActivityEndPickupSummaryBinding)bind(component, view, ResourceIds.layout.activity_end_pickup_summary);
  }
}
