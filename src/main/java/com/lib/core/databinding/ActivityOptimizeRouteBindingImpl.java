/*
 * Binds the optimize-route layout's views to typed fields and tracks whether a rebind is pending.
 * The public constructor has mapBindings fill a 20-slot array from root, using sViewsWithIds to
 * place each id-carrying view at its slot. The private constructor then passes those slots to the
 * parent. setVm only stores the view model. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the object's lock.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lib.core.BR;
import com.lib.core.R;

public class ActivityOptimizeRouteBindingImpl extends ActivityOptimizeRouteBinding {
        
        /**
         * No included layouts are mapped, so mapBindings receives null here and finds views
         * through sViewsWithIds.
         */
        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        @Nullable
        private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
        static {
            // Each entry maps a view id to its slot in the bindings array. Slot 0 is left for the
            // root, so ids fill slots 1 to 19.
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
            sViewsWithIds.put(R.id.btn_my_location, 17);
            sViewsWithIds.put(R.id.tvSuccess, 18);
            sViewsWithIds.put(R.id.tvConfirm, 19);
        }

        public ActivityOptimizeRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // The count 20 covers slot 0 for the root plus the 19 slots named in sViewsWithIds.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
        }
        private ActivityOptimizeRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Arguments follow the parent constructor's parameter order, not slot order. For
            // example, Rl comes first from slot 5, and the root RelativeLayout from slot 0 sits
            // just before tvConfirm's slot 19. The leading 0 is the number of observed local
            // fields.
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
            // Clearing this tag and then calling setRootTag leaves root tagged with this binding,
            // so the binding can be found from the view later.
            this.mapRL.setTag(null);
            setRootTag(root);
            // Starts with a rebind requested, so hasPendingBindings is true right after
            // construction.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            // Any nonzero value means work is pending. The lock keeps this write consistent with
            // the read in hasPendingBindings and the reset in executeBindings.
            synchronized(this) {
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
            // Only BR.vm is accepted, and any other id returns false. A non-null value of the
            // wrong type makes the cast throw ClassCastException.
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
            // Only stores the reference: no flag is set and no rebind is requested, and
            // executeBindings reads nothing from it.
            this.mVm = Vm;
        }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // The local field count passed to super is 0, so nothing is observed and there is no
            // change to handle.
            return false;
        }

        @Override
        public void executeBindings() {
            synchronized(this) {
                // There are no binding expressions, so resetting the flags is the entire rebind.
                mDirtyFlags = 0;
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
}
