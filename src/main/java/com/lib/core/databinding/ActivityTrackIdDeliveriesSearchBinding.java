/*
 * Declares the binding type for the track id search layout. It exposes the search field, a root
 * container, the result list and the cancel view as final fields, and keeps a BaseViewModel. Its
 * static factories inflate or attach activity_track_id_deliveries_search through the data binding
 * runtime. The concrete subclass decides what setVm does; this type only holds the value for
 * getVm.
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

import com.hjq.shape.view.ShapeEditText;
import com.lib.core.R;
import com.lib.core.base.activity.mvvm.BaseViewModel;

public abstract class ActivityTrackIdDeliveriesSearchBinding extends ViewDataBinding {

  @NonNull
  public final ShapeEditText editSearch;

  /**
   * This is a view from the layout. It is distinct from the root parameter of the inflate methods,
   * which is the parent to attach to.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView trackIDList;

  @NonNull
  public final TextView tvCancel;

  /**
   * Assigned by the subclass's setVm. It stays null until a view model is set.
   */
  @Bindable
  protected BaseViewModel mVm;

  /**
   * Receives the four views already found and cast by the subclass, in this parameter order, along
   * with the count of observable slots to reserve.
   */
  public ActivityTrackIdDeliveriesSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeEditText editSearch, LinearLayout root, RecyclerView trackIDList,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editSearch = editSearch;
    this.root = root;
    this.trackIDList = trackIDList;
    this.tvCancel = tvCancel;
  }

  public abstract void setVm(@Nullable BaseViewModel vm);

  @Nullable
  public BaseViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTrackIdDeliveriesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil and forwards to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrackIdDeliveriesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root parameter here is the optional parent. When attachToRoot is true, the inflated
    // layout is added to it.
    return ViewDataBinding.<ActivityTrackIdDeliveriesSearchBinding>inflateInternal(inflater, R.layout.activity_track_id_deliveries_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTrackIdDeliveriesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrackIdDeliveriesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no layout parameters from a parent are
    // applied.
    return ViewDataBinding.<ActivityTrackIdDeliveriesSearchBinding>inflateInternal(inflater, R.layout.activity_track_id_deliveries_search, null, false, component);
  }

  public static ActivityTrackIdDeliveriesSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrackIdDeliveriesSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime mapping activity_track_id_deliveries_search to a subclass of
    // this type.
    return (ActivityTrackIdDeliveriesSearchBinding)bind(component, view, R.layout.activity_track_id_deliveries_search);
  }
}
