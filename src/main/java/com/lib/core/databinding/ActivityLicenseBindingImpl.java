/*
 * Drives the license screen's title bar: it shows the UserViewModel's preTitle and forwards back
 * clicks to vm.back(). Requests to update are kept as bits in mDirtyFlags under this object's
 * lock, with 0x1 for new preTitle content, 0x2 for a replaced model, and 0x4 for initialisation.
 * executeBindings consumes those bits in one pass. setVm, the slot-0 field observer, and
 * invalidateAll only set bits and schedule that pass, so several changes in a row produce one view
 * update.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;
import com.lib.core.R;

public class ActivityLicenseBindingImpl extends ActivityLicenseBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id to index table for the nine-slot bindings array. The root (0) and the title bar (1)
        // are omitted because tags identify them; for example, tvID lands in slot 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stateSf, 2);
        sViewsWithIds.put(R.id.rlState, 3);
        sViewsWithIds.put(R.id.tvIssue, 4);
        sViewsWithIds.put(R.id.rlExpiration, 5);
        sViewsWithIds.put(R.id.tvExpiration, 6);
        sViewsWithIds.put(R.id.rlID, 7);
        sViewsWithIds.put(R.id.tvID, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.lib.widget.title.TitleView titleView;
    // listeners
    @Nullable
    private final kotlin.jvm.functions.Function0 backCallback;

    public ActivityLicenseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 here must cover the largest index in sViewsWithIds plus one, otherwise mapBindings
        // cannot store slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLicenseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is enough because only vm.preTitle is watched. The casts pick slots
        // by name, for example rlExpiration takes slot 5 and rlState takes slot 3.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.gturedi.views.StatefulLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the tag used for lookup now that the view is held directly.
        this.rootLayout.setTag(null);
        this.titleView = (com.lib.widget.title.TitleView) bindings[1];
        this.titleView.setTag(null);
        // Attaches this binding to the root view so that binding the same view again finds this
        // instance.
        setRootTag(root);
        // listeners
        backCallback = new com.lib.core.generated.callback.Function0(this, 1);
        // Schedules the first pass with bit 0x4, which discards the all-ones start value of
        // mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits, but 0x4 alone still makes executeBindings redo
                // everything in the 0x7 group.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a pass is owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than BR.vm is not part of this layout and reports false.
        if (BR.vm == variableId) {
            // Throws ClassCastException for an object that is not a UserViewModel.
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
            // Sets the replaced-model bit while keeping any bits already pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        // The views are not touched here; the rebind request defers the update to executeBindings.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is ever registered, and it always holds the preTitle field.
                return onChangeVmPreTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPreTitle(androidx.databinding.ObservableField<java.lang.String> VmPreTitle, int fieldId) {
        // Changes reported for other property ids are ignored; BR._all, which ObservableField.set
        // sends, sets bit 0x1 and returns true to request a rebind.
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
            // Taking the flags and zeroing them together means an update that arrives mid-pass is
            // not cleared by this pass.
            mDirtyFlags = 0;
        }
        java.lang.String vmPreTitleGet = null;
        com.lib.core.ui.user.UserViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;

        // For example, a preTitle change alone gives 0x1, and 0x1 & 0x7 = 1, so the title is
        // reread; 0x1 & 0x4 = 0, so the back click is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // Moves observation to the current field, or drops it when the field is null, so
                // an old model cannot trigger updates.
                updateRegistration(0, vmPreTitle);


                // A null model or field yields a null title value.
                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Wired once because the callback looks up mVm on each click.
            this.titleView.setBackClick(backCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Applied under the same mask as the read, so a stale title is never pushed.
            this.titleView.setTitleValue(vmPreTitleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.lib.core.ui.user.UserViewModel vm = mVm;
        // vm.back()
        boolean vmBackInVmJavaLangObject0 = false;
        // vm == null
        boolean vmJavaLangObjectNull1 = (vm) == (null);



        // The model is read at click time; if none has been set yet, the click is ignored.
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
