/*
 * Binds the user-info layout to a UserViewModel. The only data-driven view is the title, which
 * shows the view model's preTitle text and whose back action calls the view model's back method.
 * Eleven further views are located by id for the base class but receive nothing here. A dirty-flag
 * word guarded by this object's lock links the setters and field callbacks, which set bits and
 * request a rebind, to executeBindings, which consumes them.
 */
package com.lib.core.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set, but the constructor's invalidateAll narrows it to 0x4 before any
     * bind runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.lib.widget.title.TitleView mboundView1;
    /**
     * Made once; because the invoke path reads mVm at call time, swapping the view model needs no
     * new callback.
     */
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback17;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lib.core.R.id.stateSf, 2);
        sViewsWithIds.put(com.lib.core.R.id.tvPhone, 3);
        sViewsWithIds.put(com.lib.core.R.id.tvFirstName, 4);
        sViewsWithIds.put(com.lib.core.R.id.tvLastName, 5);
        sViewsWithIds.put(com.lib.core.R.id.tvMiddleName, 6);
        sViewsWithIds.put(com.lib.core.R.id.rlBirth, 7);
        sViewsWithIds.put(com.lib.core.R.id.tvBirth, 8);
        sViewsWithIds.put(com.lib.core.R.id.rlID, 9);
        sViewsWithIds.put(com.lib.core.R.id.tvID, 10);
        sViewsWithIds.put(com.lib.core.R.id.rlLicense, 11);
        sViewsWithIds.put(com.lib.core.R.id.rlContact, 12);
    }

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Thirteen slots: the root at 0, the title view at 1, and ids 2 to 12 from the table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[11]
                , (com.gturedi.views.StatefulLayout) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the view was located by once mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback17 = new com.lib.core.generated.callback.Function0(this, 1);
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
            // Any remaining bit means executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only vm is accepted; other ids return false and change nothing.
        if (BR.vm == variableId) {
            setVm((com.lib.core.ui.user.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lib.core.ui.user.UserViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // mVm is bindable, so observers of this binding are told it changed before the rebind is
        // requested.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one, matching the count of 1 given to the base constructor, and it
        // holds preTitle.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPreTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPreTitle(androidx.databinding.ObservableField<java.lang.String> VmPreTitle, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPreTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;
        com.lib.core.ui.user.UserViewModel vm = mVm;

        // For example, after setVm with flags 0, dirtyFlags is 0x2, so this block runs and the
        // title updates, while the 0x4 test below fails and the back action stays.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read Vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // Kept outside the null check so that a missing view model still clears slot 0.
                updateRegistration(0, vmPreTitle);


                if (vmPreTitle != null) {
                    // read Vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full invalidation sets this bit, since the callback object never changes.
            this.mboundView1.setBackClick(mCallback17);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model or field, null is written, clearing any earlier title.
            this.mboundView1.setTitleValue(vmPreTitleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId ) {
        // vm.back()
        com.lib.core.ui.user.UserViewModel Vm = mVm;

        // Without a view model the press is ignored.
        if (Vm != null) {



            Vm.back();
        }
        return null;
    }
}
