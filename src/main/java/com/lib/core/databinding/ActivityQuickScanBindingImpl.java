/*
 * Binds the quick-scan screen's layout to a BaseViewModel. It maps the inflated view tree into
 * typed fields, pushes the model's preTitle text into the TitleView, and routes the title's back
 * click to the model's back(). Three events request a rebind, and each sets its own bit in
 * mDirtyFlags: setVm, invalidateAll, and a change in the observed preTitle field. executeBindings
 * later takes those bits under the lock and updates only the views the bits cover. Observable slot
 * 0 is re-pointed at the current preTitle field on each rebind that touches it, so later title
 * changes mark bit 0x1.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;

import kotlin.Unit;

public class ActivityQuickScanBindingImpl extends ActivityQuickScanBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slots 0 and 1 have no entry here;
        // they hold the root LinearLayout and the TitleView, which the constructor reads from
        // bindings[0] and bindings[1].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lib.core.ResourceIds.id.llScan, 2);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.rlScan, 3);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.rlScanned, 4);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvParcelsTitle, 5);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvParcelsContent, 6);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvParcelsSize, 7);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.noData, 8);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.list, 9);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvStartRoute, 10);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.llStartRoute, 11);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvRouteNameTitle, 12);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvRouteName, 13);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvTime, 14);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvTotalParcelTitle, 15);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvTotalParcel, 16);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvDeliveryStopTitle, 17);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvDeliveryStop, 18);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvOptimization, 19);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvStartDelivery, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.lib.widget.title.TitleView mboundView1;
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback16;

    public ActivityQuickScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array, one slot for each index 0 through 20 read in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityQuickScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single slot 0 used for
        // preTitle in executeBindings and onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[8]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[3]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (com.hjq.shape.view.ShapeTextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.hjq.shape.view.ShapeTextView) bindings[20]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared on the two views that have no id entry, after they have been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.lib.core.generated.callback.Function0(this, 1);
        // Schedules the first bind, so the first executeBindings sets both the back click and the
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 or 0x2 bits are dropped. 0x4 alone
                // still passes the 0x7 test in executeBindings, so every view is rebound.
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
        // Only the vm id is handled; any other id leaves state untouched and returns false. A
        // value that is not a BaseViewModel fails the cast with ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.lib.core.base.activity.mvvm.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lib.core.base.activity.mvvm.BaseViewModel Vm) {
        // Bit 0x2 makes the next executeBindings re-read preTitle from the new model. It leaves
        // the back-click listener alone, since that step tests only 0x4.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public final Unit _internalCallbackInvoke(int sourceId ) {
        // localize variables for thread safety
        // vm
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // mVm is read once into a local, so the null check and the call see the same model. With
        // no model the click does nothing, and the Unit result is returned as null.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.back();
        }
        return null;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable this class registers; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPreTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPreTitle(androidx.databinding.ObservableField<java.lang.String> VmPreTitle, int fieldId) {
        // ObservableField.set notifies with BR._all, so a new title value sets bit 0x1. Returning
        // true asks the base class to rebind.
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
            // Bits are copied and cleared under the lock. Changes that arrive while the views are
            // being updated set fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;
        // vm.preTitle
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;
        // vm.preTitle.get()
        java.lang.String vmPreTitleGet = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // read vm != null
                vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                    // read vm.preTitle
                    vmPreTitle = vm.getPreTitle();
            }
            // Called even when vmPreTitle is null, which drops the observer on a previous model's
            // field, so that field's changes stop marking this binding dirty.
            updateRegistration(0, vmPreTitle);


                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        // Only a pass carrying 0x4 sets the listener, as after invalidateAll, including the call
        // in the constructor. The listener object never changes, so other passes skip this step.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setBackClick(mCallback16);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: setVm(null) sets 0x2, the branch above leaves vmPreTitleGet null, and the
            // title is set to null.
            this.mboundView1.setTitleValue(vmPreTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.preTitle
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
