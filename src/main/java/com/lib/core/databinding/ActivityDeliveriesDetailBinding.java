package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gturedi.views.StatefulLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lib.core.R;
import com.lib.core.ui.deliveries.DeliveriesViewModel;

/**
 * Binding for the delivery detail layout, bound to a {@link DeliveriesViewModel}.
 */
public abstract class ActivityDeliveriesDetailBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor and never reassigned. It holds the view
     * with the matching id in activity_deliveries_detail; ids such as map_view and iv_copy appear
     * here as mapView and ivCopy.
     */
    public final @NonNull ShapeLinearLayout cancel;

    public final @NonNull ShapeLinearLayout complete;

    public final @NonNull TextView errorTV;

    public final @NonNull ShapeRelativeLayout goAddress;

    public final @NonNull ShapeRelativeLayout goContact;

    public final @NonNull ShapeRelativeLayout goMsg;

    public final @NonNull RecyclerView imgRV;

    public final @NonNull ImageView ivCopy;

    public final @NonNull FrameLayout mapView;

    public final @NonNull ShapeTextView noteContent;

    public final @NonNull RelativeLayout rlAddressNote;

    public final @NonNull RelativeLayout rlCustomerNote;

    public final @NonNull RelativeLayout rlDriverNote;

    public final @NonNull RelativeLayout rlRecipient;

    public final @NonNull RecyclerView rvAddress;

    public final @NonNull RecyclerView rvDriverNote;

    public final @NonNull StatefulLayout stateSf;

    public final @NonNull TextView titleImg;

    public final @NonNull TextView tvAddAccess;

    public final @NonNull TextView tvAddDriverNote;

    public final @NonNull TextView tvAddress;

    public final @NonNull TextView tvAddressDetail;

    public final @NonNull TextView tvAwarenessContent;

    public final @NonNull TextView tvAwarenessTitle;

    public final @NonNull TextView tvBadPod;

    public final @NonNull TextView tvComplete;

    public final @NonNull TextView tvLatestStatus;

    public final @NonNull TextView tvPkgContent;

    public final @NonNull TextView tvPkgEnd;

    public final @NonNull TextView tvPkgTitle;

    public final @NonNull TextView tvQuantity;

    public final @NonNull TextView tvQuantityTitle;

    public final @NonNull TextView tvRecipient;

    public final @NonNull TextView tvRecipientDetail;

    public final @NonNull TextView tvShowOrHide;

    public final @NonNull TextView tvSign;

    public final @NonNull TextView tvStop;

    public final @NonNull TextView tvStopTitle;

    public final @NonNull TextView tvTrackNum;

    public final @NonNull TextView tvUndo;

    public final @NonNull TextView tvWindowTime;

    public final @NonNull ShapeLinearLayout undo;
    @Bindable
    protected DeliveriesViewModel mVm;

    /**
     * Views are passed positionally, so adding, removing or reordering a parameter must be
     * mirrored in the subclass call. Most parameters are TextViews, so a slip compiles and puts
     * views in the wrong fields. _localFieldCount is the number of observable slots the binding
     * may register.
     */
    public ActivityDeliveriesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeLinearLayout cancel, ShapeLinearLayout complete
        , TextView errorTV, ShapeRelativeLayout goAddress, ShapeRelativeLayout goContact
        , ShapeRelativeLayout goMsg, RecyclerView imgRV, ImageView ivCopy
        , FrameLayout mapView, ShapeTextView noteContent, RelativeLayout rlAddressNote
        , RelativeLayout rlCustomerNote, RelativeLayout rlDriverNote, RelativeLayout rlRecipient
        , RecyclerView rvAddress, RecyclerView rvDriverNote, StatefulLayout stateSf
        , TextView titleImg, TextView tvAddAccess, TextView tvAddDriverNote
        , TextView tvAddress, TextView tvAddressDetail, TextView tvAwarenessContent
        , TextView tvAwarenessTitle, TextView tvBadPod, TextView tvComplete
        , TextView tvLatestStatus, TextView tvPkgContent, TextView tvPkgEnd
        , TextView tvPkgTitle, TextView tvQuantity, TextView tvQuantityTitle
        , TextView tvRecipient, TextView tvRecipientDetail, TextView tvShowOrHide
        , TextView tvSign, TextView tvStop, TextView tvStopTitle
        , TextView tvTrackNum, TextView tvUndo, TextView tvWindowTime
        , ShapeLinearLayout undo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.complete = complete;
        this.errorTV = errorTV;
        this.goAddress = goAddress;
        this.goContact = goContact;
        this.goMsg = goMsg;
        this.imgRV = imgRV;
        this.ivCopy = ivCopy;
        this.mapView = mapView;
        this.noteContent = noteContent;
        this.rlAddressNote = rlAddressNote;
        this.rlCustomerNote = rlCustomerNote;
        this.rlDriverNote = rlDriverNote;
        this.rlRecipient = rlRecipient;
        this.rvAddress = rvAddress;
        this.rvDriverNote = rvDriverNote;
        this.stateSf = stateSf;
        this.titleImg = titleImg;
        this.tvAddAccess = tvAddAccess;
        this.tvAddDriverNote = tvAddDriverNote;
        this.tvAddress = tvAddress;
        this.tvAddressDetail = tvAddressDetail;
        this.tvAwarenessContent = tvAwarenessContent;
        this.tvAwarenessTitle = tvAwarenessTitle;
        this.tvBadPod = tvBadPod;
        this.tvComplete = tvComplete;
        this.tvLatestStatus = tvLatestStatus;
        this.tvPkgContent = tvPkgContent;
        this.tvPkgEnd = tvPkgEnd;
        this.tvPkgTitle = tvPkgTitle;
        this.tvQuantity = tvQuantity;
        this.tvQuantityTitle = tvQuantityTitle;
        this.tvRecipient = tvRecipient;
        this.tvRecipientDetail = tvRecipientDetail;
        this.tvShowOrHide = tvShowOrHide;
        this.tvSign = tvSign;
        this.tvStop = tvStop;
        this.tvStopTitle = tvStopTitle;
        this.tvTrackNum = tvTrackNum;
        this.tvUndo = tvUndo;
        this.tvWindowTime = tvWindowTime;
        this.undo = undo;
    }

    /**
     * Implementations store the model and schedule a rebind; null is accepted and unbinds the
     * title.
     */
    public abstract void setVm(@Nullable DeliveriesViewModel vm);

    /**
     * Returns null before setVm is first called or after setVm(null).
     */
    public @Nullable DeliveriesViewModel getVm() {
        return mVm;
    }

    /**
     * Inflates the view and obtains the bound layout class for the data binding layout.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root Optional view to be the parent of the generated hierarchy (if attachToRoot is true), or else simply an object that provides a set of LayoutParams values for root of the returned hierarchy (if attachToRoot is false)
     * @param attachToRoot Whether the inflated hierarchy should be attached to the root parameter? If false, root is only used to create the correct subclass of LayoutParams for the root view in the XML.
     * @return The binding for the inflated layout.
     */
    public static @NonNull ActivityDeliveriesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and obtains the bound layout class for the data binding layout.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The binding for the inflated layout.
     */
    public static @NonNull ActivityDeliveriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_* attributes yield no LayoutParams until the
        // view is added to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and obtains the bound layout class for the data binding layout.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param bindingComponent The DataBindingComponent used by the generated BindingImpl.
     * @return The binding for the inflated layout.
     */
    @Deprecated
    public static @NonNull ActivityDeliveriesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, with a null parent and attachToRoot false.
        return (ActivityDeliveriesDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_deliveries_detail, null, false, bindingComponent);
    }
    /**
     * Inflates the view and obtains the bound layout class for the data binding layout.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root Optional view to be the parent of the generated hierarchy (if attachToRoot is true), or else simply an object that provides a set of LayoutParams values for root of the returned hierarchy (if attachToRoot is false)
     * @param attachToRoot Whether the inflated hierarchy should be attached to the root parameter? If false, root is only used to create the correct subclass of LayoutParams for the root view in the XML.
     * @param bindingComponent The DataBindingComponent used by the generated BindingImpl.
     * @return The binding for the inflated layout.
     */
    @Deprecated
    public static @NonNull ActivityDeliveriesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the hierarchy is already added to root when the binding is
        // returned.
        return (ActivityDeliveriesDetailBinding)ViewDataBinding.<ActivityDeliveriesDetailBinding>inflateInternal(inflater, R.layout.activity_deliveries_detail, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds the given root view and returns the corresponding binding object.
     * @param view The root view to bind.
     * @return The binding object for the given view.
     */
    public static ActivityDeliveriesDetailBinding bind(@NonNull View view) {
        // The view must be the root of an activity_deliveries_detail hierarchy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given root view and returns the corresponding binding object.
     * @param view The root view to bind.
     * @param bindingComponent The DataBindingComponent used by the generated BindingImpl.
     * @return The binding object for the given view.
     */
    @Deprecated
    public static ActivityDeliveriesDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binding is tied to activity_deliveries_detail; a root from another layout does not
        // produce this type.
        return (ActivityDeliveriesDetailBinding)bind(bindingComponent, view, R.layout.activity_deliveries_detail);
    }
}
