/*
 * Fills the activity_optimize_pickup_route binding by mapping twenty views into an array once and
 * tracking pending rebinds with a single dirty-flag word. The static id table decides each view's
 * slot, and the private constructor passes those slots to the parent in the parent's parameter
 * order before marking the binding dirty. invalidateAll sets mDirtyFlags, hasPendingBindings reads
 * it, and executeBindings clears it, each under the instance lock. setVariable routes the vm id to
 * setVm, which only stores the PickupsViewModel.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;
import com.lib.core.R;

public class ActivityOptimizePickupRouteBindingImpl extends ActivityOptimizePickupRouteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids take slots 1 to 19; slot 0 is the root, which the constructor uses as mapRL.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.backSuccessIV, 2);
        sViewsWithIds.put(R.id.tvRouteName, 3);
        sViewsWithIds.put(R.id.tvOptimizeLoading, 4);
        sViewsWithIds.put(R.id.Rl, 5);
        sViewsWithIds.put(R.id.backIV, 6);
        sViewsWithIds.put(R.id.llStart, 7);
        sViewsWithIds.put(R.id.edStart, 8);
        sViewsWithIds.put(R.id.icStartDelete, 9);
        sViewsWithIds.put(R.id.llEnd, 10);
        sViewsWithIds.put(R.id.edEnd, 11);
        sViewsWithIds.put(R.id.icEndDelete, 12);
        sViewsWithIds.put(R.id.ivChange, 13);
        sViewsWithIds.put(R.id.llControl, 14);
        sViewsWithIds.put(R.id.tvReset, 15);
        sViewsWithIds.put(R.id.tvOptimize, 16);
        // The resource id is btn_my_location, and slot 17 becomes the btnMyLocation field, so the
        // table and the constructor must stay in step.
        sViewsWithIds.put(R.id.btn_my_location, 17);
        sViewsWithIds.put(R.id.tvSuccess, 18);
        sViewsWithIds.put(R.id.tvConfirm, 19);
    }

    public ActivityOptimizePickupRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: the root plus the nineteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityOptimizePickupRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow field order; for example, Rl comes from bindings[5] and backIV from
        // bindings[6], as the table above sets them.
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[10]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.lib.widget.button.StateButtonView) bindings[19]
            , (com.lib.widget.button.StateButtonView) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (com.lib.widget.button.StateButtonView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[18]
            );
        // mapRL is the root here, so its tag is cleared before setRootTag stores this binding on
        // it.
        this.mapRL.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a pending rebind, and executeBindings resets it to 0.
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
        // Any other id returns false; a vm value of the wrong type throws ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.lib.core.ui.pickup.PickupsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lib.core.ui.pickup.PickupsViewModel Vm) {
        // Stores the reference only; it sets no dirty bit and requests no rebind.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount was passed as 0, so there are no observed fields to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view values are written; clearing only ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
