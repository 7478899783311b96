/*
 * Holds typed references to the views of the activity_scan_qr layout, among them a CameraX
 * PreviewView, an EcMaskView, card views, a frame layout and many image, text and linear layout
 * views. Static inflate and bind methods resolve that layout through ViewDataBinding and cast the
 * result to this type. The class declares no bindable variable, so there is no setVm and no view
 * model for a binding to react to.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lib.core.R;

/**
 * Abstract, so callers get instances through inflate or bind, which return the binding that
 * ViewDataBinding builds for activity_scan_qr.
 */
public abstract class ActivityScanQrBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final LinearLayout lightBg;
    @NonNull
    public final androidx.cardview.widget.CardView lightCv;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final ImageView loadingBottomEndIv;
    @NonNull
    public final ImageView loadingBottomStartIv;
    @NonNull
    public final TextView loadingDriverValueTv;
    @NonNull
    public final LinearLayout loadingErrorCard;
    @NonNull
    public final TextView loadingErrorMainTv;
    @NonNull
    public final TextView loadingErrorSubTv;
    @NonNull
    public final com.hjq.shape.view.ShapeImageView loadingKeyboardCv;
    @NonNull
    public final com.hjq.shape.view.ShapeImageView loadingLightSIV;
    @NonNull
    public final LinearLayout loadingProgressPanel;
    @NonNull
    public final TextView loadingRouteValueTv;
    /**
     * Typed only as View, so code that needs more than plain View methods must cast it;
     * loadingScannedDotView below is the same.
     */
    @NonNull
    public final View loadingScanDashView;
    @NonNull
    public final android.widget.FrameLayout loadingScanFrame;
    @NonNull
    public final View loadingScannedDotView;
    @NonNull
    public final TextView loadingScannedTv;
    @NonNull
    public final TextView loadingSequenceValueTv;
    @NonNull
    public final ImageView loadingSuccessHintIv;
    @NonNull
    public final LinearLayout loadingSuccessPanel;
    @NonNull
    public final LinearLayout loadingToolsGroup;
    @NonNull
    public final ImageView loadingTopEndIv;
    @NonNull
    public final ImageView loadingTopStartIv;
    @NonNull
    public final TextView loadingTrackingValueTv;
    @NonNull
    public final LinearLayout loadingWarningMsg;
    @NonNull
    public final TextView loadingWarningMsgTv;
    @NonNull
    public final com.lib.core.widget.scan.EcMaskView maskView;
    @NonNull
    public final TextView packageTv;
    @NonNull
    public final androidx.camera.view.PreviewView previewView;
    @NonNull
    public final TextView tvTitle;


    /**
     * Views must be passed in the declared field order. Many neighbouring parameters share a type,
     * such as loadingBottomEndIv and loadingBottomStartIv or loadingErrorMainTv and
     * loadingErrorSubTv, so a swap compiles but wires the wrong view.
     */
    public ActivityScanQrBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backIv
        , androidx.cardview.widget.CardView cardView
        , LinearLayout content
        , LinearLayout lightBg
        , androidx.cardview.widget.CardView lightCv
        , LinearLayout llTop
        , ImageView loadingBottomEndIv
        , ImageView loadingBottomStartIv
        , TextView loadingDriverValueTv
        , LinearLayout loadingErrorCard
        , TextView loadingErrorMainTv
        , TextView loadingErrorSubTv
        , com.hjq.shape.view.ShapeImageView loadingKeyboardCv
        , com.hjq.shape.view.ShapeImageView loadingLightSIV
        , LinearLayout loadingProgressPanel
        , TextView loadingRouteValueTv
        , View loadingScanDashView
        , android.widget.FrameLayout loadingScanFrame
        , View loadingScannedDotView
        , TextView loadingScannedTv
        , TextView loadingSequenceValueTv
        , ImageView loadingSuccessHintIv
        , LinearLayout loadingSuccessPanel
        , LinearLayout loadingToolsGroup
        , ImageView loadingTopEndIv
        , ImageView loadingTopStartIv
        , TextView loadingTrackingValueTv
        , LinearLayout loadingWarningMsg
        , TextView loadingWarningMsgTv
        , com.lib.core.widget.scan.EcMaskView maskView
        , TextView packageTv
        , androidx.camera.view.PreviewView previewView
        , TextView tvTitle
    ) {
        // _localFieldCount goes straight to ViewDataBinding, which sizes its table of watched
        // observables from it.
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final, so these assignments are the only place a view is stored. No
        // argument is checked for null despite the @NonNull annotations.
        this.backIv = backIv;
        this.cardView = cardView;
        this.content = content;
        this.lightBg = lightBg;
        this.lightCv = lightCv;
        this.llTop = llTop;
        this.loadingBottomEndIv = loadingBottomEndIv;
        this.loadingBottomStartIv = loadingBottomStartIv;
        this.loadingDriverValueTv = loadingDriverValueTv;
        this.loadingErrorCard = loadingErrorCard;
        this.loadingErrorMainTv = loadingErrorMainTv;
        this.loadingErrorSubTv = loadingErrorSubTv;
        this.loadingKeyboardCv = loadingKeyboardCv;
        this.loadingLightSIV = loadingLightSIV;
        this.loadingProgressPanel = loadingProgressPanel;
        this.loadingRouteValueTv = loadingRouteValueTv;
        this.loadingScanDashView = loadingScanDashView;
        this.loadingScanFrame = loadingScanFrame;
        this.loadingScannedDotView = loadingScannedDotView;
        this.loadingScannedTv = loadingScannedTv;
        this.loadingSequenceValueTv = loadingSequenceValueTv;
        this.loadingSuccessHintIv = loadingSuccessHintIv;
        this.loadingSuccessPanel = loadingSuccessPanel;
        this.loadingToolsGroup = loadingToolsGroup;
        this.loadingTopEndIv = loadingTopEndIv;
        this.loadingTopStartIv = loadingTopStartIv;
        this.loadingTrackingValueTv = loadingTrackingValueTv;
        this.loadingWarningMsg = loadingWarningMsg;
        this.loadingWarningMsgTv = loadingWarningMsgTv;
        this.maskView = maskView;
        this.packageTv = packageTv;
        this.previewView = previewView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater) {
        // Chains to the two-argument overload with DataBindingUtil's default component. The root
        // comes back with no parent and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, LayoutInflater ignores the layout params of the layout's root
        // element, so a caller that adds the view later must supply its own.
        return ViewDataBinding.<ActivityScanQrBinding>inflateInternal(inflater, R.layout.activity_scan_qr, null, false, component);
    }

    @NonNull
    public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Fills in the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root straight away.
        return ViewDataBinding.<ActivityScanQrBinding>inflateInternal(inflater, R.layout.activity_scan_qr, root, attachToRoot, component);
    }

    public static ActivityScanQrBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScanQrBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from activity_scan_qr, since ViewDataBinding.bind returns
        // whatever binding that layout id produces.
        return (ActivityScanQrBinding) ViewDataBinding.bind(component, view, R.layout.activity_scan_qr);
    }
}
