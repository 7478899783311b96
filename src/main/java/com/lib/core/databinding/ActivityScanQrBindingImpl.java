/*
 * Holds the view references for the QR scanning screen and runs a rebind cycle that has no
 * expressions to evaluate. The static table maps 32 view ids to slots 1 to 32 of the array that
 * mapBindings fills, and slot 0 is left for the root layout. The private constructor hands those
 * slots to the parent constructor in that constructor's parameter order. After construction the
 * dirty flag is set and a rebind is requested. executeBindings only clears the flag, so
 * hasPendingBindings reports true only between an invalidation and the next rebind pass.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityScanQrBindingImpl extends ActivityScanQrBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No other layouts are included, so mapBindings receives null for that argument.
        sIncludes = null;
        // Each entry gives a view id its slot number. The slot is the array index the private
        // constructor reads when casting, so changing a number here without changing the matching
        // cast hands the wrong view to the parent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lib.core.R.id.backIv, 1);
        sViewsWithIds.put(com.lib.core.R.id.tvTitle, 2);
        sViewsWithIds.put(com.lib.core.R.id.previewView, 3);
        sViewsWithIds.put(com.lib.core.R.id.maskView, 4);
        sViewsWithIds.put(com.lib.core.R.id.loadingScanFrame, 5);
        sViewsWithIds.put(com.lib.core.R.id.loadingScanDashView, 6);
        sViewsWithIds.put(com.lib.core.R.id.loadingTopStartIv, 7);
        sViewsWithIds.put(com.lib.core.R.id.loadingTopEndIv, 8);
        sViewsWithIds.put(com.lib.core.R.id.loadingBottomStartIv, 9);
        sViewsWithIds.put(com.lib.core.R.id.loadingBottomEndIv, 10);
        sViewsWithIds.put(com.lib.core.R.id.loadingProgressPanel, 11);
        sViewsWithIds.put(com.lib.core.R.id.loadingScannedDotView, 12);
        sViewsWithIds.put(com.lib.core.R.id.loadingScannedTv, 13);
        sViewsWithIds.put(com.lib.core.R.id.llTop, 14);
        sViewsWithIds.put(com.lib.core.R.id.packageTv, 15);
        sViewsWithIds.put(com.lib.core.R.id.loadingSuccessHintIv, 16);
        sViewsWithIds.put(com.lib.core.R.id.loadingToolsGroup, 17);
        sViewsWithIds.put(com.lib.core.R.id.loadingLightSIV, 18);
        sViewsWithIds.put(com.lib.core.R.id.loadingKeyboardCv, 19);
        sViewsWithIds.put(com.lib.core.R.id.loadingSuccessPanel, 20);
        sViewsWithIds.put(com.lib.core.R.id.loadingWarningMsg, 21);
        sViewsWithIds.put(com.lib.core.R.id.loadingWarningMsgTv, 22);
        sViewsWithIds.put(com.lib.core.R.id.loadingSequenceValueTv, 23);
        sViewsWithIds.put(com.lib.core.R.id.loadingTrackingValueTv, 24);
        sViewsWithIds.put(com.lib.core.R.id.loadingDriverValueTv, 25);
        sViewsWithIds.put(com.lib.core.R.id.loadingRouteValueTv, 26);
        sViewsWithIds.put(com.lib.core.R.id.loadingErrorCard, 27);
        sViewsWithIds.put(com.lib.core.R.id.loadingErrorMainTv, 28);
        sViewsWithIds.put(com.lib.core.R.id.loadingErrorSubTv, 29);
        sViewsWithIds.put(com.lib.core.R.id.cardView, 30);
        sViewsWithIds.put(com.lib.core.R.id.lightCv, 31);
        sViewsWithIds.put(com.lib.core.R.id.lightBg, 32);
    }

    public ActivityScanQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 33 is the array size: slot 0 for the root plus the 32 mapped ids. A smaller size
        // would leave no room for the highest slot, 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityScanQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. The arguments follow the parent
        // constructor's order, not slot order: slot 1 comes first, slot 30 second, and slot 0, the
        // root LinearLayout, third.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[30]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (com.hjq.shape.view.ShapeImageView) bindings[19]
            , (com.hjq.shape.view.ShapeImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.lib.core.widget.scan.EcMaskView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (androidx.camera.view.PreviewView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag mapBindings used to find the root layout, so the view no longer carries
        // that lookup marker.
        this.content.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class sets. Setting it marks the whole layout as
                // needing a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings write it
            // under, so a half-finished update is never seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, yet this reports success for any id without storing
        // the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, a rebind consists only of clearing the flags under the
            // lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
