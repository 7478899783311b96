/*
 * Binds a layout whose root is a StatefulLayout holding a SmartRefreshLayout and a RecyclerView.
 * The public constructor has mapBindings collect the views into an array, and the private one
 * hands them to the superclass, tags the root and schedules a first rebind. A DeliveriesViewModel
 * can be stored through setVm or setVariable. executeBindings only clears the dirty flags, so
 * storing a model never writes anything into the views.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;
import com.lib.core.ResourceIds;

public class FragmentPickupBindingImpl extends FragmentPickupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are slots in the array that mapBindings fills; slot 0 is left for the root
        // view, which the constructor casts to StatefulLayout.
        sViewsWithIds.put(ResourceIds.id.refreshLay, 1);
        sViewsWithIds.put(ResourceIds.id.rvOrder, 2);
    }

    public FragmentPickupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 is the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPickupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.gturedi.views.StatefulLayout) bindings[0]
            );
        // Clears the tag that mapBindings read on the root, then setRootTag tags the root with
        // this binding.
        this.stateSf.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks work as pending; hasPendingBindings stays true until
                // executeBindings resets the flags to zero.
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
        // Only BR.vm is accepted; any other id returns false. A value of the wrong type throws
        // ClassCastException from the cast.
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
        // Only stores the model; it neither marks anything dirty nor calls requestRebind.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Lock on this, matching invalidateAll and hasPendingBindings, so the flag reset cannot
        // interleave with a concurrent invalidation.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
