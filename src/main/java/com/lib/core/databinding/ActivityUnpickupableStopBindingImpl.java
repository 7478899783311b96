/*
 * Binds activity_unpickupable_stop: it collects the layout's views, tracks changed inputs in a
 * dirty-flag bitmask and pushes the view model's preTitle text and a back-click callback into the
 * TitleView. setVm and changes to vm.preTitle set bits and request a rebind. executeBindings then
 * takes and clears the mask under the instance lock, moves the observer to the current preTitle
 * field and updates only the views whose inputs changed. A back click reaches
 * _internalCallbackInvoke, which calls vm.back() when a view model is set.
 */
package com.lib.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lib.core.BR;
import com.lib.core.R;

public class ActivityUnpickupableStopBindingImpl extends ActivityUnpickupableStopBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array filled by mapBindings; slots
        // 0 and 1 are left out of this map, yet the constructor still reads them from the array.
        sViewsWithIds.put(R.id.stateSf, 2);
        sViewsWithIds.put(R.id.tvAddress, 3);
        sViewsWithIds.put(R.id.rlSelect, 4);
        sViewsWithIds.put(R.id.tvSelect, 5);
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.goMsg, 7);
        sViewsWithIds.put(R.id.goContact, 8);
        sViewsWithIds.put(R.id.imgRV, 9);
        sViewsWithIds.put(R.id.tvTips, 10);
        sViewsWithIds.put(R.id.tvSave, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.lib.widget.title.TitleView mboundView1;
    // listeners
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback14;

    public ActivityUnpickupableStopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size, giving slots 0 to 11 to match the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityUnpickupableStopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: only vm.preTitle, tracked as local field 0 in
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 1
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[8]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[4]
            , (com.gturedi.views.StatefulLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The view is now held in a field, so its tag is cleared once lookup is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.lib.core.generated.callback.Function0(this, 1);
        // Marks everything dirty so the first executeBindings sets both the back click and the
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of OR-ing it in; executeBindings tests 0x7 for the title, so
                // 0x4 alone still re-reads the title and also re-sets the back click.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whatever its meaning, counts as a pending update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id returns false and changes nothing.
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
            // Bit 0x2 marks the view model as changed; notifyPropertyChanged tells observers of
            // this binding, then a rebind is scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the preTitle ObservableField that executeBindings registered.
                return onChangeVmPreTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPreTitle(androidx.databinding.ObservableField<java.lang.String> VmPreTitle, int fieldId) {
        // Only a BR._all notification marks the title dirty; any other field id returns false, so
        // no rebind follows.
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
            // The mask is copied and cleared inside the lock so that bits set while the views
            // update start a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPreTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;
        com.lib.core.ui.pickup.PickupsViewModel vm = mVm;

        // 0x7 covers all three flags, so a change to the view model, to preTitle or a full
        // invalidation re-reads the title.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // Moves local field 0's listener to the current preTitle object, so after a new
                // view model is set the new field is observed.
                updateRegistration(0, vmPreTitle);


                // With no view model or no preTitle the value stays null, and the title is set to
                // null.
                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full invalidation sets the click handler, since the callback object never
            // changes after construction.
            this.mboundView1.setBackClick(mCallback14);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setTitleValue(vmPreTitleGet);
        }
    }
    // callback impls
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // vm
        com.lib.core.ui.pickup.PickupsViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // The view model is read at click time, not bind time; with none set the click does
        // nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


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
