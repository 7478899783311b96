/*
 * Concrete data binding for the delivery detail layout. It maps the inflated tree into a 44-slot
 * view array and hands slots 2 to 43 to the abstract parent's fields, keeping the root and a
 * TitleView itself. Only the title is bound: its text follows the view model's preTitle
 * observable, and its back click calls back() on the view model. Setters and observable changes
 * set bits in a lock-guarded dirty mask and request a rebind, and executeBindings consumes those
 * bits to update the title.
 */
package com.lib.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lib.core.BR;
import com.lib.core.R;
import com.lib.core.generated.callback.Function0;

/**
 * Implementing Function0.Listener lets the Function0 built in the constructor route the title's
 * back click into _internalCallbackInvoke.
 */
public class ActivityDeliveriesDetailBindingImpl extends ActivityDeliveriesDetailBinding implements Function0.Listener {

    /**
     * Null here means mapBindings has no included layouts to resolve for this layout.
     */
    @Nullable
    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example R.id.stateSf maps to 2,
        // so bindings[2] becomes stateSf. Slots 0 and 1, the root and the title view, are not
        // listed; their tags are cleared after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stateSf, 2);
        sViewsWithIds.put(R.id.map_view, 3);
        sViewsWithIds.put(R.id.tvAddress, 4);
        sViewsWithIds.put(R.id.tvAddressDetail, 5);
        sViewsWithIds.put(R.id.goAddress, 6);
        sViewsWithIds.put(R.id.iv_copy, 7);
        sViewsWithIds.put(R.id.rlRecipient, 8);
        sViewsWithIds.put(R.id.tvRecipient, 9);
        sViewsWithIds.put(R.id.tvRecipientDetail, 10);
        sViewsWithIds.put(R.id.goMsg, 11);
        sViewsWithIds.put(R.id.goContact, 12);
        sViewsWithIds.put(R.id.tvQuantityTitle, 13);
        sViewsWithIds.put(R.id.tvQuantity, 14);
        sViewsWithIds.put(R.id.tvStopTitle, 15);
        sViewsWithIds.put(R.id.tvStop, 16);
        sViewsWithIds.put(R.id.tvWindowTime, 17);
        sViewsWithIds.put(R.id.tvTrackNum, 18);
        sViewsWithIds.put(R.id.tvSign, 19);
        sViewsWithIds.put(R.id.tvLatestStatus, 20);
        sViewsWithIds.put(R.id.tvAwarenessTitle, 21);
        sViewsWithIds.put(R.id.tvAwarenessContent, 22);
        sViewsWithIds.put(R.id.titleImg, 23);
        sViewsWithIds.put(R.id.tvBadPod, 24);
        sViewsWithIds.put(R.id.imgRV, 25);
        sViewsWithIds.put(R.id.errorTV, 26);
        sViewsWithIds.put(R.id.rlCustomerNote, 27);
        sViewsWithIds.put(R.id.tvShowOrHide, 28);
        sViewsWithIds.put(R.id.noteContent, 29);
        sViewsWithIds.put(R.id.rlAddressNote, 30);
        sViewsWithIds.put(R.id.tvAddAccess, 31);
        sViewsWithIds.put(R.id.rvAddress, 32);
        sViewsWithIds.put(R.id.rlDriverNote, 33);
        sViewsWithIds.put(R.id.tvAddDriverNote, 34);
        sViewsWithIds.put(R.id.rvDriverNote, 35);
        sViewsWithIds.put(R.id.tvPkgTitle, 36);
        sViewsWithIds.put(R.id.tvPkgContent, 37);
        sViewsWithIds.put(R.id.tvPkgEnd, 38);
        sViewsWithIds.put(R.id.complete, 39);
        sViewsWithIds.put(R.id.tvComplete, 40);
        sViewsWithIds.put(R.id.cancel, 41);
        sViewsWithIds.put(R.id.undo, 42);
        sViewsWithIds.put(R.id.tvUndo, 43);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The title view receives both bound values: the title text and the back click callback.
     */
    @NonNull
    private final com.lib.widget.title.TitleView mboundView1;
    // listeners
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback26;
    // dirty flags: 0x1L vm.preTitle, 0x2L vm, 0x4L initial bindings
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDeliveriesDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the array size, covering slots 0 to 43.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityDeliveriesDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, and only vm.preTitle is observed, at slot 0. The
        // casts must follow the parent constructor's parameter order; for example bindings[41] is
        // cancel and bindings[42] is undo.
        super(bindingComponent, root, 1
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[41]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[39]
            , (android.widget.TextView) bindings[26]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[6]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[12]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (com.gturedi.views.StatefulLayout) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[17]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[42]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        this.mboundView1.setTag(null);
        
        // Ties the root view to this binding so the binding can later be found from the root.
        setRootTag(root);
        // listeners
        mCallback26 = new Function0(this, 1);
        // Sets the initial-binding bit so the first executeBindings installs the back click and
        // the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because the 0x7 mask in executeBindings
                // already includes 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // vm is the only variable; any other id leaves the binding unchanged and returns false.
        if (BR.vm == variableId) {
            setVm((com.lib.core.ui.deliveries.DeliveriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lib.core.ui.deliveries.DeliveriesViewModel Vm) {
        // mVm is stored before the dirty bit is set, because executeBindings reads mVm when it
        // runs.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read preTitle from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the slot executeBindings passes to updateRegistration for vm.preTitle.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPreTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPreTitle(androidx.databinding.ObservableField<java.lang.String> VmPreTitle, int fieldId) {
        // Only a whole-field change marks preTitle dirty; any other id returns false and triggers
        // no rebind.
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
        // Copying and clearing the mask under the lock means changes made during this pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPreTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;
        // Typed as BaseViewModel; preTitle and back() are both reached through it.
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;

        // True when any of preTitle (0x1), vm (0x2) or initial (0x4) is dirty; after setVm the
        // mask is 0x2, and 0x2 & 0x7 = 2.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // Called even when vmPreTitle is null, so a field from a replaced or cleared view
                // model is no longer observed.
                updateRegistration(0, vmPreTitle);

                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        // The back click is set only on the initial pass because the callback object never changes
        // and reads mVm only when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setBackClick(mCallback26);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when vm or its preTitle field is null.
            this.mboundView1.setTitleValue(vmPreTitleGet);
        }
    }
    // callback impls
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId ) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;

        vmJavaLangObjectNull = (vm) != (null);
        // A back click that comes before any view model is set does nothing.
        if (vmJavaLangObjectNull) {

            vm.back();
        }
        return null;
    }
}
