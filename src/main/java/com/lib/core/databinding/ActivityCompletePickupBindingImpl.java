/*
 * Binds a PickupsViewModel to the pickup-completion layout, so the title view shows the model's
 * preTitle text and its back action calls the model's back method. Pending work is kept as bits in
 * mDirtyFlags, which setVm, invalidateAll and the preTitle observer set under the object lock.
 * executeBindings consumes these bits: it snapshots and clears them before it touches any view.
 * Each pass registers the observer again on preTitle as local field 0, so changes to that field
 * come back through onFieldChange.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;

public class ActivityCompletePickupBindingImpl extends ActivityCompletePickupBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the array that mapBindings fills. Slots 0 and 1, the root and
        // the title view, are not listed here, and the constructor clears their tags after
        // mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lib.core.R.id.stateSf, 2);
        sViewsWithIds.put(com.lib.core.R.id.tvAddress, 3);
        sViewsWithIds.put(com.lib.core.R.id.imgRV, 4);
        sViewsWithIds.put(com.lib.core.R.id.tvTips, 5);
        sViewsWithIds.put(com.lib.core.R.id.tvSave, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.lib.widget.title.TitleView mboundView1;
    // listener
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback11;
    private long mDirtyFlags = -1L;
    public ActivityCompletePickupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCompletePickupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable local fields, only vm.preTitle. Slots are passed in the
        // base constructor's parameter order, so imgRV, from slot 4, comes first.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.gturedi.views.StatefulLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.lib.core.generated.callback.Function0(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. Only this bit makes executeBindings attach the back
            // callback, and it also forces the title to be read.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.lib.core.ui.pickup.PickupsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.lib.core.ui.pickup.PickupsViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPreTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPreTitle(androidx.databinding.ObservableField<java.lang.String> VmPreTitle, int fieldId) {
        // An ObservableField reports BR._all when it is set, so each new title value sets bit 0x1;
        // any other field id is ignored.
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
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views update sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPreTitleGet = null;
        com.lib.core.ui.pickup.PickupsViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;

        // Example: after setVm only 0x2 is set, so 0x2 & 0x7 = 2 reads the title again, while 0x2
        // & 0x4 = 0 skips attaching the back click again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // With a null model this passes null, which drops the observer on the previous
                // preTitle field.
                updateRegistration(0, vmPreTitle);


                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setBackClick(this.mCallback11);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setTitleValue(vmPreTitleGet);
        }
    }
    // callback impls
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // callback1
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // mVm is read when the click happens, so the current model receives back(). With no
            // model set, the click does nothing, and sourceId is not checked.
            vm.back();
        }
        return null;
    }
    /* flag mapping
        flag 0 (0x1L): vm.preTitle
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
