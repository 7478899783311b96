/*
 * Declares the typed view fields and inflate/bind entry points for the activity_scan_list layout,
 * and holds a ScanListViewModel in mVm for a subclass's setVm to assign. Every static factory ends
 * in ViewDataBinding.inflateInternal or bind with the activity_scan_list layout id. Each uses the
 * default DataBindingComponent unless one is passed.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.gturedi.views.StatefulLayout;
import com.lib.core.ui.main.scan.list.ScanListViewModel;

public abstract class ActivityScanListBinding extends ViewDataBinding {
    @NonNull
    public final CardView bottomCV;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final StatefulLayout sf;
    @NonNull
    public final TextView tab1;
    @NonNull
    public final TextView tab2;
    @NonNull
    public final TextView tab3;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final LinearLayout toScanLL;
    @NonNull
    public final TextView tvStartRouter;
    @NonNull
    public final ViewPager vp;
    @Bindable
    protected ScanListViewModel mVm;

    /**
     * The view arguments arrive already cast by a subclass and are kept in final fields.
     * _localFieldCount tells the base class how many observables the subclass may register.
     */
    public ActivityScanListBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView bottomCV,
        LinearLayout root, StatefulLayout sf, TextView tab1, TextView tab2, TextView tab3, TextView textView10,
        LinearLayout toScanLL, TextView tvStartRouter, ViewPager vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomCV = bottomCV;
        this.root = root;
        this.sf = sf;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.textView10 = textView10;
        this.toScanLL = toScanLL;
        this.tvStartRouter = tvStartRouter;
        this.vp = vp;
    }

    /**
     * Left abstract: the subclass stores the model and schedules the rebind.
     */
    public abstract void setVm(@Nullable ScanListViewModel vm);

    @Nullable
    public ScanListViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityScanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root, if given, only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityScanListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityScanListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityScanListBinding>inflateInternal(inflater, com.lib.core.ResourceIds.layout.activity_scan_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityScanListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityScanListBinding>inflateInternal(inflater, com.lib.core.ResourceIds.layout.activity_scan_list, null, false, component);
    }

    @Deprecated
    public static ActivityScanListBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view tree rather than inflating one. The layout id tells the base
        // class which binding type to build.
        return (ActivityScanListBinding)bind(component, view, com.lib.core.ResourceIds.layout.activity_scan_list);
    }
}
