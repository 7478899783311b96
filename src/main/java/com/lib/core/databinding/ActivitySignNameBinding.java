/*
 * Declares the binding type for the handwriting layout. It exposes the handwriting board, the tip
 * container and text, the surrounding shape layout and the save button as final fields, and keeps
 * the DeliveriesViewModel set on it. Its static inflate and bind factories all load or attach
 * activity_sign_name through the data binding runtime, which returns the concrete subtype that
 * wires the view model to the title.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lib.core.R;
import com.lib.core.ui.deliveries.DeliveriesViewModel;
import com.lib.widget.HandwritingBoardView;

public abstract class ActivitySignNameBinding extends ViewDataBinding {

  @NonNull
  public final HandwritingBoardView handWriting;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final ShapeRelativeLayout signRL;

  @NonNull
  public final ShapeTextView tvSave;

  @NonNull
  public final TextView writingTips;

  /**
   * Written by the subclass's setVm and read through getVm. It is null until a view model is set.
   */
  @Bindable
  protected DeliveriesViewModel mVm;

  /**
   * Receives the views already found and cast by the subclass. The local field count is the number
   * of observable slots the base class should reserve.
   */
  public ActivitySignNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HandwritingBoardView handWriting, LinearLayout llTips, ShapeRelativeLayout signRL,
      ShapeTextView tvSave, TextView writingTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.handWriting = handWriting;
    this.llTips = llTips;
    this.signRL = signRL;
    this.tvSave = tvSave;
    this.writingTips = writingTips;
  }

  /**
   * In the concrete subclass, this also marks the layout dirty and requests a rebind, so the title
   * follows the new model.
   */
  public abstract void setVm(@Nullable DeliveriesViewModel vm);

  @Nullable
  public DeliveriesViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySignNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil and forwards to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignNameBinding>inflateInternal(inflater, R.layout.activity_sign_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<ActivitySignNameBinding>inflateInternal(inflater, R.layout.activity_sign_name, null, false, component);
  }

  public static ActivitySignNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime mapping activity_sign_name to a subclass of this type.
    return (ActivitySignNameBinding)bind(component, view, R.layout.activity_sign_name);
  }
}
