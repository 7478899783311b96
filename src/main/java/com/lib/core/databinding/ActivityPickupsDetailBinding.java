/*
 * Holds a typed, never-reassigned reference to each id-bearing view of the pickups-detail layout,
 * plus the bindable PickupsViewModel variable, on top of the data-binding base class. Each static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or the base bind, passing
 * ResourceIds.layout.activity_pickups_detail. The object that comes back is expected to be a
 * concrete subclass such as ActivityPickupsDetailBindingImpl, because setVm is abstract here.
 * Callers inflate or bind first and then set the view model, which lets the subclass schedule a
 * rebind.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gturedi.views.StatefulLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lib.core.ResourceIds;
import com.lib.core.ui.pickup.PickupsViewModel;

public abstract class ActivityPickupsDetailBinding extends ViewDataBinding {
  @NonNull
  public final ShapeLinearLayout cancel;

  @NonNull
  public final ShapeLinearLayout complete;

  @NonNull
  public final TextView errorTV;

  @NonNull
  public final ShapeRelativeLayout goAddress;

  @NonNull
  public final ShapeRelativeLayout goContact;

  @NonNull
  public final ShapeRelativeLayout goMsg;

  @NonNull
  public final RecyclerView imgRV;

  @NonNull
  public final ImageView ivCopy;

  /**
   * A plain FrameLayout container, not a map widget, so whatever map is shown has to be added into
   * it at runtime.
   */
  @NonNull
  public final FrameLayout mapView;

  @NonNull
  public final ShapeTextView noteContent;

  @NonNull
  public final RelativeLayout rlAddressNote;

  @NonNull
  public final RelativeLayout rlCustomerNote;

  @NonNull
  public final RelativeLayout rlDriverNote;

  @NonNull
  public final RelativeLayout rlRecipient;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final RecyclerView rvDriverNote;

  /**
   * A third-party StatefulLayout, kept so screens can switch it between content and other states.
   */
  @NonNull
  public final StatefulLayout stateSf;

  @NonNull
  public final TextView titleImg;

  @NonNull
  public final TextView tvAddAccess;

  @NonNull
  public final TextView tvAddDriverNote;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAwarenessContent;

  @NonNull
  public final TextView tvAwarenessTitle;

  @NonNull
  public final TextView tvBadPod;

  @NonNull
  public final TextView tvLatestStatus;

  @NonNull
  public final TextView tvLeftGate;

  @NonNull
  public final TextView tvLeftGateTitle;

  @NonNull
  public final TextView tvLocationDetail;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvPickupWinDetail;

  @NonNull
  public final TextView tvPickupWinTitle;

  @NonNull
  public final TextView tvPkgContent;

  @NonNull
  public final TextView tvPkgEnd;

  @NonNull
  public final TextView tvPkgTitle;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvQuantityTitle;

  @NonNull
  public final TextView tvRecipient;

  @NonNull
  public final TextView tvRecipientDetail;

  @NonNull
  public final TextView tvShowOrHide;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvStopTitle;

  @NonNull
  public final TextView tvTrackNum;

  @Bindable
  protected PickupsViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register
   * listeners on; the Impl passes 1, for vm.preTitle. The view arguments come from the subclass's
   * bindings array in exactly this parameter order, so adding or reordering a view means changing
   * both the parameter list and the casts there.
   */
  public ActivityPickupsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout cancel, ShapeLinearLayout complete, TextView errorTV,
      ShapeRelativeLayout goAddress, ShapeRelativeLayout goContact, ShapeRelativeLayout goMsg,
      RecyclerView imgRV, ImageView ivCopy, FrameLayout mapView, ShapeTextView noteContent,
      RelativeLayout rlAddressNote, RelativeLayout rlCustomerNote, RelativeLayout rlDriverNote,
      RelativeLayout rlRecipient, RecyclerView rvAddress, RecyclerView rvDriverNote,
      StatefulLayout stateSf, TextView titleImg, TextView tvAddAccess, TextView tvAddDriverNote,
      TextView tvAddress, TextView tvAddressDetail, TextView tvAwarenessContent,
      TextView tvAwarenessTitle, TextView tvBadPod, TextView tvLatestStatus, TextView tvLeftGate,
      TextView tvLeftGateTitle, TextView tvLocationDetail, TextView tvLocationTitle,
      TextView tvPickupWinDetail, TextView tvPickupWinTitle, TextView tvPkgContent,
      TextView tvPkgEnd, TextView tvPkgTitle, TextView tvQuantity, TextView tvQuantityTitle,
      TextView tvRecipient, TextView tvRecipientDetail, TextView tvShowOrHide, TextView tvSign,
      TextView tvStop, TextView tvStopTitle, TextView tvTrackNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.complete = complete;
    this.errorTV = errorTV;
    this.goAddress = goAddress;
    this.goContact = goContact;
    this.goMsg = goMsg;
    this.imgRV = imgRV;
    this.ivCopy = ivCopy;
    this.mapView = mapView;
    this.noteContent = noteContent;
    this.rlAddressNote = rlAddressNote;
    this.rlCustomerNote = rlCustomerNote;
    this.rlDriverNote = rlDriverNote;
    this.rlRecipient = rlRecipient;
    this.rvAddress = rvAddress;
    this.rvDriverNote = rvDriverNote;
    this.stateSf = stateSf;
    this.titleImg = titleImg;
    this.tvAddAccess = tvAddAccess;
    this.tvAddDriverNote = tvAddDriverNote;
    this.tvAddress = tvAddress;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAwarenessContent = tvAwarenessContent;
    this.tvAwarenessTitle = tvAwarenessTitle;
    this.tvBadPod = tvBadPod;
    this.tvLatestStatus = tvLatestStatus;
    this.tvLeftGate = tvLeftGate;
    this.tvLeftGateTitle = tvLeftGateTitle;
    this.tvLocationDetail = tvLocationDetail;
    this.tvLocationTitle = tvLocationTitle;
    this.tvPickupWinDetail = tvPickupWinDetail;
    this.tvPickupWinTitle = tvPickupWinTitle;
    this.tvPkgContent = tvPkgContent;
    this.tvPkgEnd = tvPkgEnd;
    this.tvPkgTitle = tvPkgTitle;
    this.tvQuantity = tvQuantity;
    this.tvQuantityTitle = tvQuantityTitle;
    this.tvRecipient = tvRecipient;
    this.tvRecipientDetail = tvRecipientDetail;
    this.tvShowOrHide = tvShowOrHide;
    this.tvSign = tvSign;
    this.tvStop = tvStop;
    this.tvStopTitle = tvStopTitle;
    this.tvTrackNum = tvTrackNum;
  }

  /**
   * Abstract so the subclass can both store the value and mark its dirty bits; a null argument is
   * allowed and clears the model.
   */
  public abstract void setVm(@Nullable PickupsViewModel vm);

  @Nullable
  public PickupsViewModel getVm() {
    // Returns whatever setVm last stored, so it is null until a model has been set.
    return mVm;
  }

  @NonNull
  public static ActivityPickupsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument deprecated overload, but with the app-wide default binding
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPickupsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers avoid the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPickupsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the activity_pickups_detail layout and wraps it in a binding; when attachToRoot is
    // true, the inflated view is added to root.
    return ViewDataBinding.<ActivityPickupsDetailBinding>inflateInternal(inflater, ResourceIds.layout.activity_pickups_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPickupsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot is false, so the inflated view has no parent, and the caller
    // must place binding.getRoot() itself, for example as the activity's content view.
    return ViewDataBinding.<ActivityPickupsDetailBinding>inflateInternal(inflater, ResourceIds.layout.activity_pickups_detail, null, false, component);
  }

  /**
   * For a view that was already inflated from activity_pickups_detail; this builds or looks up its
   * binding instead of inflating again.
   */
  public static ActivityPickupsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPickupsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, so the cast here assumes
    // the view really came from this layout.
    return (ActivityPickupsDetailBinding)bind(component, view, ResourceIds.layout.activity_pickups_detail);
  }
}
