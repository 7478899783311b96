/*
 * Binds the feedback screen: the title bar shows vm.preTitle, and its back click calls vm.back().
 * Every change is recorded as a bit in mDirtyFlags under this object's lock. 0x1 means the
 * preTitle content changed, 0x2 means the model was replaced, and 0x4 means full initialisation.
 * setVm and the field observer set these bits and request a rebind. executeBindings later takes
 * and clears the bits and updates only the views they affect. Observable slot 0 always follows
 * whichever preTitle field the current model returns.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;
import com.lib.core.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to indices in the bindings array. Indices 0 and 1, the root and the title
        // bar, have no entry because they are found by their binding tags; the highest index, 8,
        // fits the 9 slots requested in mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutForm, 2);
        sViewsWithIds.put(R.id.etProblemDescription, 3);
        sViewsWithIds.put(R.id.tvCharCount, 4);
        sViewsWithIds.put(R.id.imgRV, 5);
        sViewsWithIds.put(R.id.btnSubmit, 6);
        sViewsWithIds.put(R.id.layoutSuccess, 7);
        sViewsWithIds.put(R.id.btnClose, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.lib.widget.title.TitleView titleView;
    // listeners
    @Nullable
    private final kotlin.jvm.functions.Function0 backCallback;

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 9-element array. Each index must agree with
        // sViewsWithIds and with the casts in the private constructor, or a cast fails at
        // construction.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only slot 0 (vm.preTitle) is ever observed.
        super(bindingComponent, root, 1
            , (com.hjq.shape.view.ShapeTextView) bindings[8]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag once the view has been mapped, so the tag used to locate it does not
        // remain on the view.
        this.rootLayout.setTag(null);
        this.titleView = (com.lib.widget.title.TitleView) bindings[1];
        this.titleView.setTag(null);
        // Stores this binding on the root so that a later bind or lookup on the same view returns
        // this instance.
        setRootTag(root);
        // listeners
        backCallback = new com.lib.core.generated.callback.Function0(this, 1);
        // mDirtyFlags starts as all ones, and this call replaces it with 0x4, so the first pass
        // sets the back click and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, not an OR, is enough here because 0x4 lies inside the 0x7
                // mask, so the title is recomputed anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any setVm or observed change until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable exists in this layout; any other id returns false without changing
        // state.
        if (BR.vm == variableId) {
            // A value that is not a BaseViewModel throws ClassCastException here.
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
            // Uses OR so that bits still waiting from an earlier change, such as 0x1, are kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is registered only by updateRegistration(0, vmPreTitle), so object is
                // always that ObservableField.
                return onChangeVmPreTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPreTitle(androidx.databinding.ObservableField<java.lang.String> VmPreTitle, int fieldId) {
        // ObservableField.set reports BR._all, so a new title value sets bit 0x1. Returning true
        // makes the base schedule a rebind.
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPreTitleGet = null;
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;

        // Any of the three bits requires rereading the title. For example, after setVm, 0x2 & 0x7
        // = 0x2 is non-zero, so the title is refreshed, while 0x2 & 0x4 = 0, so the back click is
        // left alone.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // Runs even when vmPreTitle is null, which unregisters the previous model's field
                // so that its later changes no longer mark this binding dirty.
                updateRegistration(0, vmPreTitle);


                // If there is no model or no field, the title is set to null.
                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Needed only on the first pass, because backCallback reads mVm at click time, so
            // replacing the model needs no rewiring.
            this.titleView.setBackClick(backCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Shares the 0x7 condition with the read above, so vmPreTitleGet is always freshly
            // computed when it is applied.
            this.titleView.setTitleValue(vmPreTitleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;
        // vm.back()
        boolean vmBackInVmJavaLangObject0 = false;
        // vm == null
        boolean vmJavaLangObjectNull1 = (vm) == (null);



        // Reads mVm when the click happens; with no model set, the back click does nothing.
        vmJavaLangObjectNull = !vmJavaLangObjectNull1;
        if (vmJavaLangObjectNull) {


            vmBackInVmJavaLangObject0 = true;
        }
        if (vmBackInVmJavaLangObject0) {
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
