/*
 * Declares the typed view fields and inflate/bind entry points for the activity_scan_input layout,
 * and holds the bound BaseViewModel in mVm. Each static inflate and bind ends in a ViewDataBinding
 * helper keyed by that layout id. ActivityScanInputBindingImpl supplies setVm and the view wiring.
 * Callers inflate or bind first, then call setVm so the bindings have a model to read.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.lib.core.base.activity.mvvm.BaseViewModel;
import com.lib.widget.button.StateButtonView;

public abstract class ActivityScanInputBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final ShapeEditText etSearch;
    @NonNull
    public final TextView loadingInputDriverValueTv;
    @NonNull
    public final LinearLayout loadingInputErrorCard;
        @NonNull
        public final TextView loadingInputErrorMainTv;
    @NonNull
    public final LinearLayout loadingInputProgressPanel;
        @NonNull
        public final TextView loadingInputRouteValueTv;
    @NonNull
    public final View loadingInputScannedDotView;
    @NonNull
    public final TextView loadingInputScannedTv;
    @NonNull
    public final TextView loadingInputSequenceValueTv;
    @NonNull
    public final ImageView loadingInputSuccessHintIv;
    @NonNull
    public final LinearLayout loadingInputSuccessPanel;
        @NonNull
        public final TextView loadingInputTrackingValueTv;
    @NonNull
    public final LinearLayout loadingWarningMsg;
        @NonNull
        public final TextView loadingWarningMsgTv;
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final StateButtonView submitSbv;
    @NonNull
    public final ShapeTextView tvSearch;
    @Bindable
    protected BaseViewModel mVm;

    /**
     * _localFieldCount is how many observable fields the subclass watches. The view arguments
     * arrive already cast from the subclass's bindings array, in the order this signature lists
     * them.
     */
    public ActivityScanInputBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIv, ShapeEditText etSearch,
        TextView loadingInputDriverValueTv, LinearLayout loadingInputErrorCard, TextView loadingInputErrorMainTv,
        LinearLayout loadingInputProgressPanel, TextView loadingInputRouteValueTv, View loadingInputScannedDotView,
        TextView loadingInputScannedTv, TextView loadingInputSequenceValueTv, ImageView loadingInputSuccessHintIv,
        LinearLayout loadingInputSuccessPanel, TextView loadingInputTrackingValueTv, LinearLayout loadingWarningMsg,
        TextView loadingWarningMsgTv, FrameLayout root, StateButtonView submitSbv, ShapeTextView tvSearch) {
        // The base constructor runs first; each view reference is then stored once in a final
        // field.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.etSearch = etSearch;
        this.loadingInputDriverValueTv = loadingInputDriverValueTv;
        this.loadingInputErrorCard = loadingInputErrorCard;
        this.loadingInputErrorMainTv = loadingInputErrorMainTv;
        this.loadingInputProgressPanel = loadingInputProgressPanel;
        this.loadingInputRouteValueTv = loadingInputRouteValueTv;
        this.loadingInputScannedDotView = loadingInputScannedDotView;
        this.loadingInputScannedTv = loadingInputScannedTv;
        this.loadingInputSequenceValueTv = loadingInputSequenceValueTv;
        this.loadingInputSuccessHintIv = loadingInputSuccessHintIv;
        this.loadingInputSuccessPanel = loadingInputSuccessPanel;
        this.loadingInputTrackingValueTv = loadingInputTrackingValueTv;
        this.loadingWarningMsg = loadingWarningMsg;
        this.loadingWarningMsgTv = loadingWarningMsgTv;
        this.root = root;
        this.submitSbv = submitSbv;
        this.tvSearch = tvSearch;
    }

    /**
     * Implemented by ActivityScanInputBindingImpl, which also marks bit 0x2 and requests a rebind.
     */
    public abstract void setVm(@Nullable BaseViewModel vm);

    @Nullable
    public BaseViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityScanInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot false, root only supplies
        // layout parameters and the new view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root view is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityScanInputBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_scan_input instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityScanInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The overloads that take the component as a plain Object do the work; the shorter
        // overloads forward here with the default component.
        return ViewDataBinding.<ActivityScanInputBinding>inflateInternal(inflater, com.lib.core.ResourceIds.layout.activity_scan_input, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityScanInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityScanInputBinding>inflateInternal(inflater, com.lib.core.ResourceIds.layout.activity_scan_input, null, false, component);
    }

    @Deprecated
    public static ActivityScanInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding type the base class builds, so the view must come
        // from activity_scan_input for the cast to hold.
        return (ActivityScanInputBinding)bind(component, view, com.lib.core.ResourceIds.layout.activity_scan_input);
    }
}
