/*
 * Gives typed access to the eighteen views of the activity_user_detail layout and holds a
 * UserViewModel for it. Among the views are a PieChart, a SmartRefreshLayout wrapping content, a
 * RecyclerView list and a StatefulLayout, plus ShapeTextView and TextView pairs such as
 * tvDelivered and tvDeliveredValue. Instances come from inflate or bind, which pass the fixed
 * activity_user_detail resource id to ViewDataBinding. A concrete subclass supplies every view
 * through the constructor and implements setVm, while getVm returns the stored model.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lib.core.R;
import com.lib.core.ui.user.UserViewModel;

public abstract class ActivityUserDetailBinding extends ViewDataBinding {
    @NonNull
    public final com.github.mikephil.charting.charts.PieChart pieChart;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLay;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final com.gturedi.views.StatefulLayout stateSf;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tv30Day;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tv60Day;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tv7Day;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tv90Day;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvComplaints;
    @NonNull
    public final TextView tvComplaintsValue;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvDelivered;
    @NonNull
    public final TextView tvDeliveredValue;
    @NonNull
    public final TextView tvListSize;
    @NonNull
    public final TextView tvListTitle;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvMissing;
    @NonNull
    public final TextView tvMissingValue;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvUndeliverable;
    @NonNull
    public final TextView tvUndeliverableValue;
    /**
     * The bound view model, written by the subclass's setVm; getVm returns null until it is set.
     */
    @Bindable
    protected UserViewModel mVm;

    /**
     * Arguments are in the same order as the field assignments below, so a subclass must pass its
     * views in exactly this order; swapping two views of the same type compiles but binds the
     * wrong view.
     */
    public ActivityUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.mikephil.charting.charts.PieChart pieChart, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLay
        , androidx.recyclerview.widget.RecyclerView rvList, com.gturedi.views.StatefulLayout stateSf
        , com.hjq.shape.view.ShapeTextView tv30Day, com.hjq.shape.view.ShapeTextView tv60Day
        , com.hjq.shape.view.ShapeTextView tv7Day, com.hjq.shape.view.ShapeTextView tv90Day
        , com.hjq.shape.view.ShapeTextView tvComplaints, TextView tvComplaintsValue, com.hjq.shape.view.ShapeTextView tvDelivered
        , TextView tvDeliveredValue, TextView tvListSize, TextView tvListTitle
        , com.hjq.shape.view.ShapeTextView tvMissing, TextView tvMissingValue, com.hjq.shape.view.ShapeTextView tvUndeliverable
        , TextView tvUndeliverableValue
    ) {
        // _localFieldCount is the number of observable fields the subclass listens to; the base
        // class needs it before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.pieChart = pieChart;
        this.refreshLay = refreshLay;
        this.rvList = rvList;
        this.stateSf = stateSf;
        this.tv30Day = tv30Day;
        this.tv60Day = tv60Day;
        this.tv7Day = tv7Day;
        this.tv90Day = tv90Day;
        this.tvComplaints = tvComplaints;
        this.tvComplaintsValue = tvComplaintsValue;
        this.tvDelivered = tvDelivered;
        this.tvDeliveredValue = tvDeliveredValue;
        this.tvListSize = tvListSize;
        this.tvListTitle = tvListTitle;
        this.tvMissing = tvMissing;
        this.tvMissingValue = tvMissingValue;
        this.tvUndeliverable = tvUndeliverable;
        this.tvUndeliverableValue = tvUndeliverableValue;
    }

    /**
     * Abstract so the subclass decides which dirty bits a new view model sets and whether a rebind
     * follows.
     */
    public abstract void setVm(@Nullable UserViewModel vm);

    @Nullable
    public UserViewModel getVm() {
        return mVm;
    }

    /**
     * Uses DataBindingUtil's default component; root and attachToRoot work as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so root layout params are not resolved against a
     * container.
     */
    @NonNull
    public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view, which must come from activity_user_detail because the layout id
     * below is fixed.
     */
    public static ActivityUserDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here with the same hard-wired layout resource.
        return ViewDataBinding.<ActivityUserDetailBinding>inflateInternal(inflater, R.layout.activity_user_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload with no parent and attachToRoot false.
        return ViewDataBinding.<ActivityUserDetailBinding>inflateInternal(inflater, R.layout.activity_user_detail, null, false, component);
    }

    @Deprecated
    public static ActivityUserDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a plain ViewDataBinding, hence the cast to this type.
        return (ActivityUserDetailBinding)bind(component, view, R.layout.activity_user_detail);
    }
}
