/*
 * Binds the choose-route layout to a ChooseRouteViewModel. The title view shows vm.preTitle, and
 * its back click calls vm.back(). The constructor maps a 5-slot view array, passes the list, state
 * and refresh views upward and starts a full pass with invalidateAll. setVm and the preTitle
 * observer mark bits in mDirtyFlags under the lock. executeBindings clears those bits and applies
 * the matching updates.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;
import com.lib.core.R;

public class ActivityChooseRouteBindingImpl extends ActivityChooseRouteBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 are the ID-tagged views. Slot 0 is the root and slot 1 is the title view,
        // and both are found by mapBindings without an ID entry.
        sViewsWithIds.put(R.id.sf, 2);
        sViewsWithIds.put(R.id.sm, 3);
        sViewsWithIds.put(R.id.rvOrder, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Private title view at slot 1. It receives the back click and the title text.
     */
    @NonNull
    private final com.lib.widget.title.TitleView mboundView1;
    // listeners
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback8;

    public ActivityChooseRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 to 4. The mapping sets no included layouts, since sIncludes
        // is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityChooseRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, matching the single vm.preTitle observer at slot 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.gturedi.views.StatefulLayout) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        // Clearing the capture tags leaves only the root tag, set just below.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.lib.core.generated.callback.Function0(this, 1);
        // Replaces the all-ones starting value with 0x4, so the first pass attaches the back click
        // and sets the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both checks in executeBindings, so earlier bits need not be
                // kept.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only BR.vm is recognised. Other IDs return false without touching state.
            if (BR.vm == variableId) {
                setVm((com.lib.core.ui.chooseroute.ChooseRouteViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lib.core.ui.chooseroute.ChooseRouteViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 makes the next pass re-read preTitle from the new model and re-register the
            // observer on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is ever registered, by executeBindings.
                return onChangeVmPreTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPreTitle(androidx.databinding.ObservableField<java.lang.String> VmPreTitle, int fieldId) {
        // ObservableField signals a new value with BR._all. Returning true makes the base class
        // schedule a rebind.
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
        // Taking and clearing the flags together means a change that lands mid-pass sets new bits
        // and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPreTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;
        com.lib.core.ui.chooseroute.ChooseRouteViewModel vm = mVm;

        // Example: after setVm the flags are 0x2. 0x2 & 0x7 = 0x2 updates the title, and 0x2 & 0x4
        // = 0 leaves the back click alone.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // When vm or its field is null, this unregisters the old observer, so a replaced
                // model's field no longer triggers rebinds.
                updateRegistration(0, vmPreTitle);


                // With no field, the title text stays null.
                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback8 never changes, so it is set only when 0x4 is present.
            this.mboundView1.setBackClick(mCallback8);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setTitleValue(vmPreTitleGet);
        }
    }
    // callback impls
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // mVm is read at click time, so a model set later receives the click. With no model,
        // nothing happens.
        com.lib.core.ui.chooseroute.ChooseRouteViewModel vm1 = mVm;
        // vm != null
        if (vm1 != null) {
            // vm.back()
            vm1.back();
        }
        // Returns null as the Unit result. sourceId is unused because callback 1 is the only one.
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
