/*
 * Binds the location settings screen's title bar to a MainViewModel: the title follows vm.preTitle
 * and back clicks call vm.back(). Changes are recorded as bits in mDirtyFlags under this object's
 * lock (0x1 title content, 0x2 new model, 0x4 initial setup), and a rebind is requested.
 * executeBindings then reads and clears the bits and pushes only what they require. The single
 * observable slot 0 tracks the current model's preTitle field.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;
import com.lib.core.R;

public class ActivityLocationSettingBindingImpl extends ActivityLocationSettingBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only four views need ids here; slots 0 and 1 (the root and the title bar) are found by
        // tag, giving six slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llAddress, 2);
        sViewsWithIds.put(R.id.ivAddress, 3);
        sViewsWithIds.put(R.id.llLocation, 4);
        sViewsWithIds.put(R.id.ivLocation, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.lib.widget.title.TitleView titleView;
    // listeners
    @Nullable
    private final kotlin.jvm.functions.Function0 backCallback;

    public ActivityLocationSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots cover indices 0 to 5; an index added to sViewsWithIds beyond 5 would need this
        // count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLocationSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observable slot is used for vm.preTitle. The ImageViews come from slots 3 and
        // 5, and the rows from 2 and 4.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag once the view has been captured.
        this.rootLayout.setTag(null);
        this.titleView = (com.lib.widget.title.TitleView) bindings[1];
        this.titleView.setTag(null);
        // Records this binding on the root for later lookups of the same view.
        setRootTag(root);
        // listeners
        backCallback = new com.lib.core.generated.callback.Function0(this, 1);
        // Replaces the all-ones initial flags with 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 alone is enough for a full refresh, because every update here is
                // tested against 0x4 or the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any recorded change until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than BR.vm are not used by this layout and return false.
        if (BR.vm == variableId) {
            // Passing anything but a MainViewModel throws ClassCastException.
            setVm((com.lib.core.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lib.core.ui.main.MainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Adds the replaced-model bit without clearing others.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the ObservableField registered during executeBindings.
                return onChangeVmPreTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPreTitle(androidx.databinding.ObservableField<java.lang.String> VmPreTitle, int fieldId) {
        // Reacts only to BR._all, the id ObservableField.set reports, by setting bit 0x1 and
        // asking for a rebind.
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
            // Clearing under the same lock keeps a concurrent setVm from being wiped by this pass.
            mDirtyFlags = 0;
        }
        java.lang.String vmPreTitleGet = null;
        com.lib.core.ui.main.MainViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;

        // For example, the first pass has 0x4, and 0x4 & 0x7 = 4, so both the title and the back
        // click are set.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // Always re-registers slot 0, even with null, so that only the current model's
                // field is observed.
                updateRegistration(0, vmPreTitle);


                // The title stays null without a model or field.
                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Wired only during initialisation; the callback reads mVm on each click, so a new
            // model needs no rewiring.
            this.titleView.setBackClick(backCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The value read above is applied under the same mask.
            this.titleView.setTitleValue(vmPreTitleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.lib.core.ui.main.MainViewModel vm = mVm;
        // vm.back()
        boolean vmBackInVmJavaLangObject0 = false;
        // vm == null
        boolean vmJavaLangObjectNull1 = (vm) == (null);



        // Looks up the model at click time; without one, nothing is called.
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
