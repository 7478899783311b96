/*
 * Gives typed access to the views of the activity_new_parcel layout and to a NewParcelViewModel
 * variable. The static inflate overloads build the view tree from that layout, and the bind
 * overloads wrap a tree that already exists; both paths return a concrete subclass that passes
 * each looked-up view into the constructor, which stores it in a final field. Callers then hand
 * the view model to setVm, which subclasses must implement, and read it back through getVm.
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
import com.lib.core.ui.new_parcel.NewParcelViewModel;

public abstract class ActivityNewParcelBinding extends ViewDataBinding {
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
   * Holds the view model most recently passed to setVm; it stays null until one is set.
   */
  @Bindable
  protected NewParcelViewModel mVm;

  /**
   * Each view arrives already found by the subclass, so every field is assigned once here and
   * never changes afterwards.
   */
  public ActivityNewParcelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addIV, ImageView backIV, RecyclerView list, TextView titleTv,
      ShapeTextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIV = addIV;
    this.backIV = backIV;
    this.list = list;
    this.titleTv = titleTv;
    this.tvSave = tvSave;
  }

  public abstract void setVm(@Nullable NewParcelViewModel vm);

  @Nullable
  public NewParcelViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityNewParcelBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the process-wide default binding component, then takes the no-parent path
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no layout params from a
    // parent until the caller places it, for example through setContentView.
    return ViewDataBinding.<ActivityNewParcelBinding>inflateInternal(inflater, R.layout.activity_new_parcel, null, false, component);
  }

  @NonNull
  public static ActivityNewParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same default component, but here the caller's parent supplies layout params, and the root is
    // added to it at once when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewParcelBinding>inflateInternal(inflater, R.layout.activity_new_parcel, root, attachToRoot, component);
  }

  public static ActivityNewParcelBinding bind(@NonNull View view) {
    // The layout id tells the shared bind routine which binding class to create for this view; the
    // cast then narrows its result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewParcelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewParcelBinding)bind(component, view, R.layout.activity_new_parcel);
  }
}
