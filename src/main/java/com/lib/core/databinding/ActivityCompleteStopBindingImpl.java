/*
 * Keeps the stop-completion layout's title view in step with a DeliveriesViewModel: the title text
 * follows the model's preTitle field, and pressing back calls the model's back method. setVm,
 * invalidateAll and the preTitle observer record pending work as bits in mDirtyFlags under the
 * object lock. executeBindings takes a snapshot of those bits, clears them, and then refreshes
 * only the views they cover. During that pass the current preTitle field is registered as local
 * field 0, so setting it later calls onFieldChange and schedules another pass.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;

public class ActivityCompleteStopBindingImpl extends ActivityCompleteStopBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each id'd view to a slot in a 17-entry array. The root and the title view fill
        // slots 0 and 1 without appearing here, so the listed ids start at 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lib.core.R.id.stateSf, 2);
        sViewsWithIds.put(com.lib.core.R.id.tvAddress, 3);
        sViewsWithIds.put(com.lib.core.R.id.rlSelect, 4);
        sViewsWithIds.put(com.lib.core.R.id.tvSelect, 5);
        sViewsWithIds.put(com.lib.core.R.id.imgRV, 6);
        sViewsWithIds.put(com.lib.core.R.id.llSign, 7);
        sViewsWithIds.put(com.lib.core.R.id.nameET, 8);
        sViewsWithIds.put(com.lib.core.R.id.signRL, 9);
        sViewsWithIds.put(com.lib.core.R.id.signIV, 10);
        sViewsWithIds.put(com.lib.core.R.id.signTV, 11);
        sViewsWithIds.put(com.lib.core.R.id.rl_id_scan, 12);
        sViewsWithIds.put(com.lib.core.R.id.tv_id_scan, 13);
        sViewsWithIds.put(com.lib.core.R.id.id_scan_verified, 14);
        sViewsWithIds.put(com.lib.core.R.id.tvTips, 15);
        sViewsWithIds.put(com.lib.core.R.id.tvSave, 16);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.lib.widget.title.TitleView mboundView1;
    // listener
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback19;
    /**
     * Begins with all bits set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;
    public ActivityCompleteStopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityCompleteStopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are listed in the base constructor's parameter order, so, for example,
        // idScanVerified from slot 14 is passed first.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.hjq.shape.view.ShapeEditText) bindings[8]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[12]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (com.gturedi.views.StatefulLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (com.hjq.shape.view.ShapeTextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.lib.core.generated.callback.Function0(this, 1);
        // Marks both the back click and the title for the first executeBindings pass.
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
            // Replaces the flags with the single bit that means everything must be refreshed,
            // including the back callback, which no other bit sets.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves mVm and the flags untouched.
        if (BR.vm == variableId) {
            setVm((com.lib.core.ui.deliveries.DeliveriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.lib.core.ui.deliveries.DeliveriesViewModel Vm) {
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
        // ObservableField.set notifies with BR._all, so each change of the title string sets 0x1
        // and returns true; other ids return false.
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
            // The clear happens inside the lock, so bits added by another thread after this point
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPreTitleGet = null;
        com.lib.core.ui.deliveries.DeliveriesViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;

        // Example: a preTitle change leaves only 0x1, so 0x1 & 0x7 = 1 reads and shows the new
        // title, while 0x1 & 0x4 = 0 leaves the back click as it was.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // Swaps the observer onto the field read just now. A null model passes null here,
                // which only removes the old registration.
                updateRegistration(0, vmPreTitle);


                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setBackClick(this.mCallback19);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // vmPreTitleGet stays null when the model or its field is null, so the title view then
            // receives null.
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


            // The model is looked up when the click happens rather than captured earlier, so a
            // later setVm takes effect; with mVm null the click is ignored.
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
