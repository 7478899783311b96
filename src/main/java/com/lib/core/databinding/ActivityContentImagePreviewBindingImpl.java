/*
 * Binds the image-preview layout to a BaseViewModel. It locates six views, feeds the view model's
 * pre-title into the title bar, and wires the title bar's back click to the view model's back
 * method. Changes are recorded as dirty bits under the object's lock and applied in
 * executeBindings. The pre-title field is observed through local slot 0, so replacing its value
 * triggers a fresh title.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;
import com.lib.core.R;
import com.lib.core.generated.callback.Function0;

public class ActivityContentImagePreviewBindingImpl extends ActivityContentImagePreviewBinding implements Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 5 are found by id. Slot 0 (the root LinearLayout) and slot 1 (the TitleView) are
     * located without an entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.saveRL, 2);
        sViewsWithIds.put(R.id.saveIV, 3);
        sViewsWithIds.put(R.id.contentVP, 4);
        sViewsWithIds.put(R.id.indicatorTV, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.lib.widget.title.TitleView mboundView1;
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback27;

    public ActivityContentImagePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, numbered 0 through 5, are enough for the highest index listed in
        // sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityContentImagePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are passed in the superclass parameter order, not slot order; for example,
        // contentVP comes first but sits in slot 4.
        super(bindingComponent, root, 1
            , (com.lib.widget.PreviewViewPager) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.lib.core.generated.callback.Function0(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full rebind. It alone causes setBackClick, and it also refreshes
                // the title through the 0x7 mask.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than vm returns false without touching mVm.
        if (BR.vm == variableId) {
            setVm((com.lib.core.base.activity.mvvm.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.lib.core.base.activity.mvvm.BaseViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 marks the view model as replaced; notifyPropertyChanged then informs
            // observers of this binding.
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
        // Only whole-value changes mark bit 0x1, and returning true has the library request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final kotlin.Unit _internalCallbackInvoke(int sourceId  ) {
        // localize variables for thread safety
        // vm
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // The back click is ignored while no view model is set.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.back();
        }
        return null;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and reset in one locked step, so bits set during the rest of the method
        // survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;
        // vm.pre_title
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.pre_title != null
        boolean vmPreTitleJavaLangObjectNull = false;
        java.lang.String vmPreTitleGet = null;

        // Any of the three bits triggers the title path. A pre-title change alone (0x1) re-reads
        // the same field and updates the text.
        if ((dirtyFlags & 0x7L) != 0) {

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmPreTitle = vm.getPreTitle();
            }
            // Moves the slot-0 listener to whichever field the current vm returns; a null field
            // leaves nothing observed.
            updateRegistration(0, vmPreTitle);


            vmPreTitleJavaLangObjectNull = (vmPreTitle) != (null);
            if (vmPreTitleJavaLangObjectNull) {




                vmPreTitleGet = vmPreTitle.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on full invalidation, so the same callback object stays attached across
            // view-model swaps.
            this.mboundView1.setBackClick(mCallback27);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setTitleValue(vmPreTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.pre_title
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
