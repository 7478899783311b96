/*
 * Exposes the id-carrying views of the activity_connect_info layout, the rows and text views for
 * address, city, country, state, zip code and ID, plus a UserViewModel variable, as one binding
 * object. Instances come from the static inflate or bind methods. These pass the
 * activity_connect_info resource id to ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * and use DataBindingUtil's default component when none is given. The constructor fixes all view
 * references, and setVm is left abstract for a subclass to store the model in mVm.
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

public abstract class ActivityConnectInfoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final RelativeLayout rlCountry;

  @NonNull
  public final RelativeLayout rlID;

  @NonNull
  public final RelativeLayout rlState;

  @NonNull
  public final RelativeLayout rlZipCode;

  @NonNull
  public final StatefulLayout stateSf;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvZipCode;

  /**
   * The model last given to setVm, returned as is by getVm; null until a subclass sets it.
   */
  @Bindable
  protected UserViewModel mVm;

  /**
   * Parameters are in field-name order, and _localFieldCount tells the base class how many
   * observables a subclass may register.
   */
  public ActivityConnectInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlCity, RelativeLayout rlCountry, RelativeLayout rlID, RelativeLayout rlState,
      RelativeLayout rlZipCode, StatefulLayout stateSf, TextView tvAddress, TextView tvAddressTitle,
      TextView tvCity, TextView tvCountry, TextView tvState, TextView tvZipCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlCity = rlCity;
    this.rlCountry = rlCountry;
    this.rlID = rlID;
    this.rlState = rlState;
    this.rlZipCode = rlZipCode;
    this.stateSf = stateSf;
    this.tvAddress = tvAddress;
    this.tvAddressTitle = tvAddressTitle;
    this.tvCity = tvCity;
    this.tvCountry = tvCountry;
    this.tvState = tvState;
    this.tvZipCode = tvZipCode;
  }

  public abstract void setVm(@Nullable UserViewModel vm);

  @Nullable
  public UserViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityConnectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConnectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root stays detached until the caller
    // places it.
    return ViewDataBinding.<ActivityConnectInfoBinding>inflateInternal(inflater, R.layout.activity_connect_info, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityConnectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityConnectInfoBinding>inflateInternal(inflater, R.layout.activity_connect_info, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from activity_connect_info; this uses the default component.
   */
  public static ActivityConnectInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConnectInfoBinding)bind(component, view, R.layout.activity_connect_info);
  }
}
