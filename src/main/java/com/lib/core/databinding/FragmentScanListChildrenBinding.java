/*
 * Abstract binding for the fragment_scan_list_children layout that exposes a RecyclerView, a
 * StatefulLayout and a SmartRefreshLayout as final fields, plus a bindable BaseViewModel. The
 * static inflate and bind helpers all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, and the library returns the concrete subclass. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). Subclasses must
 * implement setVm, while getVm just returns the stored field.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gturedi.views.StatefulLayout;
import com.lib.core.ResourceIds;
import com.lib.core.base.activity.mvvm.BaseViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentScanListChildrenBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StatefulLayout sf;

  @NonNull
  public final SmartRefreshLayout sm;

  /**
   * Written by the subclass in setVm; getVm returns it, and it can be null before a model is set.
   */
  @Bindable
  protected BaseViewModel mVm;

  /**
   * The view arguments are the ones the subclass pulled from its mapBindings array;
   * _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  public FragmentScanListChildrenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, StatefulLayout sf, SmartRefreshLayout sm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.sf = sf;
    this.sm = sm;
  }

  public abstract void setVm(@Nullable BaseViewModel vm);

  @Nullable
  public BaseViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentScanListChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root, and with false root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScanListChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScanListChildrenBinding>inflateInternal(inflater, ResourceIds.layout.fragment_scan_list_children, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanListChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScanListChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add binding.getRoot() to a
    // view hierarchy.
    return ViewDataBinding.<FragmentScanListChildrenBinding>inflateInternal(inflater, ResourceIds.layout.fragment_scan_list_children, null, false, component);
  }

  public static FragmentScanListChildrenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanListChildrenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever binding the library creates for this layout id; that fails if the view was
    // inflated from a different layout.
    return (FragmentScanListChildrenBinding)bind(component, view, ResourceIds.layout.fragment_scan_list_children);
  }
}
