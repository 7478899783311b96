/*
 * Concrete binding for the pickups-detail layout: it fills the parent's view fields from one
 * mapped array and keeps the title bar in step with the view model. Bits in a long record what is
 * stale: bit 0 the vm.preTitle field, bit 1 the vm itself, and bit 2 the one-time listener setup.
 * setVm, onFieldChange and invalidateAll set bits and request a rebind. executeBindings then
 * clears the bits under the lock and pushes the title text and back callback into the TitleView. A
 * back click goes through _internalCallbackInvoke to vm.back().
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;

/**
 * Implements the Function0 listener so that the callback object made in the constructor calls back
 * into this instance with its source id.
 */
public class ActivityPickupsDetailBindingImpl extends ActivityPickupsDetailBinding implements com.lib.core.generated.callback.Function0.Listener {

    /**
     * Null because the layout includes no sub-layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the bindings array that mapBindings fills. Slots
     * 0 and 1 are not listed here: the constructor takes the root LinearLayout and the TitleView
     * from those slots and clears their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lib.core.ResourceIds.id.stateSf, 2);
        // The map_view id feeds slot 3, which the constructor hands to the mapView field, so the
        // id and the field name differ.
        sViewsWithIds.put(com.lib.core.ResourceIds.id.map_view, 3);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvAddress, 4);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvAddressDetail, 5);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.goAddress, 6);
        // iv_copy likewise reaches the ivCopy field through slot 7.
        sViewsWithIds.put(com.lib.core.ResourceIds.id.iv_copy, 7);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvLocationTitle, 8);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvLocationDetail, 9);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvPickupWinTitle, 10);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvPickupWinDetail, 11);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.rlRecipient, 12);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvRecipient, 13);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvRecipientDetail, 14);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.goMsg, 15);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.goContact, 16);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvQuantityTitle, 17);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvQuantity, 18);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvStopTitle, 19);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvStop, 20);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvLeftGateTitle, 21);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvLeftGate, 22);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvTrackNum, 23);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvSign, 24);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvLatestStatus, 25);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvAwarenessTitle, 26);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvAwarenessContent, 27);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.titleImg, 28);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvBadPod, 29);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.imgRV, 30);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.errorTV, 31);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.rlCustomerNote, 32);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvShowOrHide, 33);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.noteContent, 34);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.rlAddressNote, 35);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvAddAccess, 36);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.rvAddress, 37);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.rlDriverNote, 38);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvAddDriverNote, 39);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.rvDriverNote, 40);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvPkgTitle, 41);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvPkgContent, 42);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvPkgEnd, 43);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.complete, 44);
        // 45 is the highest slot, so the array size of 46 passed to mapBindings must stay one more
        // than the largest slot.
        sViewsWithIds.put(com.lib.core.ResourceIds.id.cancel, 45);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The only view that executeBindings writes to; it gets both the title text and the back-click
     * callback.
     */
    @NonNull
    private final com.lib.widget.title.TitleView titleView;
    // listeners
    @Nullable
    private final kotlin.jvm.functions.Function0 mBackCallback;

    public ActivityPickupsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 46-entry array, placing each view at the
        // slot given by sViewsWithIds or by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count for the single observable, vm.preTitle. Each cast index
     * must equal that view's slot; for example, cancel is mapped to 45, so it is read from
     * bindings[45].
     */
    private ActivityPickupsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[45]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[44]
            , (android.widget.TextView) bindings[31]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[6]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[16]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (com.gturedi.views.StatefulLayout) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, once the view has been captured.
        this.rootLayout.setTag(null);
        this.titleView = (com.lib.widget.title.TitleView) bindings[1];
        this.titleView.setTag(null);
        // Associates this binding with the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mBackCallback = new com.lib.core.generated.callback.Function0(this, 1);
        // Runs last, after the callback exists, so the first pass can hand mBackCallback to the
        // title bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x4 still meets the 0x7 mask in executeBindings.
                // The next pass therefore both installs the back click (0x4 & 0x4 = 4) and
                // re-reads the title (0x4 & 0x7 = 4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks because the flags are written from setVm and from observable change callbacks as
        // well as from the rebind.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is recognised; any other id returns false so the caller can tell that the
        // layout has no such variable.
        if (BR.vm == variableId) {
            setVm((com.lib.core.ui.pickup.PickupsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lib.core.ui.pickup.PickupsViewModel Vm) {
        // The field is stored before the bit is set, so a rebind triggered by the request always
        // reads the new model.
        this.mVm = Vm;
        synchronized(this) {
            // Sets only bit 1. Because 0x2 & 0x4 = 0, swapping the model refreshes the title but
            // does not re-install the back callback, which reads mVm at click time anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the preTitle registration made by updateRegistration(0, ...) in
                // executeBindings.
                return onChangeVmPreTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPreTitle(androidx.databinding.ObservableField<java.lang.String> VmPreTitle, int fieldId) {
        // An ObservableField's set reports BR._all, so that is the case that marks bit 0 and
        // requests a rebind; any other field id returns false and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots the bits and resets them under the lock, so a change that arrives while
            // the bindings run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPreTitleGet = null;
        // Typed as the base view model, since getPreTitle and back are all this binding needs from
        // it.
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;

        // Any of the three bits means the title may be stale, so preTitle is re-read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // Re-registers slot 0 on the current preTitle field, moving the listener when the
                // model changes. When vm is null, the null passed here drops the old listener.
                updateRegistration(0, vmPreTitle);


                // With no vm or no preTitle field, vmPreTitleGet stays null and the title is set
                // to null.
                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        // Only invalidateAll sets bit 2, so the click listener is installed on the first pass and
        // whenever everything is invalidated.
        if ((dirtyFlags & 0x4L) != 0) {

            this.titleView.setBackClick(mBackCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.titleView.setTitleValue(vmPreTitleGet);
        }
    }
    // callback impls
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // localize variables for thread safety
        // vm
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // mVm is read once into a local so that the null check and the back() call use the same
        // model even if setVm runs in between. sourceId is not checked, because only the callback
        // with id 1 exists.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.back();
        }
        return null;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.preTitle
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
