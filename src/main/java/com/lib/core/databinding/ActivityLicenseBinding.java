/*
 * Gives typed access to the activity_license layout: a StatefulLayout, three RelativeLayout rows,
 * and their TextViews. It also keeps a nullable UserViewModel for binding expressions. Inflation
 * and binding of existing views both go through ViewDataBinding with R.layout.activity_license,
 * and the subclass supplies setVm and the update logic.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gturedi.views.StatefulLayout;
import com.lib.core.R;
import com.lib.core.ui.user.UserViewModel;

/**
 * The view fields are final and set once from the subclass's mapped views, so holding a reference
 * to any of them is stable.
 */
public abstract class ActivityLicenseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlExpiration;

  @NonNull
  public final RelativeLayout rlID;

  @NonNull
  public final RelativeLayout rlState;

  @NonNull
  public final StatefulLayout stateSf;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvIssue;

  @Bindable
  protected UserViewModel mVm;

  /**
   * The parameters arrive in the alphabetical order of the field names. This order differs from
   * the index order in the subclass's id map, so each cast there is matched to the field by name,
   * not by position.
   */
  public ActivityLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlExpiration, RelativeLayout rlID, RelativeLayout rlState,
      StatefulLayout stateSf, TextView tvExpiration, TextView tvID, TextView tvIssue) {
    // Sets up the base with the observable slot count before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlExpiration = rlExpiration;
    this.rlID = rlID;
    this.rlState = rlState;
    this.stateSf = stateSf;
    this.tvExpiration = tvExpiration;
    this.tvID = tvID;
    this.tvIssue = tvIssue;
  }

  /**
   * Implementations store the model and mark it dirty; the views change on a later binding pass.
   */
  public abstract void setVm(@Nullable UserViewModel vm);

  @Nullable
  public UserViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the full overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller is responsible for attaching the returned root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_license, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the tree is not added
    // to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_license, root, attachToRoot, component);
  }

  public static ActivityLicenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLicenseBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only if view is the root of an activity_license layout; the cast narrows the
    // ViewDataBinding the base returns.
    return (ActivityLicenseBinding)bind(component, view, R.layout.activity_license);
  }
}
