/*
 * Binds the scan-input screen to a BaseViewModel. The submit StateButtonView gets true passed to
 * disable while the model's tempValueStr1 text is null or empty, and clicks on the back ImageView
 * go to the model's finish(). mDirtyFlags records why a rebind is due: 0x1 means the observed text
 * changed, 0x2 a new model, 0x4 a full invalidate. executeBindings consumes those bits under the
 * lock. Observable slot 0 follows the current model's tempValueStr1 field, so a set() on that
 * field re-runs the empty check without any call from the screen.
 */
package com.lib.core.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;

public class ActivityScanInputBindingImpl extends ActivityScanInputBinding implements com.lib.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 2 (root FrameLayout, backIv, submitSbv) have no id entry here; the remaining
        // views map to slots 3 through 17.
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvSearch, 3);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.etSearch, 4);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.loadingInputProgressPanel, 5);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.loadingInputScannedDotView, 6);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.loadingInputScannedTv, 7);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.loadingInputSuccessHintIv, 8);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.loadingInputSuccessPanel, 9);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.loadingWarningMsg, 10);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.loadingWarningMsgTv, 11);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.loadingInputSequenceValueTv, 12);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.loadingInputTrackingValueTv, 13);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.loadingInputDriverValueTv, 14);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.loadingInputRouteValueTv, 15);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.loadingInputErrorCard, 16);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.loadingInputErrorMainTv, 17);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    public ActivityScanInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots cover indices 0 through 17 read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityScanInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.hjq.shape.view.ShapeEditText) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[0]
            , (com.lib.widget.button.StateButtonView) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            );
        // Tags are cleared on the three views that have no id entry, after they have been
        // captured.
        this.backIv.setTag(null);
        this.root.setTag(null);
        this.submitSbv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.lib.core.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x4, which still meets the 0x7 test. The next
                // pass therefore re-reads the text and also re-attaches the back click listener.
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
        // Any other variable id returns false without touching state.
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
            // 0x2 re-runs the empty check against the new model; the back listener, gated on 0x4,
            // stays as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;



        // The model is read once into a local. A null model makes the back click a no-op, and the
        // clicked view argument is not used.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.finish();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmTempValueStr1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTempValueStr1(androidx.databinding.ObservableField<java.lang.String> VmTempValueStr1, int fieldId) {
        // A set() on the ObservableField arrives as BR._all, which marks 0x1 and returns true so a
        // rebind is requested.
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
            // Bits are taken and reset under the lock, so updates made during this pass queue
            // another pass rather than vanish.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.tempValueStr1.get()
        java.lang.String vmTempValueStr1Get = null;
        // vm
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;
        // TextUtils.isEmpty(vm.tempValueStr1.get())
        boolean vmTempValueStr1GetJavaLangObjectNull = false;
        // vm.tempValueStr1
        androidx.databinding.ObservableField<java.lang.String> vmTempValueStr1 = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // read vm != null
                vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                    // read vm.tempValueStr1
                    vmTempValueStr1 = vm.getTempValueStr1();
            }
            // Runs even with a null field, so a previous model's field stops being observed.
            updateRegistration(0, vmTempValueStr1);


                // A null model or null field leaves the text null, which TextUtils.isEmpty treats
                // like an empty string.
                if (vmTempValueStr1 != null) {
                    // read vm.tempValueStr1.get()
                    vmTempValueStr1Get = vmTempValueStr1.get();
                }


                // read TextUtils.isEmpty(vm.tempValueStr1.get())
                vmTempValueStr1GetJavaLangObjectNull = TextUtils.isEmpty(vmTempValueStr1Get);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.backIv.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: text "" or null gives isEmpty true, so true is passed to disable; text "A1"
            // passes false. Before any model is set, the pass started by invalidateAll passes
            // true.
            this.submitSbv.disable(vmTempValueStr1GetJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.tempValueStr1
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
