/*
 * Concrete binding for fragment_scan_list_children, whose root is a LinearLayout containing the
 * StatefulLayout, the refresh layout and the RecyclerView. The public constructor maps the views
 * into a four-slot array by id and passes them to the abstract parent, keeps the root itself in a
 * private field, and requests a first rebind. setVm and setVariable only store a BaseViewModel.
 * executeBindings just zeroes the dirty flags, so the model never reaches the views.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;
import com.lib.core.ResourceIds;

public class FragmentScanListChildrenBindingImpl extends FragmentScanListChildrenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These are array slots for mapBindings, so the constructor reads sf from index 1, sm from
        // 2 and rv from 3, with index 0 reserved for the root.
        sViewsWithIds.put(ResourceIds.id.sf, 1);
        sViewsWithIds.put(ResourceIds.id.sm, 2);
        sViewsWithIds.put(ResourceIds.id.rv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentScanListChildrenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 is the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentScanListChildrenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.gturedi.views.StatefulLayout) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        // The root is not one of the parent's public fields, so it is kept here, and its tag is
        // cleared before setRootTag sets the binding tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // clears it.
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
        // Only BR.vm is handled and any other id returns false; a non-BaseViewModel value throws
        // ClassCastException.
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
        // Stores the model without marking dirty or requesting a rebind.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
