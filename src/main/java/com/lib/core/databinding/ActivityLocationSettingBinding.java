/*
 * Exposes the activity_location_setting layout's two LinearLayout rows and their ImageViews as
 * typed fields, and holds a nullable MainViewModel for binding. The inflate overloads create the
 * tree and the bind overloads wrap an existing one; both go through ViewDataBinding with
 * R.layout.activity_location_setting. The subclass implements setVm and the binding pass.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lib.core.R;
import com.lib.core.ui.main.MainViewModel;

/**
 * The four view fields are assigned once and are final; the title bar and root are held only by
 * the subclass.
 */
public abstract class ActivityLocationSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llLocation;

  @Bindable
  protected MainViewModel mVm;

  /**
   * The views are supplied already located and cast by the subclass, in the alphabetical order of
   * the field names.
   */
  public ActivityLocationSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAddress, ImageView ivLocation, LinearLayout llAddress,
      LinearLayout llLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddress = ivAddress;
    this.ivLocation = ivLocation;
    this.llAddress = llAddress;
    this.llLocation = llLocation;
  }

  /**
   * An implementation stores the model and schedules a rebind; views update afterwards.
   */
  public abstract void setVm(@Nullable MainViewModel vm);

  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLocationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLocationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the returned root is detached, and the caller must attach it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_location_setting, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLocationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_location_setting, root, attachToRoot, component);
  }

  public static ActivityLocationSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_location_setting.
    return (ActivityLocationSettingBinding)bind(component, view, R.layout.activity_location_setting);
  }
}
