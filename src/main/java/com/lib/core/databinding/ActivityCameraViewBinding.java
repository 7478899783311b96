/*
 * Typed handle for the camera layout. It holds one final reference per ID-tagged view plus the
 * bindable mVm, and leaves setVm to a subclass that also schedules the rebind. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_camera_view, using DataBindingUtil's default component when none is given, and
 * casts the result to this type.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.lib.core.R;
import com.lib.core.base.activity.mvvm.BaseViewModel;
import com.lib.widget.title.TitleView;

public abstract class ActivityCameraViewBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbFlash;

  @NonNull
  public final ShapeTextView goSelect;

  @NonNull
  public final RelativeLayout localPreView;

  @NonNull
  public final View overlayWhiteMask;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlTake;

  @NonNull
  public final PreviewView sfv;

  @NonNull
  public final ImageView takeIv;

  @NonNull
  public final ShapeTextView tips;

  @NonNull
  public final TitleView topTitle;

  @NonNull
  public final ShapeTextView tvPicNums;

  /**
   * Model returned by getVm. It stays null until setVm stores one.
   */
  @Bindable
  protected BaseViewModel mVm;

  /**
   * The view arguments arrive already cast from the bindings array by the subclass.
   * _localFieldCount is how many observable fields that subclass may register.
   */
  public ActivityCameraViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbFlash, ShapeTextView goSelect, RelativeLayout localPreView, View overlayWhiteMask,
      RelativeLayout rlBottom, RelativeLayout rlTake, PreviewView sfv, ImageView takeIv,
      ShapeTextView tips, TitleView topTitle, ShapeTextView tvPicNums) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbFlash = cbFlash;
    this.goSelect = goSelect;
    this.localPreView = localPreView;
    this.overlayWhiteMask = overlayWhiteMask;
    this.rlBottom = rlBottom;
    this.rlTake = rlTake;
    this.sfv = sfv;
    this.takeIv = takeIv;
    this.tips = tips;
    this.topTitle = topTitle;
    this.tvPicNums = tvPicNums;
  }

  /**
   * In ActivityCameraViewBindingImpl this stores the model, sets its dirty bit and requests a
   * rebind so the title follows the new model.
   */
  public abstract void setVm(@Nullable BaseViewModel vm);

  @Nullable
  public BaseViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_camera_view into the optional parent and returns its
    // binding, which is cast here to this type.
    return (ActivityCameraViewBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_camera_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityCameraViewBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_camera_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityCameraViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // A null component is passed straight through. The one-argument bind supplies the default
    // component instead.
    return (ActivityCameraViewBinding)ViewDataBinding.bind(component, view, R.layout.activity_camera_view);
  }
}
