/*
 * Declares the typed view references and the bindable view model for the activity_scan_pdf417
 * layout, and leaves setVm to a subclass. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for that layout. The overloads without a
 * component fill in DataBindingUtil's default component, and the result is cast to this type.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lib.core.R;
import com.lib.core.base.activity.mvvm.BaseViewModel;

public abstract class ActivityScanPdf417Binding extends ViewDataBinding {
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final LinearLayout lightBg;
    @NonNull
    public final androidx.cardview.widget.CardView lightCv;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvTitle;
    /**
     * A barcode scanning view from the ZXing Android Embedded library. Like the other view fields,
     * it is final and assigned once in the constructor.
     */
    @NonNull
    public final com.journeyapps.barcodescanner.DecoratedBarcodeView zxingBarcodeScanner;
    // variables
    @Bindable
    protected BaseViewModel mVm;


    public ActivityScanPdf417Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backIv
        , androidx.cardview.widget.CardView cardView
        , LinearLayout lightBg
        , androidx.cardview.widget.CardView lightCv
        , LinearLayout root
        , TextView tvAge
        , TextView tvTitle
        , com.journeyapps.barcodescanner.DecoratedBarcodeView zxingBarcodeScanner
    ) {
        // _localFieldCount tells the base class how many observables the subclass will watch. The
        // views must be passed in declared order, because cardView and lightCv, lightBg and root,
        // and tvAge and tvTitle share types, so a swap would still compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.cardView = cardView;
        this.lightBg = lightBg;
        this.lightCv = lightCv;
        this.root = root;
        this.tvAge = tvAge;
        this.tvTitle = tvTitle;
        this.zxingBarcodeScanner = zxingBarcodeScanner;
    }

    /**
     * The subclass decides whether setting the view model touches any view; getVm only returns the
     * stored field.
     */
    public abstract void setVm(@Nullable BaseViewModel Vm);

    @Nullable
    public BaseViewModel getVm() {
        return mVm;
    }

    @Deprecated
    @NonNull
    public static ActivityScanPdf417Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityScanPdf417Binding>inflateInternal(inflater, R.layout.activity_scan_pdf417, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityScanPdf417Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToRoot false, so the root view comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanPdf417Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityScanPdf417Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityScanPdf417Binding>inflateInternal(inflater, R.layout.activity_scan_pdf417, null, false, component);
    }

    public static ActivityScanPdf417Binding bind(@NonNull View view) {
        // Uses the default component. The cast assumes the view was inflated from
        // activity_scan_pdf417.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScanPdf417Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityScanPdf417Binding) ViewDataBinding.bind(component, view, R.layout.activity_scan_pdf417);
    }
}
