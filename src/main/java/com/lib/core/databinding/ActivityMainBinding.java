/*
 * Declares typed references to the named views of activity_main and holds the MainViewModel bound
 * as vm. The views include a DrawerLayout, a SmartRefreshLayout, a StatefulLayout, a
 * NestedScrollView, two SwitchButton widgets and many text and image views. Instances come from
 * bind or inflate: the overloads without a component add DataBindingUtil's default component and
 * call the deprecated variants, which hand R.layout.activity_main to ViewDataBinding and cast the
 * result. setVm is abstract, so storing a new model and rebinding lie with a subclass, while getVm
 * only reads the protected field.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gturedi.views.StatefulLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.lib.core.R;
import com.lib.core.ui.main.MainViewModel;
import com.lib.widget.SwitchButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIV;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView dashboard;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ShapeView greedCircle;

  @NonNull
  public final ImageView icScan;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView limitTv;

  /**
   * Declared as a plain View, so only View methods are reachable through it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final NestedScrollView nList;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final RelativeLayout rlDrawer;

  @NonNull
  public final ShapeRelativeLayout rlQuickScan;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwitchButton sbHideRoute;

  @NonNull
  public final StatefulLayout sf;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout;

  @NonNull
  public final SmartRefreshLayout sm;

  /**
   * This is the platform android.widget.Switch, unlike switchButton and sbHideRoute, which use the
   * SwitchButton widget from com.lib.widget.
   */
  @NonNull
  public final Switch switch1;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvAccountSetting;

  @NonNull
  public final TextView tvAccountSettingTitle;

  @NonNull
  public final TextView tvBadWeather;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDriverPerformance;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvHideRoute;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvParcelStopsIdentifier;

  @NonNull
  public final TextView tvQuickScan;

  @NonNull
  public final TextView tvQuickScanContent;

  @NonNull
  public final TextView tvSavePhotos;

  @NonNull
  public final TextView tvScanToRoute;

  @NonNull
  public final TextView tvUndeliveredNum;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ShapeTextView unReadNum;

  @NonNull
  public final ShapeLinearLayout undeliveredLL;

  @Bindable
  protected MainViewModel mVm;

  /**
   * Every view argument is positional, and many share the type TextView or ImageView. Swapping two
   * of them compiles without error but binds each field to the wrong view.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIV, ImageView close, TextView dashboard, DrawerLayout drawerLayout,
      ShapeView greedCircle, ImageView icScan, ImageView imageView, ImageView ivLogo,
      TextView limitTv, View line, NestedScrollView nList, TextView nameTV, RelativeLayout rlDrawer,
      ShapeRelativeLayout rlQuickScan, LinearLayout root, RecyclerView rv, SwitchButton sbHideRoute,
      StatefulLayout sf, ShapeLinearLayout shapeLinearLayout, SmartRefreshLayout sm, Switch switch1,
      SwitchButton switchButton, TextView textView, TextView textView2, TextView textView3,
      TextView textView4, TextView textView7, TextView tvAccountSetting,
      TextView tvAccountSettingTitle, TextView tvBadWeather, TextView tvClearCache,
      TextView tvDelete, TextView tvDriverPerformance, TextView tvFeedBack, TextView tvHideRoute,
      TextView tvLocation, TextView tvLoginOut, TextView tvParcelStopsIdentifier,
      TextView tvQuickScan, TextView tvQuickScanContent, TextView tvSavePhotos,
      TextView tvScanToRoute, TextView tvUndeliveredNum, TextView tvVersion,
      ShapeTextView unReadNum, ShapeLinearLayout undeliveredLL) {
    // _localFieldCount is handed to ViewDataBinding, which sizes its table of observable
    // registrations from it. The subclass decides the value.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIV = checkIV;
    this.close = close;
    this.dashboard = dashboard;
    this.drawerLayout = drawerLayout;
    this.greedCircle = greedCircle;
    this.icScan = icScan;
    this.imageView = imageView;
    this.ivLogo = ivLogo;
    this.limitTv = limitTv;
    this.line = line;
    this.nList = nList;
    this.nameTV = nameTV;
    this.rlDrawer = rlDrawer;
    this.rlQuickScan = rlQuickScan;
    this.root = root;
    this.rv = rv;
    this.sbHideRoute = sbHideRoute;
    this.sf = sf;
    this.shapeLinearLayout = shapeLinearLayout;
    this.sm = sm;
    this.switch1 = switch1;
    this.switchButton = switchButton;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView7 = textView7;
    this.tvAccountSetting = tvAccountSetting;
    this.tvAccountSettingTitle = tvAccountSettingTitle;
    this.tvBadWeather = tvBadWeather;
    this.tvClearCache = tvClearCache;
    this.tvDelete = tvDelete;
    this.tvDriverPerformance = tvDriverPerformance;
    this.tvFeedBack = tvFeedBack;
    this.tvHideRoute = tvHideRoute;
    this.tvLocation = tvLocation;
    this.tvLoginOut = tvLoginOut;
    this.tvParcelStopsIdentifier = tvParcelStopsIdentifier;
    this.tvQuickScan = tvQuickScan;
    this.tvQuickScanContent = tvQuickScanContent;
    this.tvSavePhotos = tvSavePhotos;
    this.tvScanToRoute = tvScanToRoute;
    this.tvUndeliveredNum = tvUndeliveredNum;
    this.tvVersion = tvVersion;
    this.unReadNum = unReadNum;
    this.undeliveredLL = undeliveredLL;
  }

  /**
   * Casts the binding found for the view, so the view must be the root of an activity_main layout;
   * another layout makes the cast throw.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
   * layout params and may be null.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Left to a subclass, which decides how the model is stored and when the views are rebound.
   */
  public abstract void setVm(@Nullable MainViewModel vm);

  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from R.layout.activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }

  /**
   * Inflates R.layout.activity_main under root with the given component and casts the result to
   * this type.
   */
  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityMainBinding)inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent nothing is attached, and layout params declared on the layout's root are
    // ignored until the caller adds the view to a parent.
    return (ActivityMainBinding)inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }
}
