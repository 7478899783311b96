/*
 * Finds the pickup layout's views by id into a 20-slot array and hands 19 of them to the parent
 * constructor in its parameter order. The root LinearLayout is kept in mboundView0. The view
 * model, set through setVariable or setVm, is only stored. mDirtyFlags, read and written under the
 * object's lock, tracks whether a rebind is pending: invalidateAll sets it and requests a rebind,
 * and executeBindings clears it.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lib.core.BR;
import com.lib.core.R;

public class ActivityPickupBindingImpl extends ActivityPickupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Ids map to slots 1 to 19, with slot 0 reserved for the root. Adding an id-carrying view
        // needs the next free slot and a larger count in the constructor.
        sViewsWithIds.put(R.id.backIV, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.ivSearch, 3);
        sViewsWithIds.put(R.id.llMap, 4);
        sViewsWithIds.put(R.id.mapIV, 5);
        sViewsWithIds.put(R.id.rl_msg, 6);
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.unReadNum, 8);
        sViewsWithIds.put(R.id.mapRL, 9);
        sViewsWithIds.put(R.id.map, 10);
        sViewsWithIds.put(R.id.uploadMapTV, 11);
        sViewsWithIds.put(R.id.llList, 12);
        sViewsWithIds.put(R.id.stateSf, 13);
        sViewsWithIds.put(R.id.uploadRl, 14);
        sViewsWithIds.put(R.id.uploadProgressTV, 15);
        sViewsWithIds.put(R.id.tabs, 16);
        sViewsWithIds.put(R.id.contentVP, 17);
        sViewsWithIds.put(R.id.endPickup, 18);
        sViewsWithIds.put(R.id.tvEndPickup, 19);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPickupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root in 0 and 19 looked-up views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityPickupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order; for example, contentVP comes from 17 and
        // endPickup from 18, ahead of imageView from 7.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (androidx.viewpager.widget.ViewPager) bindings[17]
                , (androidx.cardview.widget.CardView) bindings[18]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[6]
                , (com.gturedi.views.StatefulLayout) bindings[13]
                , (com.google.android.material.tabs.TabLayout) bindings[16]
                , (android.widget.TextView) bindings[2]
                , (com.hjq.shape.view.ShapeTextView) bindings[19]
                , (com.hjq.shape.view.ShapeTextView) bindings[8]
                , (com.hjq.shape.view.ShapeTextView) bindings[11]
                , (com.hjq.shape.view.ShapeTextView) bindings[15]
                , (android.widget.RelativeLayout) bindings[14]
        );
        // The root is the only slot not passed to the parent. Its tag is cleared after mapping,
        // and setRootTag then marks root with this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Begins dirty, so hasPendingBindings is true and a rebind is requested on construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This read uses the same lock as the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A non-null value of the wrong type makes the cast throw ClassCastException. Any id other
        // than BR.vm returns false without touching mVm.
        if (BR.vm == variableId) {
            setVm((com.lib.core.ui.pickup.PickupsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lib.core.ui.pickup.PickupsViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed: the local field count passed to super is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
