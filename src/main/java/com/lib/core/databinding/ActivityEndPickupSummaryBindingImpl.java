/*
 * Connects the end-of-pickup summary layout to a PickupsViewModel: the TitleView's text follows
 * the model's observable preTitle, and its back button calls back() on the model. Each change
 * source sets its own bit in mDirtyFlags (0x1 for a preTitle value, 0x2 for a new model, 0x4 for a
 * full rebind) and requests a rebind. executeBindings reads and resets the bits and applies only
 * the updates they select. The back button's Function0 callback calls into
 * _internalCallbackInvoke.
 */
package com.lib.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lib.core.BR;
import com.lib.core.ResourceIds;
import com.lib.widget.title.TitleView;

public class ActivityEndPickupSummaryBindingImpl extends ActivityEndPickupSummaryBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives each view id its slot in the bindings array, 2 through 13; slot 0 is the root
        // LinearLayout and slot 1 the TitleView, both found without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.id.stateSf, 2);
        sViewsWithIds.put(ResourceIds.id.routeSummary, 3);
        sViewsWithIds.put(ResourceIds.id.routeContent, 4);
        sViewsWithIds.put(ResourceIds.id.ivQrcode, 5);
        sViewsWithIds.put(ResourceIds.id.rlScanned, 6);
        sViewsWithIds.put(ResourceIds.id.tvConfirm, 7);
        sViewsWithIds.put(ResourceIds.id.tvUndeliveredTitle, 8);
        sViewsWithIds.put(ResourceIds.id.undeliveredRV, 9);
        sViewsWithIds.put(ResourceIds.id.tvNotAttemptedTitle, 10);
        sViewsWithIds.put(ResourceIds.id.unNotAttemptedRV, 11);
        sViewsWithIds.put(ResourceIds.id.endPickup, 12);
        sViewsWithIds.put(ResourceIds.id.tvEndPickup, 13);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TitleView mboundView1;
    @Nullable
    private final kotlin.jvm.functions.Function0 backCallback;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityEndPickupSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the length of the bindings array, one slot for each index 0 to 13 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityEndPickupSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; preTitle is the only one, at index 0.
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[12]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (com.gturedi.views.StatefulLayout) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (com.hjq.shape.view.ShapeTextView) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        backCallback = new com.lib.core.generated.callback.Function0(this, 1);
        // Overwrites the starting -1 with 0x4 and asks for the first pass, which sets both the
        // back click and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only the vm id is accepted; other ids return false and leave the binding unchanged.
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
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 & 0x7 is nonzero but 0x2 & 0x4 is zero, so the next pass updates the title and
            // keeps the existing back callback.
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
        // Changes announced with another field id return false and mark nothing; only BR._all sets
        // bit 0x1.
        if (fieldId == com.lib.core.BR._all) {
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
            // Taking and zeroing the flags in one locked step means a change made while the views
            // update below sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPreTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;
        com.lib.core.ui.pickup.PickupsViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // Registering on every pass, with null too, moves the listener to the current
                // model's field and drops the old one.
                updateRegistration(0, vmPreTitle);


                // A missing model or field leaves vmPreTitleGet null, and the title is then set to
                // null.
                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full rebind reassigns the click callback; a model swap does not need it,
            // because the callback looks up mVm on each click.
            this.mboundView1.setBackClick(backCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setTitleValue(vmPreTitleGet);
        }
    }

    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // sourceId is ignored since the single callback uses source 1; a click before any model is
        // set does nothing, and null is returned.
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.back();
        }
        return null;
    }
}
