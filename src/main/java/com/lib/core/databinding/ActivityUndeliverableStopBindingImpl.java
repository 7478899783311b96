/*
 * Binds the activity_undeliverable_stop layout to a DeliveriesViewModel: the TitleView shows the
 * model's preTitle and its back click goes to the model's back method. Three dirty bits drive the
 * work: 0x1 when preTitle reports a change, 0x2 when setVm stores a model, 0x4 for the full bind
 * started by invalidateAll. setVm and onFieldChange set bits and lead to a rebind; executeBindings
 * takes and clears the bits under the lock, re-reads preTitle when any bit is set, and attaches
 * backCallback only on a full bind.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;
import com.lib.core.R;

public class ActivityUndeliverableStopBindingImpl extends ActivityUndeliverableStopBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 to 9 are found by id; slots 0 and 1, the root LinearLayout and the TitleView,
        // have no id entry and are kept in private fields instead of being passed up.
        sViewsWithIds.put(R.id.stateSf, 2);
        sViewsWithIds.put(R.id.tvAddress, 3);
        sViewsWithIds.put(R.id.rlSelect, 4);
        sViewsWithIds.put(R.id.tvSelect, 5);
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.goContact, 7);
        sViewsWithIds.put(R.id.tvTips, 8);
        sViewsWithIds.put(R.id.tvSave, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The TitleView whose title and back click this binding sets.
     */
    @NonNull
    private final com.lib.widget.title.TitleView mboundView1;
    // listeners
    @Nullable
    private final kotlin.jvm.functions.Function0 backCallback;

    public ActivityUndeliverableStopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 covers slots 0 through 9, all read by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityUndeliverableStopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields, matching the single field id 0 used for
        // preTitle.
        super(bindingComponent, root, 1
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[7]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[4]
            , (com.gturedi.views.StatefulLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags of the two private views, then setRootTag stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        backCallback = new com.lib.core.generated.callback.Function0(this, 1);
        // Leaves only the full-bind bit 0x4, so the first executeBindings sets both the back click
        // and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.vm == variableId) {
            setVm((com.lib.core.ui.deliveries.DeliveriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lib.core.ui.deliveries.DeliveriesViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings read preTitle from the new model;
            // notifyPropertyChanged tells this binding's listeners that vm changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the preTitle field registered in executeBindings; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPreTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPreTitle(androidx.databinding.ObservableField<java.lang.String> VmPreTitle, int fieldId) {
        // Only a notification with fieldId BR._all sets bit 0x1 and returns true; any other id
        // leaves the flags as they were.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // Copies mVm into a local so the null check and the call see the same model; with no model
        // set, the back click does nothing, and null is returned either way.
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;
        if (vm != null) {
        vm.back();
        }
        return null;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing the flags under the lock means a change arriving during
            // this pass sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no model or no preTitle, these stay null and the title is set to null.
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;
        java.lang.String vmPreTitleGet = null;

        // 0x7 covers all three bits, so any change re-reads the title: after setVm alone the flags
        // are 0x2, this block runs, and the 0x4 block below does not.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // Runs even when vmPreTitle is null, so the field of a replaced model stops being
                // watched as field 0.
                updateRegistration(0, vmPreTitle);

                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        // backCallback never changes, so it is attached only on a full bind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setBackClick(this.backCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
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
