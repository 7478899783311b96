/*
 * Binds the camera layout to a BaseViewModel. vm.preTitle drives the text of topTitle, and the
 * title's back click calls vm.back(). The constructor fills a 12-slot view array, passes the typed
 * views to the superclass and queues a first full pass through invalidateAll. Changes to the model
 * or its preTitle field only set bits in mDirtyFlags under the lock. executeBindings then consumes
 * those bits and touches only the views they cover.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;
import com.lib.core.R;

public class ActivityCameraViewBindingImpl extends ActivityCameraViewBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot indices for ID-tagged views. Slot 0 is the root and slot 1 is topTitle, which
        // mapBindings locates without an entry here. Each index must match the cast order in the
        // private constructor.
        sViewsWithIds.put(R.id.sfv, 2);
        sViewsWithIds.put(R.id.localPreView, 3);
        sViewsWithIds.put(R.id.tips, 4);
        sViewsWithIds.put(R.id.tvPicNums, 5);
        sViewsWithIds.put(R.id.rlBottom, 6);
        sViewsWithIds.put(R.id.goSelect, 7);
        sViewsWithIds.put(R.id.rlTake, 8);
        sViewsWithIds.put(R.id.takeIv, 9);
        sViewsWithIds.put(R.id.cbFlash, 10);
        sViewsWithIds.put(R.id.overlayWhiteMask, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback9;

    public ActivityCameraViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 12 must exceed the highest index used, which is 11 for overlayWhiteMask.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCameraViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike some screens, the title view at slot 1 is also passed up as the public topTitle
        // field, so it is updated through that field below.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[10]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.camera.view.PreviewView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (com.lib.widget.title.TitleView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // topTitle carries a layout tag because it has bindings. Clearing it after capture keeps
        // only the root tagged through setRootTag.
        this.topTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.lib.core.generated.callback.Function0(this, 1);
        // Overwrites the all-ones starting flags with 0x4, the bit that forces every update on the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is needed, since it satisfies both the 0x4 and 0x7 checks in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still unconsumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable ID other than BR.vm is rejected with false and changes nothing.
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
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 records that the model reference itself changed.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's own vm property before the views are refreshed.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observable registered, by updateRegistration in
                // executeBindings.
                return onChangeVmPreTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPreTitle(androidx.databinding.ObservableField<java.lang.String> VmPreTitle, int fieldId) {
        // A value set on ObservableField arrives as BR._all. Any other field ID is ignored and
        // returns false, so no rebind follows.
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
        // Reading and zeroing in one locked step lets changes made during the pass mark new bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPreTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;

        // Any of the three bits refreshes the title. For example, flags 0x1 from a preTitle change
        // give 0x1 & 0x7 = 0x1, so the text is re-read, while 0x1 & 0x4 = 0 skips the back click.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // A null field, when vm or its preTitle is missing, unregisters whatever was
                // observed in slot 0 before.
                updateRegistration(0, vmPreTitle);


                // When the field is missing, the title is set to null.
                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback9 is final, so setting it once on the initial or full pass is enough.
            this.topTitle.setBackClick(mCallback9);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.topTitle.setTitleValue(vmPreTitleGet);
        }
    }
    // callback impls
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // Uses whatever model is bound at the moment of the click. With none, the click is
        // ignored.
        com.lib.core.base.activity.mvvm.BaseViewModel vm1 = mVm;
        // vm != null
        if (vm1 != null) {
            // vm.back()
            vm1.back();
        }
        // null stands in for Unit. sourceId is not read, because only callback 1 exists.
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
