/*
 * Maps the three views of fragment_deliveries into the base class without binding any data: no
 * observable is registered, setVm only stores the view model, and executeBindings merely clears
 * the dirty flags.
 */
package com.lib.core.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;

public class FragmentDeliveriesBindingImpl extends FragmentDeliveriesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The root, the StatefulLayout, takes slot 0, so the table fills slots 1 and 2.
        sViewsWithIds.put(com.lib.core.R.id.refreshLay, 1);
        sViewsWithIds.put(com.lib.core.R.id.rvOrder, 2);
    }


    public FragmentDeliveriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDeliveriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The count is 0 because nothing is observed; bindings[0], the root, becomes stateSf.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.gturedi.views.StatefulLayout) bindings[0]
            );
        this.stateSf.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit used, and it keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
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
    public void setVm(@Nullable com.lib.core.ui.deliveries.DeliveriesViewModel Vm) {
        // Sets no dirty bit and requests no rebind, since no view reads the model.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no change is handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does, and it ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
