/*
 * Binds the drop-off location layout to a DeliveriesViewModel: the TitleView shows the model's
 * preTitle text, and its back button calls the model's back(). A new model, a preTitle change or a
 * full invalidation each set a bit in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the object's lock and updates only the views those bits cover. Back
 * clicks come through the Function0 listener into _internalCallbackInvoke.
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

public class ActivityDropoffLocationBindingImpl extends ActivityDropoffLocationBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each layout view id to its slot in the bindings array; slots 0 and 1, the root
        // LinearLayout and the TitleView, have no entry here, and slots 2 to 9 become the base
        // class's view fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.id.stateSf, 2);
        sViewsWithIds.put(ResourceIds.id.selectRV, 3);
        sViewsWithIds.put(ResourceIds.id.rlOther, 4);
        sViewsWithIds.put(ResourceIds.id.ivEnd, 5);
        sViewsWithIds.put(ResourceIds.id.tvTipTitle, 6);
        sViewsWithIds.put(ResourceIds.id.edContent, 7);
        sViewsWithIds.put(ResourceIds.id.tvTips, 8);
        sViewsWithIds.put(ResourceIds.id.tvSave, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TitleView mboundView1;
    @Nullable
    private final kotlin.jvm.functions.Function0 backCallback;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityDropoffLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityDropoffLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.hjq.shape.view.ShapeEditText) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.gturedi.views.StatefulLayout) bindings[2]
                , (com.hjq.shape.view.ShapeTextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Stored so that every full rebind gives the title the same callback; the 1 is the
        // sourceId later passed to _internalCallbackInvoke.
        backCallback = new com.lib.core.generated.callback.Function0(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind: in executeBindings it passes both the 0x4 back-click test
            // and the 0x7 title test.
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
            // vm is the only variable this binding accepts; any other id returns false, so the
            // caller knows nothing was set.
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
            // Bit 0x2 lies inside the 0x7 title mask but outside 0x4, so a new model refreshes the
            // title without reassigning the back callback, which reads mVm only when clicked.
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
        // Only a change reported as BR._all sets bit 0x1 and returns true; other field ids are
        // ignored and schedule nothing.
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
            // Copying and clearing under the lock keeps any bit that another thread sets during
            // the updates below for the next pass. Example: after setVm alone the copy is 0x2, so
            // the title updates but the back click is left as it was.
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
                // Runs on every title pass, even with null, so only the current model's preTitle
                // keeps driving this title.
                updateRegistration(0, vmPreTitle);


                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setBackClick(backCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setTitleValue(vmPreTitleGet);
        }
    }

    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // sourceId goes unchecked because only one callback, source 1, exists. With no model set
        // the click does nothing, and null is returned as the Unit result.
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
