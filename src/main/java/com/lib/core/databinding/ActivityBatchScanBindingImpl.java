/*
 * Binds the batch-scan layout to a DeliveriesViewModel, keeping the title view's text in step with
 * vm.preTitle and sending its back click to vm.back(). Construction maps the inflated view tree
 * into a 12-slot array, passes the typed views to the superclass and calls invalidateAll, which
 * queues the first executeBindings pass. Setters and observable-field callbacks only set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits in one locked step and applies only the view updates whose bits are set.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;

public class ActivityBatchScanBindingImpl extends ActivityBatchScanBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view IDs to slots in the bindings array. Slots 0 and 1 (the root and the
        // title view) are found by mapBindings without an entry here, so these indices must agree
        // with the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lib.core.R.id.stateSf, 2);
        sViewsWithIds.put(com.lib.core.R.id.tvAddressTitle, 3);
        sViewsWithIds.put(com.lib.core.R.id.tvAddress, 4);
        sViewsWithIds.put(com.lib.core.R.id.iv_copy, 5);
        sViewsWithIds.put(com.lib.core.R.id.goAddress, 6);
        sViewsWithIds.put(com.lib.core.R.id.tvQuantity, 7);
        sViewsWithIds.put(com.lib.core.R.id.rlSelect, 8);
        sViewsWithIds.put(com.lib.core.R.id.tvSelect, 9);
        sViewsWithIds.put(com.lib.core.R.id.imgRV, 10);
        sViewsWithIds.put(com.lib.core.R.id.tvSave, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Title view at slot 1. It is not exposed as a public field, but it receives the back click
     * and the title text.
     */
    @NonNull
    private final com.lib.widget.title.TitleView mboundView1;
    // listeners
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback25;

    /**
     * The count of 12 covers slots 0 to 11. With sIncludes null, no included layouts are mapped.
     */
    public ActivityBatchScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityBatchScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is how many observable local fields this binding can register, matching the single
        // slot 0 used for vm.preTitle.
        super(bindingComponent, root, 1
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[8]
            , (com.gturedi.views.StatefulLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the layout markers once the views have been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new com.lib.core.generated.callback.Function0(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4, so the first pass both
        // attaches the back click and sets the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already makes both mask checks in
                // executeBindings true.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is still waiting for executeBindings to consume it.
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
            // Only the vm variable is accepted. Any other ID leaves the binding untouched and
            // returns false.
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
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 marks the model itself as changed, so executeBindings re-reads preTitle from
            // the new model and moves the observer registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the vm.preTitle registration made in executeBindings. Any other
                // ID is not registered and returns false.
                return onChangeVmPreTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPreTitle(androidx.databinding.ObservableField<java.lang.String> VmPreTitle, int fieldId) {
        // ObservableField reports a value change with BR._all, so only that ID marks the title
        // dirty. Returning true asks the base class to schedule a rebind.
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
        // Snapshotting and zeroing under the lock means a change that arrives during the pass sets
        // fresh bits and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPreTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;
        com.lib.core.ui.deliveries.DeliveriesViewModel vm = mVm;

        // Example: after setVm the flags are 0x2. 0x2 & 0x7 is nonzero, so the title is re-read
        // and set. 0x2 & 0x4 is zero, so the back click is left as it was.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // Runs even when vmPreTitle is null, so having no model or no field drops any
                // listener left on the previous field.
                updateRegistration(0, vmPreTitle);


                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        // The callback object never changes, so it is attached only on the initial or full pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setBackClick(mCallback25);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setTitleValue(vmPreTitleGet);
        }
    }
    // callback impls
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // mVm is read at click time, so a click goes to the current model. With no model set, the
        // click does nothing.
        com.lib.core.ui.deliveries.DeliveriesViewModel vm1 = mVm;
        // vm != null
        if (vm1 != null) {
            // vm.back()
            vm1.back();
        }
        // Returns null in place of Unit. sourceId is not checked, since 1 is the only callback ID
        // created here.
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
