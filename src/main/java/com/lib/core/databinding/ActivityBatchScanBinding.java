/*
 * Holds typed references to the views of the activity_batch_scan layout and the
 * DeliveriesViewModel bound to it. This differs from the bad-weather bindings, which carry a
 * BaseViewModel. Static factories either inflate R.layout.activity_batch_scan or wrap a view
 * already inflated from it. Overloads without a component forward DataBindingUtil's default
 * component to the deprecated overloads, which do the work through inflateInternal or bind. A
 * concrete subclass implements setVm and decides how a model change reaches the views.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gturedi.views.StatefulLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lib.core.R;
import com.lib.core.ui.deliveries.DeliveriesViewModel;

public abstract class ActivityBatchScanBinding extends ViewDataBinding {
    @NonNull
    public final ShapeRelativeLayout goAddress;
    @NonNull
    public final RecyclerView imgRV;
    @NonNull
    public final ImageView ivCopy;
    @NonNull
    public final ShapeRelativeLayout rlSelect;
    @NonNull
    public final StatefulLayout stateSf;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAddressTitle;
    @NonNull
    public final TextView tvQuantity;
    @NonNull
    public final ShapeTextView tvSave;
    @NonNull
    public final TextView tvSelect;
    /**
     * Typed as DeliveriesViewModel, so setVm rejects any other model type at compile time; getVm
     * returns whatever was last stored.
     */
    @Bindable
    protected DeliveriesViewModel mVm;

    /**
     * Views are passed in alphabetical name order, from goAddress to tvSelect, and a subclass must
     * supply them in that same order; _localFieldCount is the number of observable fields that
     * subclass watches.
     */
    public ActivityBatchScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeRelativeLayout goAddress, RecyclerView imgRV, ImageView ivCopy,
        ShapeRelativeLayout rlSelect, StatefulLayout stateSf, TextView tvAddress,
        TextView tvAddressTitle, TextView tvQuantity, ShapeTextView tvSave, TextView tvSelect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goAddress = goAddress;
        this.imgRV = imgRV;
        this.ivCopy = ivCopy;
        this.rlSelect = rlSelect;
        this.stateSf = stateSf;
        this.tvAddress = tvAddress;
        this.tvAddressTitle = tvAddressTitle;
        this.tvQuantity = tvQuantity;
        this.tvSave = tvSave;
        this.tvSelect = tvSelect;
    }

    /**
     * Implemented by a subclass, which stores the model in mVm and may schedule a rebind.
     */
    public abstract void setVm(@Nullable DeliveriesViewModel vm);

    @Nullable
    public DeliveriesViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityBatchScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was installed through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBatchScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, root is used only for layout params and the inflated view is
        // not added to it.
        return ViewDataBinding.<ActivityBatchScanBinding>inflateInternal(inflater, R.layout.activity_batch_scan, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBatchScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBatchScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root view gets no parent layout
        // params.
        return ViewDataBinding.<ActivityBatchScanBinding>inflateInternal(inflater, R.layout.activity_batch_scan, null, false, component);
    }

    public static ActivityBatchScanBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_batch_scan instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBatchScanBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast succeeds only when the view's layout resolves to a binding of this type.
        return (ActivityBatchScanBinding)bind(component, view, R.layout.activity_batch_scan);
    }
}
