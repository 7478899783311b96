/*
 * Binds activity_bad_weather_edit: it sets the title view's back click to a callback that calls
 * vm.back(). It also sets the title text from the current value of vm.preTitle and watches that
 * field so later changes trigger a new pass. Dirty bits in mDirtyFlags record why a pass is
 * needed: 0x1 means preTitle changed, 0x2 means vm was replaced, and 0x4 means full invalidation.
 * executeBindings takes and clears the mask under the lock, then decides from those bits which
 * views to update.
 */
package com.lib.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lib.core.BR;
import com.lib.core.R;

public class ActivityBadWeatherEditBindingImpl extends ActivityBadWeatherEditBinding implements com.lib.core.generated.callback.Function0.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1, the root LinearLayout and the title view, have no id entry in this table.
        sViewsWithIds.put(R.id.stateSf, 2);
        sViewsWithIds.put(R.id.vector, 3);
        sViewsWithIds.put(R.id.location, 4);
        sViewsWithIds.put(R.id.location_title, 5);
        sViewsWithIds.put(R.id.location_content, 6);
        sViewsWithIds.put(R.id.rlSelect, 7);
        sViewsWithIds.put(R.id.tvSelect, 8);
        sViewsWithIds.put(R.id.icArrow, 9);
        sViewsWithIds.put(R.id.descET, 10);
        sViewsWithIds.put(R.id.ivCamera, 11);
        sViewsWithIds.put(R.id.tvCameraTips, 12);
        sViewsWithIds.put(R.id.rlImg, 13);
        sViewsWithIds.put(R.id.ivImg, 14);
        sViewsWithIds.put(R.id.delIV, 15);
        sViewsWithIds.put(R.id.tvSave, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final com.lib.widget.title.TitleView mboundView1;
    // listeners
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback23;

    public ActivityBadWeatherEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots hold the root, the title view and the 15 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityBadWeatherEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the vm.preTitle ObservableField, watched as field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[15]
            , (com.hjq.shape.view.ShapeEditText) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[13]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[7]
            , (com.gturedi.views.StatefulLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (com.hjq.shape.view.ShapeTextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lib.widget.title.TitleView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.lib.core.generated.callback.Function0(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2 (0x4), which executeBindings treats as a full refresh that also
                // installs the back-click callback.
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
            setVm((com.lib.core.base.activity.mvvm.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lib.core.base.activity.mvvm.BaseViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 1 forces preTitle to be read and registered again, because a new model may hold
            // a different field.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding's vm property are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the preTitle field registered in executeBindings; any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPreTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPreTitle(androidx.databinding.ObservableField<java.lang.String> VmPreTitle, int fieldId) {
        // ObservableField.set reports its change with BR._all, so that id marks bit 0 dirty; other
        // property ids return false.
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
            // The mask is copied and cleared under the lock, so a change that arrives during the
            // pass sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPreTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPreTitle = null;
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;

        // 0x7 covers all three bits, so any reason re-reads the title; for example, dirtyFlags 0x1
        // after a preTitle.set(...) updates the title and skips the click listener.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.preTitle
                    vmPreTitle = vm.getPreTitle();
                }
                // Registers vmPreTitle as local field 0 in place of any earlier field; a null vm
                // or field drops the old registration.
                updateRegistration(0, vmPreTitle);


                if (vmPreTitle != null) {
                    // read vm.preTitle.get()
                    vmPreTitleGet = vmPreTitle.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only when bit 0x4 is set, which happens on the first pass or after
            // invalidateAll; the callback object never changes.
            this.mboundView1.setBackClick(mCallback23);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null vm or preTitle leaves the title value null.
            this.mboundView1.setTitleValue(vmPreTitleGet);
        }
    }
    // callback impls
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // localize variables for thread safety
        // vm
        com.lib.core.base.activity.mvvm.BaseViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // mVm is read once into a local, so the check and the call use the same model; with no
        // model the click does nothing.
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
