/*
 * Ties the end-of-route summary layout to a DeliveriesViewModel: the TitleView displays the
 * model's preTitle, and its back button runs the model's back(). Setting the model, a preTitle
 * change and a full invalidation raise bits 0x2, 0x1 and 0x4 in mDirtyFlags and request a rebind.
 * executeBindings consumes the bits under the object's lock and decides from them which views to
 * touch. Back clicks come through the Function0 listener into _internalCallbackInvoke.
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

public class ActivityEndRouteSummaryBindingImpl extends ActivityEndRouteSummaryBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 2 to 9 of the bindings array are filled by these ids; slots 0 and 1, the root
        // LinearLayout and the TitleView, are found without one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.id.stateSf, 2);
        sViewsWithIds.put(ResourceIds.id.routeSummary, 3);
        sViewsWithIds.put(ResourceIds.id.tvUndeliveredTitle, 4);
        sViewsWithIds.put(ResourceIds.id.undeliveredRV, 5);
        sViewsWithIds.put(ResourceIds.id.tvNotAttemptedTitle, 6);
        sViewsWithIds.put(ResourceIds.id.unNotAttemptedRV, 7);
        sViewsWithIds.put(ResourceIds.id.endDelivery, 8);
        sViewsWithIds.put(ResourceIds.id.tvEndDelivery, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TitleView mboundView1;
    @Nullable
    private final kotlin.jvm.functions.Function0 backCallback;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityEndRouteSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, matching slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityEndRouteSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (com.gturedi.views.StatefulLayout) bindings[2]
                , (com.hjq.shape.view.ShapeTextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackInvoke; the object is kept so
        // that full rebinds reuse it.
        backCallback = new com.lib.core.generated.callback.Function0(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets every bit to 0x4 alone, which executeBindings treats as a full rebind of both
            // the back click and the title.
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
            // Any id other than vm returns false and sets nothing.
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
        this.mVm = Vm;
        synchronized(this) {
            // Example: a model set after the first pass leaves the flags at 0x2, so the title is
            // refreshed from the new model while the back callback stays as it was.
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
        // Only BR._all sets bit 0x1 and returns true; other ids fall through to false.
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
            // Reading and zeroing together under the lock keeps a bit raised during the view
            // updates below for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPreTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;
        com.lib.core.ui.deliveries.DeliveriesViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // Called on each title pass even with null, so the listener follows the current
                // model's preTitle and an old field stops updating the title.
                updateRegistration(0, vmPreTitle);


                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The callback reads mVm when clicked, which is why a model change alone does not need
            // to reassign it.
            this.mboundView1.setBackClick(backCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setTitleValue(vmPreTitleGet);
        }
    }

    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // sourceId is not checked, as the constructor creates only one callback; without a model
        // the click has no effect, and null is returned.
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
