/*
 * Declares typed handles for the named views of activity_login and holds the LoginViewModel that
 * the layout binds as vm. Creation goes through bind or inflate. The short overloads add
 * DataBindingUtil's default component and call the deprecated overloads, which pass
 * R.layout.activity_login to ViewDataBinding and cast the result. ActivityLoginBindingImpl
 * supplies setVm, while getVm only reads the protected field.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeEditText;
import com.lib.core.R;
import com.lib.core.ui.login.LoginViewModel;
import com.lib.widget.button.StateButtonView;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbEye;

  @NonNull
  public final TextView envProd;

  @NonNull
  public final TextView envSit1;

  @NonNull
  public final TextView envTextView;

  @NonNull
  public final TextView envUat;

  @NonNull
  public final TextView forgotTV;

  @NonNull
  public final ShapeEditText pwdET;

  @NonNull
  public final StateButtonView quickLoginBtn;

  @NonNull
  public final LinearLayout quickLoginContainer;

  @NonNull
  public final ShapeEditText quickLoginET;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView signTV;

  @Bindable
  protected LoginViewModel mVm;

  /**
   * The views are positional, and several share the type TextView or ShapeEditText. Passing two of
   * them in swapped order still compiles but stores each view in the wrong field.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbEye, TextView envProd, TextView envSit1, TextView envTextView, TextView envUat,
      TextView forgotTV, ShapeEditText pwdET, StateButtonView quickLoginBtn,
      LinearLayout quickLoginContainer, ShapeEditText quickLoginET, LinearLayout root,
      TextView signTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbEye = cbEye;
    this.envProd = envProd;
    this.envSit1 = envSit1;
    this.envTextView = envTextView;
    this.envUat = envUat;
    this.forgotTV = forgotTV;
    this.pwdET = pwdET;
    this.quickLoginBtn = quickLoginBtn;
    this.quickLoginContainer = quickLoginContainer;
    this.quickLoginET = quickLoginET;
    this.root = root;
    this.signTV = signTV;
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ActivityLoginBindingImpl implements this by storing the model, setting its dirty bit,
   * notifying observers of vm and requesting a rebind.
   */
  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    return mVm;
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from R.layout.activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }

  /**
   * Inflates R.layout.activity_login under root; if the resulting binding is not an
   * ActivityLoginBinding, the cast throws ClassCastException.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityLoginBinding)inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and its declared layout
    // params are not applied yet.
    return (ActivityLoginBinding)inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }
}
