/*
 * Binds the main screen layout to a MainViewModel. The view model's active observable drives the
 * checked state of switch1 and the text colour of textView2, and switch1 gets a listener for
 * changes the user makes on the switch. setVm, field-change callbacks and invalidateAll only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and pushes the values to the views. The active field is watched through local
 * field slot 0, which executeBindings registers, so onFieldChange only handles id 0.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.core.BR;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings builds. Slots 3 to 45 are
        // views found by id. Slots 0, 1 and 2 (the DrawerLayout, textView2 and switch1) are not
        // listed here, and the constructor clears their tags after casting them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lib.core.ResourceIds.id.root, 3);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.ivLogo, 4);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.dashboard, 5);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.imageView, 6);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.unReadNum, 7);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.sf, 8);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.sm, 9);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.limit_tv, 10);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.n_list, 11);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.checkIV, 12);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.textView, 13);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.textView3, 14);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.undeliveredLL, 15);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvUndeliveredNum, 16);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.rlQuickScan, 17);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.icScan, 18);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvQuickScan, 19);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvQuickScanContent, 20);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.shapeLinearLayout, 21);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.textView4, 22);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.greedCircle, 23);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.textView7, 24);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.rv, 25);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.rlDrawer, 26);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.close, 27);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.nameTV, 28);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.line, 29);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvAccountSettingTitle, 30);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvAccountSetting, 31);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvDriverPerformance, 32);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvLocation, 33);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvSavePhotos, 34);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.switchButton, 35);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvHideRoute, 36);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.sbHideRoute, 37);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvParcelStopsIdentifier, 38);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvScanToRoute, 39);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvClearCache, 40);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvBadWeather, 41);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvFeedBack, 42);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvLoginOut, 43);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvVersion, 44);
        sViewsWithIds.put(com.lib.core.ResourceIds.id.tvDelete, 45);
    }
    // inverse binding listener for the checked state of switch1
    private androidx.databinding.InverseBindingListener switch1androidCheckedAttrChanged = new TwoWayBindingListener(this, 3);

    /**
     * mapBindings walks the tree under root and fills a 46-slot array, indices 0 to 45, which the
     * private constructor then casts into typed fields.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding watches, matching the single
        // vm.active slot used by updateRegistration(0, ...). Each cast must match the view type
        // found at that slot, or a ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.hjq.shape.view.ShapeView) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[29]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.lib.widget.SwitchButton) bindings[37]
            , (com.gturedi.views.StatefulLayout) bindings[8]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[21]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.Switch) bindings[2]
            , (com.lib.widget.SwitchButton) bindings[35]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[44]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[15]
            );
        // Clears the tags that identified these three views during mapping. setRootTag then
        // associates root with this binding, and invalidateAll queues the first full pass.
        this.drawerLayout.setTag(null);
        this.switch1.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with the single bit 0x4 rather than OR-ing it in. Because executeBindings
     * tests 0x7 for values and 0x4 for listeners, this one bit reruns every binding step.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any non-zero bit counts as pending. executeBindings zeroes the field, so this turns false
     * after each pass until the next change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.vm is accepted; any other id returns false and changes nothing. A non-null value
     * that is not a MainViewModel throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.lib.core.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x2 under the lock, notifies observers of the vm property, then asks for a rebind.
     * The views change when executeBindings runs, not inside this call. A null vm is allowed, and
     * the next pass then shows an unchecked switch and the hint colour.
     */
    @Override
    public void setVm(@Nullable com.lib.core.ui.main.MainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * The base class calls this when a registered observable changes. Local id 0 is vm.active; any
     * other id returns false, meaning no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmActive((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmActive(androidx.databinding.ObservableField<java.lang.Boolean> VmActive, int fieldId) {
        // Only a whole-field change (BR._all, the id ObservableField reports from set) marks bit
        // 0x1 and returns true, which tells the base class to rebind. Other property ids are
        // ignored.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits and triggers another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int titleTextColor = 0;
        com.lib.core.ui.main.MainViewModel vm = mVm;
        java.lang.Boolean vmActiveGet = null;
        boolean vmActiveValue = false;
        androidx.databinding.ObservableField<java.lang.Boolean> vmActive = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.active
                    vmActive = vm.getActive();
                }
                // Moves the watch in slot 0 to the current active field, or drops it when vm is
                // null, so a later set() on the field reaches onFieldChange(0, ...).
                updateRegistration(0, vmActive);


                if (vmActive != null) {
                    // read vm.active.get()
                    vmActiveGet = vmActive.get();
                }


                // read vm.active.get()
                vmActiveValue = androidx.databinding.ViewDataBinding.safeUnbox(vmActiveGet);
            // safeUnbox above turns a null Boolean into false, so a missing vm, field or value all
            // read as inactive. The 0x10 and 0x8 bits are set only on the local copy, never on
            // mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(vmActiveValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read vm.active.get() ? @color/switch_title : @color/hint_switch_title
                titleTextColor = vmActiveValue ?
                com.lib.core.ResourceIds.color.switch_title
                : com.lib.core.ResourceIds.color.hint_switch_title;



                // Resolves the chosen colour resource to a colour int through textView2's context.
                // For example, active true gives switch_title, while false or null gives
                // hint_switch_title.
                titleTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.textView2, titleTextColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switch1, vmActiveValue);
            this.textView2.setTextColor(titleTextColor);
        }
        // Listeners are attached only when bit 0x4 is set, that is on the first pass and after
        // invalidateAll. setVm alone (bit 0x2) does not re-attach them.
        if ((dirtyFlags & 0x4L) != 0) {

            // No plain OnCheckedChangeListener is passed; only the inverse listener field is
            // installed on switch1, and that field is created once per binding.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switch1, (android.widget.CompoundButton.OnCheckedChangeListener)null, switch1androidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.active
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): vm.active.get() ? @color/switch_title : @color/hint_switch_title
        flag 4 (0x10L): vm.active.get() ? @color/switch_title : @color/hint_switch_title
    flag mapping end*/
}
