/*
 * Binds the connect-info layout to its view model. It locates the layout's fourteen views, keeps a
 * set of dirty bits, and on each rebind pushes the view model's pre-title text and a back action
 * into the title bar. Setting the view model, or a whole-value change to its pre-title
 * ObservableField, sets a bit and asks for a rebind. executeBindings later reads and clears those
 * bits under the object's lock, so setters and view updates never see a half-updated flag word.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;
import com.lib.core.R;
import com.lib.core.generated.callback.Function0;

public class ActivityConnectInfoBindingImpl extends ActivityConnectInfoBinding implements Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id-bearing view to its slot in the bindings array. Slots 0 and 1 are not listed
     * here; they are read back as the root LinearLayout and the TitleView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stateSf, 2);
        sViewsWithIds.put(R.id.rlID, 3);
        sViewsWithIds.put(R.id.tv_address_title, 4);
        sViewsWithIds.put(R.id.tvAddress, 5);
        sViewsWithIds.put(R.id.rlCountry, 6);
        sViewsWithIds.put(R.id.tvCountry, 7);
        sViewsWithIds.put(R.id.rlState, 8);
        sViewsWithIds.put(R.id.tvState, 9);
        sViewsWithIds.put(R.id.rlCity, 10);
        sViewsWithIds.put(R.id.tvCity, 11);
        sViewsWithIds.put(R.id.rlZipCode, 12);
        sViewsWithIds.put(R.id.tvZipCode, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.lib.widget.title.TitleView mboundView1;
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback13;

    public ActivityConnectInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 14 covers slots 0 through 13, matching the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityConnectInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot, id 0, which
        // executeBindings registers for vm.pre_title.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.gturedi.views.StatefulLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag leaves the view's tag free for other use once it has been located.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.lib.core.generated.callback.Function0(this, 1);
        // Starts with bit 0x4 set, so the first executeBindings both installs the back click and
        // sets the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This plain assignment replaces any pending bits with 0x4; since 0x4 also passes
                // the 0x7 mask, everything is still redone.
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
        // Only the vm variable is accepted; any other id leaves state unchanged and returns false.
        if (BR.vm == variableId) {
            setVm((com.lib.core.ui.user.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.lib.core.ui.user.UserViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes the next rebind re-read the title, but it does not reinstall the back
            // click, which needs 0x4.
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
        // Only a whole-value change (BR._all) marks bit 0x1. Returning true lets the library
        // schedule a rebind; other ids are ignored.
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



        // If no view model is set when back is clicked, the click does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.back();
        }
        return null;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits and is not lost.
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

        // For example, after only setVm the flags are 0x2: 0x2 & 0x7 is nonzero, so the title is
        // refreshed, while 0x2 & 0x4 is zero, so the back click is left as is.
        if ((dirtyFlags & 0x7L) != 0) {

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmPreTitle = vm.getPreTitle();
            }
            // Re-registering slot 0 moves the listener onto the current field. When vm or its
            // field is null, no field is observed.
            updateRegistration(0, vmPreTitle);


            vmPreTitleJavaLangObjectNull = (vmPreTitle) != (null);
            if (vmPreTitleJavaLangObjectNull) {




                vmPreTitleGet = vmPreTitle.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setBackClick(mCallback13);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null vm or a null pre-title field sets a null title.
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
