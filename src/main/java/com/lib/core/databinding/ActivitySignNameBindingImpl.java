/*
 * Concrete binding for the handwriting layout that keeps a title view in sync with the view
 * model's preTitle and routes the title's back action to the view model. setVm and field changes
 * set bits in mDirtyFlags, and setVm also requests a rebind. executeBindings then takes and clears
 * those bits under the lock, re-registers the preTitle observable in slot 0, and pushes its
 * current text to the title view. The back click is wired only on a full pass, to a Function0
 * whose invocation lands in _internalCallbackInvoke.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lib.core.BR;

public class ActivitySignNameBindingImpl extends ActivitySignNameBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 2 because slot 0 is the root and slot 1 is the title view, which is
        // located through its binding tag rather than an id.
        sViewsWithIds.put(com.lib.core.R.id.signRL, 2);
        sViewsWithIds.put(com.lib.core.R.id.hand_writing, 3);
        sViewsWithIds.put(com.lib.core.R.id.llTips, 4);
        sViewsWithIds.put(com.lib.core.R.id.writing_tips, 5);
        sViewsWithIds.put(com.lib.core.R.id.tvSave, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.lib.widget.title.TitleView mboundView1;
    /**
     * Built once in the constructor and reused on every full pass, so the title always holds the
     * same callback object.
     */
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback15;

    public ActivitySignNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySignNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which executeBindings uses for vm.preTitle.
        super(bindingComponent, root, 1
            , (com.lib.widget.HandwritingBoardView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.lib.core.generated.callback.Function0(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-pass bit. It alone makes executeBindings set the back click, and
                // it also falls inside the 0x7 mask, so the title is refreshed too.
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
    public void setVm(@Nullable com.lib.core.ui.deliveries.DeliveriesViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marks the vm bit, so the next pass re-reads preTitle from the new view model and
            // moves the slot 0 registration to that model's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observable slot, registered in executeBindings for
                // vm.preTitle.
                return onChangeVmPreTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPreTitle(androidx.databinding.ObservableField<java.lang.String> VmPreTitle, int fieldId) {
        // Only a whole-object change is handled: it sets bit 0x1, and returning true reports that
        // a rebind is needed. Any other field id leaves the flags unchanged and returns false.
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
            // Copying and clearing under the lock means bits set while this pass runs are kept for
            // the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;
        java.lang.String vmPreTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;

        // Any of the three bits forces a fresh read. After setVm, for example, the flags are 0x2;
        // 0x2 & 0x7 is nonzero, so preTitle is read from the new model, while the 0x4 branch below
        // is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // Runs even when vmPreTitle is null, which drops any watch on the previous view
                // model's field.
                updateRegistration(0, vmPreTitle);


                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The callback object never changes, so it is only assigned on the full pass.
            this.mboundView1.setBackClick(mCallback15);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null vm or null field leaves vmPreTitleGet null, and that null is passed to the
            // title view.
            this.mboundView1.setTitleValue(vmPreTitleGet);
        }
    }
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId ) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;



        // sourceId is not checked because this binding creates a single callback.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            // The back call is skipped when no view model is set. In both cases null is returned
            // in place of Unit.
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
