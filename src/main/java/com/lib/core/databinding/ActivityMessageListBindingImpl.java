/*
 * Binds the message-list layout to a MessageViewModel. The title view's text follows the view
 * model's preTitle observable, and its back click calls vm.back(). Changes only set dirty bits and
 * request a rebind, and executeBindings later reads the bits and updates the title. One callback
 * object, created with this binding as Listener, carries back clicks into _internalCallbackInvoke,
 * which looks up mVm when clicked.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;

public class ActivityMessageListBindingImpl extends ActivityMessageListBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 belong to the views with ids. Slots 0 and 1, the root LinearLayout and the
        // TitleView, are not mapped here and are cast in the constructor.
        sViewsWithIds.put(com.lib.core.ResourceIds.id.stateSf, 2);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.refreshLay, 3);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.selectRV, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.lib.widget.title.TitleView mboundView1;
    // callbacks
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback10;

    public ActivityMessageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 5-entry array, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMessageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field is watched: vm.preTitle in slot 0.
        super(bindingComponent, root, 1
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.gturedi.views.StatefulLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.lib.core.generated.callback.Function0(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes both the 0x7 title check and the 0x4 back-click check.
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
            setVm((com.lib.core.ui.message.MessageViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Storing a new or null vm sets bit 0x2, which refreshes the title text but leaves the back
     * click as set. The click still uses the new vm since it reads mVm when invoked.
     */
    @Override
    public void setVm(@Nullable com.lib.core.ui.message.MessageViewModel Vm) {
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
        // A whole-field change (BR._all) sets bit 0x1 and returns true; any other property id
        // returns false.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes made during the pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPreTitleGet = null;
        com.lib.core.ui.message.MessageViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle1 = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.preTitle
                    vmPreTitle1 = vm.getPreTitle();
                }
                // Watches the current preTitle field in slot 0, or stops watching when vm is null.
                updateRegistration(0, vmPreTitle1);


                if (vmPreTitle1 != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle1.get();
                }
        }
        // Runs only on the first pass and after invalidateAll; setVm does not re-set the callback.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setBackClick(((kotlin.jvm.functions.Function0) (mCallback10)));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null vm or field leaves the title value null.
            this.mboundView1.setTitleValue(vmPreTitleGet);
        }
    }
    /**
     * sourceId is ignored since id 1 is the only callback. Reading mVm once into a local keeps the
     * check and the back() call on the same object, and a null vm makes the click a no-op.
     */
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // localize variables for thread safety
        // vm
        com.lib.core.ui.message.MessageViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.back();
        }
        return null;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.preTitle
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
