/*
 * Holds typed references to the views of the activity_feedback layout and a nullable BaseViewModel
 * for its binding expressions. The static inflate overloads build a new view tree from that
 * layout, and the bind overloads attach to a tree that already exists; all of them go through
 * ViewDataBinding. A concrete subclass receives the located views in the constructor and
 * implements setVm, which stores the model and schedules a rebind. Callers create the binding
 * first and then set the view model.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.lib.core.R;
import com.lib.core.base.activity.mvvm.BaseViewModel;

/**
 * The seven public view fields are filled once in the constructor and never change, so the same
 * view instances stay valid for the life of the binding.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnClose;

  @NonNull
  public final ShapeTextView btnSubmit;

  @NonNull
  public final EditText etProblemDescription;

  @NonNull
  public final RecyclerView imgRV;

  @NonNull
  public final NestedScrollView layoutForm;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final TextView tvCharCount;

  @Bindable
  protected BaseViewModel mVm;

  /**
   * Views arrive already cast from the subclass's mapped bindings array; _localFieldCount reserves
   * that many observable-field slots in the base for change tracking.
   */
  public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView btnClose, ShapeTextView btnSubmit, EditText etProblemDescription,
      RecyclerView imgRV, NestedScrollView layoutForm, LinearLayout layoutSuccess,
      TextView tvCharCount) {
    // The base must be initialised before the fields are assigned so that its lookup and
    // registration tables exist for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.etProblemDescription = etProblemDescription;
    this.imgRV = imgRV;
    this.layoutForm = layoutForm;
    this.layoutSuccess = layoutSuccess;
    this.tvCharCount = tvCharCount;
  }

  /**
   * An implementation must store the model in mVm and request a rebind; the views are updated on
   * the next binding pass, not during this call.
   */
  public abstract void setVm(@Nullable BaseViewModel vm);

  @Nullable
  public BaseViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent and delegates to the four-argument form, so all
    // inflation paths share one implementation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root has no parent and the
    // caller must add it, for example with setContentView.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; ViewDataBinding then returns
    // the binding for this layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of an inflated activity_feedback layout, which is
    // the layout id passed here.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
