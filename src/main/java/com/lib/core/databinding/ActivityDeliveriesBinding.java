/*
 * Declares typed references to the twenty-one id-bearing views of the deliveries layout, together
 * with a DeliveriesViewModel slot and static factories that inflate or bind that layout. The views
 * include image icons, a ViewPager with a TabLayout, a RecyclerView, a FrameLayout, a CardView,
 * several ShapeTextViews and a StatefulLayout. The public factories supply DataBindingUtil's
 * default component and forward to the deprecated overloads, which pass the layout resource to
 * ViewDataBinding.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gturedi.views.StatefulLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lib.core.R;
import com.lib.core.ui.deliveries.DeliveriesViewModel;

public abstract class ActivityDeliveriesBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIV;
    @NonNull
    public final ViewPager contentVP;
    @NonNull
    public final CardView endDelivery;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView ivScan;
    @NonNull
    public final ImageView ivSearch;
    /**
     * Typed as a RecyclerView, whatever its name suggests.
     */
    @NonNull
    public final RecyclerView llList;
    @NonNull
    public final LinearLayout llMap;
    /**
     * A plain FrameLayout; nothing in this binding places content inside it.
     */
    @NonNull
    public final FrameLayout map;
    @NonNull
    public final ImageView mapIV;
    @NonNull
    public final RelativeLayout mapRL;
    @NonNull
    public final RelativeLayout rlMsg;
    /**
     * The StatefulLayout comes from a third-party views library, not the platform.
     */
    @NonNull
    public final StatefulLayout stateSf;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final ShapeTextView tvBatchScan;
    @NonNull
    public final ShapeTextView tvEndDelivery;
    @NonNull
    public final ShapeTextView tvParcelScan;
    /**
     * unReadNum is a ShapeTextView like the three action buttons, so its text is set directly on
     * the view.
     */
    @NonNull
    public final ShapeTextView unReadNum;
    @NonNull
    public final ShapeTextView uploadMapTV;
    @NonNull
    public final RelativeLayout uploadRl;

    /**
     * Set only through a subclass's setVm and returned by getVm; it is null until assigned.
     */
    @Bindable
    protected DeliveriesViewModel mVm;

    /**
     * Parameters follow alphabetical field order. A subclass must pass the casts in exactly this
     * order, since each field takes the argument at its position.
     */
    public ActivityDeliveriesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIV, ViewPager contentVP, CardView endDelivery, ImageView imageView, ImageView ivScan, ImageView ivSearch, RecyclerView llList, LinearLayout llMap, FrameLayout map, ImageView mapIV, RelativeLayout mapRL, RelativeLayout rlMsg, StatefulLayout stateSf, TabLayout tabs, TextView titleTv, ShapeTextView tvBatchScan, ShapeTextView tvEndDelivery, ShapeTextView tvParcelScan, ShapeTextView unReadNum, ShapeTextView uploadMapTV, RelativeLayout uploadRl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIV = backIV;
        this.contentVP = contentVP;
        this.endDelivery = endDelivery;
        this.imageView = imageView;
        this.ivScan = ivScan;
        this.ivSearch = ivSearch;
        this.llList = llList;
        this.llMap = llMap;
        this.map = map;
        this.mapIV = mapIV;
        this.mapRL = mapRL;
        this.rlMsg = rlMsg;
        this.stateSf = stateSf;
        this.tabs = tabs;
        this.titleTv = titleTv;
        this.tvBatchScan = tvBatchScan;
        this.tvEndDelivery = tvEndDelivery;
        this.tvParcelScan = tvParcelScan;
        this.unReadNum = unReadNum;
        this.uploadMapTV = uploadMapTV;
        this.uploadRl = uploadRl;
    }

    /**
     * The subclass decides whether setting the view model also schedules a rebind.
     */
    public abstract void setVm(@Nullable DeliveriesViewModel Vm);

    @Nullable
    public DeliveriesViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityDeliveriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless the app installed one through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeliveriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDeliveriesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDeliveriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource fixes which view tree is produced. attachToRoot only has an effect
        // when root is not null.
        return ViewDataBinding.<ActivityDeliveriesBinding>inflateInternal(inflater, R.layout.activity_deliveries, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityDeliveriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment; the caller adds the returned root to a
        // hierarchy.
        return ViewDataBinding.<ActivityDeliveriesBinding>inflateInternal(inflater, R.layout.activity_deliveries, null, false, component);
    }
    @Deprecated
    public static ActivityDeliveriesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from activity_deliveries; another layout yields a
        // different binding type.
        return (ActivityDeliveriesBinding)bind(component, view, R.layout.activity_deliveries);
    }
}
