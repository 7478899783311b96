/*
 * Holds the typed view references and the DeliveriesViewModel variable for the end-of-route
 * summary layout, with static inflate and bind helpers that return this type. The overloads
 * without a component fill in DataBindingUtil's default component and delegate to the deprecated
 * ones. Those pass ResourceIds.layout.activity_end_route_summary to ViewDataBinding.
 * ActivityEndRouteSummaryBindingImpl implements setVm and supplies the views to the constructor.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lib.core.ui.deliveries.DeliveriesViewModel;

public abstract class ActivityEndRouteSummaryBinding extends ViewDataBinding {

  /**
   * Set once in the constructor from the subclass's bindings array, so these fields are never
   * reassigned.
   */
  @NonNull public final CardView endDelivery;

  @NonNull public final TextView routeSummary;

  @NonNull public final StatefulLayout stateSf;

  @NonNull public final ShapeTextView tvEndDelivery;

  @NonNull public final TextView tvNotAttemptedTitle;

  @NonNull public final TextView tvUndeliveredTitle;

  @NonNull public final RecyclerView unNotAttemptedRV;

  @NonNull public final RecyclerView undeliveredRV;

  /**
   * Null until setVm assigns it; getVm returns it as is.
   */
  @Bindable protected DeliveriesViewModel mVm;

  /**
   * ActivityEndRouteSummaryBindingImpl passes 1 as _localFieldCount, for its one observed title
   * field.
   */
  public ActivityEndRouteSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView endDelivery, TextView routeSummary, StatefulLayout stateSf,
      ShapeTextView tvEndDelivery, TextView tvNotAttemptedTitle, TextView tvUndeliveredTitle,
      RecyclerView unNotAttemptedRV, RecyclerView undeliveredRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endDelivery = endDelivery;
    this.routeSummary = routeSummary;
    this.stateSf = stateSf;
    this.tvEndDelivery = tvEndDelivery;
    this.tvNotAttemptedTitle = tvNotAttemptedTitle;
    this.tvUndeliveredTitle = tvUndeliveredTitle;
    this.unNotAttemptedRV = unNotAttemptedRV;
    this.undeliveredRV = undeliveredRV;
  }

  public abstract void setVm(@Nullable DeliveriesViewModel vm);

  @Nullable
  public DeliveriesViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityEndRouteSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated views to root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEndRouteSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEndRouteSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent yet.
    return ViewDataBinding.<ActivityEndRouteSummaryBinding>inflateInternal(inflater, ResourceIds.layout.activity_end_route_summary, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEndRouteSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEndRouteSummaryBinding>inflateInternal(inflater, ResourceIds.layout.activity_end_route_summary, root, attachToRoot, component);
  }

  public static ActivityEndRouteSummaryBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEndRouteSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityEndRouteSummaryBinding)bind(component, view, ResourceIds.layout.activity_end_route_summary);
  }
}
