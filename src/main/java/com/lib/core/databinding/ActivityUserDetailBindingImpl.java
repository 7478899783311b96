/*
 * Binds the user-detail layout to a UserViewModel, pushing the view model's preTitle text and a
 * back action into the title view. All methods share one dirty-flag word: 0x1 when the observed
 * preTitle field fires, 0x2 when a new view model is set, and 0x4 for a full invalidation. Setters
 * and change callbacks set bits and request a rebind, and executeBindings later reads and clears
 * them to choose which views to update. The back action calls into this object, which forwards it
 * to the current view model.
 */
package com.lib.core.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;

public class ActivityUserDetailBindingImpl extends ActivityUserDetailBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.lib.widget.title.TitleView mboundView1;
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback18;

    static {
        sIncludes = null;
        // Slots 2 to 19 come from this id table, while slots 0 and 1, the root and the title view,
        // are located without ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lib.core.R.id.tv7Day, 2);
        sViewsWithIds.put(com.lib.core.R.id.tv30Day, 3);
        sViewsWithIds.put(com.lib.core.R.id.tv60Day, 4);
        sViewsWithIds.put(com.lib.core.R.id.tv90Day, 5);
        sViewsWithIds.put(com.lib.core.R.id.stateSf, 6);
        sViewsWithIds.put(com.lib.core.R.id.refreshLay, 7);
        sViewsWithIds.put(com.lib.core.R.id.tvDelivered, 8);
        sViewsWithIds.put(com.lib.core.R.id.tvComplaints, 9);
        sViewsWithIds.put(com.lib.core.R.id.tvUndeliverable, 10);
        sViewsWithIds.put(com.lib.core.R.id.tvMissing, 11);
        sViewsWithIds.put(com.lib.core.R.id.pieChart, 12);
        sViewsWithIds.put(com.lib.core.R.id.tvDeliveredValue, 13);
        sViewsWithIds.put(com.lib.core.R.id.tvComplaintsValue, 14);
        sViewsWithIds.put(com.lib.core.R.id.tvUndeliverableValue, 15);
        sViewsWithIds.put(com.lib.core.R.id.tvMissingValue, 16);
        sViewsWithIds.put(com.lib.core.R.id.tvListTitle, 17);
        sViewsWithIds.put(com.lib.core.R.id.tvListSize, 18);
        sViewsWithIds.put(com.lib.core.R.id.rvList, 19);
    }

    public ActivityUserDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Requests 20 slots, indices 0 to 19, one per view mapped here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityUserDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The count 1 reserves one observable slot, which is used for preTitle; each cast must
        // match the view type at that index in the layout.
        super(bindingComponent, root, 1
                , (com.github.mikephil.charting.charts.PieChart) bindings[12]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (com.gturedi.views.StatefulLayout) bindings[6]
                , (com.hjq.shape.view.ShapeTextView) bindings[3]
                , (com.hjq.shape.view.ShapeTextView) bindings[4]
                , (com.hjq.shape.view.ShapeTextView) bindings[2]
                , (com.hjq.shape.view.ShapeTextView) bindings[5]
                , (com.hjq.shape.view.ShapeTextView) bindings[9]
                , (android.widget.TextView) bindings[14]
                , (com.hjq.shape.view.ShapeTextView) bindings[8]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[17]
                , (com.hjq.shape.view.ShapeTextView) bindings[11]
                , (android.widget.TextView) bindings[16]
                , (com.hjq.shape.view.ShapeTextView) bindings[10]
                , (android.widget.TextView) bindings[15]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.lib.core.generated.callback.Function0(this, 1);
        // Runs the first full bind, so the back action is installed even if setVm is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 is inside the 0x7 title mask and is the only bit
                // tested for the back action, so it alone refreshes every view.
                mDirtyFlags = 0x4L;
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
            // Bit 0x2 is within the 0x7 mask but not 0x4, so from flags 0 the next pass re-reads
            // and re-registers preTitle yet leaves the back action as it was installed.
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
        // ObservableField reports a new value under BR._all; that sets bit 0x1 and returning true
        // asks for a rebind, while other ids are ignored.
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
            // Reading and clearing in one locked step means a change arriving during the update
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPreTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;
        com.lib.core.ui.user.UserViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read Vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // Replaces the registration in slot 0; passing null when there is no view model
                // drops the old field so it stops triggering rebinds.
                updateRegistration(0, vmPreTitle);


                if (vmPreTitle != null) {
                    // read Vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setBackClick(mCallback18);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setTitleValue(vmPreTitleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId ) {
        // vm.back()
        com.lib.core.ui.user.UserViewModel Vm = mVm;

        // mVm is read when the back action fires, so it follows the latest setVm; with no view
        // model the press does nothing.
        if (Vm != null) {



            Vm.back();
        }
        return null;
    }
}
