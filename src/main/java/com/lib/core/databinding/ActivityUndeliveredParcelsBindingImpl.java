/*
 * Binds the activity_undelivered_parcels layout to a DeliveriesViewModel, showing the model's
 * preTitle on a TitleView and routing the TitleView's back click to the model. setVm marks bit
 * 0x2, a change to preTitle marks 0x1, and invalidateAll marks 0x4 for a full bind.
 * executeBindings takes and clears these bits under the lock, re-reads preTitle whenever any bit
 * is set, and attaches backCallback only on a full bind.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;
import com.lib.core.R;

public class ActivityUndeliveredParcelsBindingImpl extends ActivityUndeliveredParcelsBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only listRV is found by id, in slot 2; slots 0 and 1 hold the root LinearLayout and the
        // TitleView, which stay in private fields.
        sViewsWithIds.put(R.id.listRV, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.lib.widget.title.TitleView mboundView1;
    // listeners
    @Nullable
    private final kotlin.jvm.functions.Function0 backCallback;

    public ActivityUndeliveredParcelsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 covers slots 0, 1 and 2, all read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityUndeliveredParcelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, id 0, is used for preTitle.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags of both private views before setRootTag stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        backCallback = new com.lib.core.generated.callback.Function0(this, 1);
        // Sets only bit 0x4 so the first pass attaches the back click and sets the title.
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
        // Bit 0x2 makes the next executeBindings read preTitle from the new model;
        // notifyPropertyChanged reports the vm change to this binding's listeners.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered preTitle field, is handled; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPreTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPreTitle(androidx.databinding.ObservableField<java.lang.String> VmPreTitle, int fieldId) {
        // A BR._all notification marks bit 0x1 and returns true; other field ids change nothing.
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
        // The model is read once into a local, so the check and the back call use the same one;
        // with no model the click is ignored, and null is returned either way.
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
            // Taking the flags and resetting them inside the lock keeps a change made during this
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;
        java.lang.String vmPreTitleGet = null;

        // Bit mask 0x7 matches any of the three bits; for example, a preTitle change gives 0x1,
        // which re-reads the title here but skips the 0x4 block.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // Also called with null, which stops watching the preTitle field of a replaced
                // model.
                updateRegistration(0, vmPreTitle);

                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        // backCallback is fixed after construction, so only the full bind attaches it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setBackClick(this.backCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Sets the title to null when there is no model or no preTitle.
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
