/*
 * Exposes the pickup screen's views as typed final fields, including a TabLayout, ViewPager,
 * RecyclerView and FrameLayout, plus a bindable PickupsViewModel. The static inflate and bind
 * methods resolve R.layout.activity_pickup through ViewDataBinding and cast the result to this
 * type. When the caller gives no component, they fill in DataBindingUtil.getDefaultComponent(). A
 * subclass passes the views into the constructor and implements setVm, while getVm reads mVm.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gturedi.views.StatefulLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lib.core.R;
import com.lib.core.ui.pickup.PickupsViewModel;

public abstract class ActivityPickupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIV;

  @NonNull
  public final ViewPager contentVP;

  @NonNull
  public final CardView endPickup;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Holds a RecyclerView, not a LinearLayout.
   */
  @NonNull
  public final RecyclerView llList;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final ImageView mapIV;

  @NonNull
  public final RelativeLayout mapRL;

  @NonNull
  public final RelativeLayout rlMsg;

  @NonNull
  public final StatefulLayout stateSf;

  @NonNull
  public final TabLayout tabs;

  /**
   * Null until setVm stores a view model; read back through getVm.
   */
  @Bindable
  protected PickupsViewModel mVm;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ShapeTextView tvEndPickup;

  @NonNull
  public final ShapeTextView unReadNum;

  @NonNull
  public final ShapeTextView uploadMapTV;

  @NonNull
  public final ShapeTextView uploadProgressTV;

  @NonNull
  public final RelativeLayout uploadRl;

  /**
   * Each view argument is stored as given in a final field, so the set of views is fixed for the
   * binding's lifetime. _localFieldCount goes to ViewDataBinding, and ActivityPickupBindingImpl
   * passes 0.
   */
  public ActivityPickupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIV, ViewPager contentVP, CardView endPickup, ImageView imageView,
      ImageView ivSearch, RecyclerView llList, LinearLayout llMap, FrameLayout map,
      ImageView mapIV, RelativeLayout mapRL, RelativeLayout rlMsg, StatefulLayout stateSf,
      TabLayout tabs, TextView titleTv, ShapeTextView tvEndPickup, ShapeTextView unReadNum,
      ShapeTextView uploadMapTV, ShapeTextView uploadProgressTV, RelativeLayout uploadRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIV = backIV;
    this.contentVP = contentVP;
    this.endPickup = endPickup;
    this.imageView = imageView;
    this.ivSearch = ivSearch;
    this.llList = llList;
    this.llMap = llMap;
    this.map = map;
    this.mapIV = mapIV;
    this.mapRL = mapRL;
    this.rlMsg = rlMsg;
    this.stateSf = stateSf;
    this.tabs = tabs;
    this.titleTv = titleTv;
    this.tvEndPickup = tvEndPickup;
    this.unReadNum = unReadNum;
    this.uploadMapTV = uploadMapTV;
    this.uploadProgressTV = uploadProgressTV;
    this.uploadRl = uploadRl;
  }

  /**
   * ActivityPickupBindingImpl implements this by storing the reference in mVm.
   */
  public abstract void setVm(@Nullable PickupsViewModel vm);

  @Nullable
  public PickupsViewModel getVm() {
    return mVm;
  }

  /**
   * Passing attachToRoot as true adds the inflated layout to root.
   */
  @NonNull
  public static ActivityPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument deprecated overload, which inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast assumes that inflating R.layout.activity_pickup yields an ActivityPickupBinding.
    return (ActivityPickupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pickup, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityPickupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pickup, root, attachToRoot, bindingComponent);
  }

  public static ActivityPickupBinding bind(@NonNull View view) {
    // view is expected to be the root of an activity_pickup layout, and the cast to
    // ActivityPickupBinding depends on it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPickupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityPickupBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_pickup);
  }
}
