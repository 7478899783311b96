/*
 * Keeps three tab views of the scan list screen in step with a ScanListViewModel: the tab whose
 * position equals vm.tabIndex gets the bg_tab_bottom_line background, the other two get bg_empty,
 * and tapping a tab calls vm.selectTab with that tab's position. Calls to setVm or invalidateAll,
 * and changes to the watched tabIndex field, each set a bit in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the instance lock and redraws. The click
 * listeners are built once in the constructor and report back through _internalCallbackOnClick
 * with a source id from 1 to 3.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lib.core.BR;
import com.lib.core.R;

/**
 * Implements the callback Listener interface so each OnClickListener built in the constructor can
 * hand its click back here together with its own source id.
 */
public class ActivityScanListBindingImpl extends ActivityScanListBinding implements com.lib.core.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expression to their slots in the array that
        // mapBindings fills. Slots 0 to 3 are not listed here; they hold the LinearLayout and the
        // three TextViews that the constructor casts from bindings[0] to bindings[3].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView10, 4);
        sViewsWithIds.put(R.id.tvStartRouter, 5);
        sViewsWithIds.put(R.id.sf, 6);
        sViewsWithIds.put(R.id.vp, 7);
        sViewsWithIds.put(R.id.bottomCV, 8);
        sViewsWithIds.put(R.id.toScanLL, 9);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * The listener fields are created once and then reused. Their numeric suffix does not match
     * the source id they carry: mCallback3 sends 1, mCallback4 sends 2 and mCallback5 sends 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityScanListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and returns the 10-slot array that the
        // private constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityScanListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding watches, which is only vm.tabIndex
        // at local id 0. The slot indices in these casts must agree with sViewsWithIds.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (com.gturedi.views.StatefulLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.root.setTag(null);
        this.tab1.setTag(null);
        this.tab2.setTag(null);
        this.tab3.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.lib.core.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.lib.core.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.lib.core.generated.callback.OnClickListener(this, 1);
        // Runs last, after every field is assigned. It sets bit 0x4, the only bit that attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4 instead of ORing it in. That one bit passes both the
                // 0x7 redraw test and the 0x4 listener test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work, including the all-ones start
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is recognised; any other id returns false and changes nothing. A
        // non-null value that is not a ScanListViewModel fails the cast with ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.lib.core.ui.main.scan.list.ScanListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lib.core.ui.main.scan.list.ScanListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 marks the view model as replaced, so the next pass rereads tabIndex from the new
            // one and moves the observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the slot that updateRegistration gives to vm.tabIndex in
        // executeBindings; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTabIndex((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTabIndex(androidx.databinding.ObservableField<java.lang.Integer> VmTabIndex, int fieldId) {
        // Only BR._all marks 0x1 here. Returning true tells the base class that this binding has
        // become dirty.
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
            // Copying and then zeroing under the lock means a change that arrives while the views
            // are updating sets fresh bits and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer vmTabIndexGet = null;
        com.lib.core.ui.main.scan.list.ScanListViewModel vm = mVm;
        android.graphics.drawable.Drawable tab2Android = null;
        android.graphics.drawable.Drawable tab1Android = null;
        android.graphics.drawable.Drawable tab3Android = null;
        int vmTabIndexSafeUnbox = 0;
        androidx.databinding.ObservableField<java.lang.Integer> vmTabIndex = null;
        boolean vmTabIndex0 = false;
        boolean vmTabIndex1 = false;

        // 0x7 covers three cases: tabIndex changed, vm replaced, or full invalidation. Any of them
        // recomputes all three backgrounds.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (vm != null) {
                        // read vm.tabIndex
                        vmTabIndex = vm.getTabIndex();
                    }
                    // Moves the observer at slot 0 to the current tabIndex field, or clears it
                    // when vm or the field is null, so a field from an earlier view model stops
                    // causing rebinds.
                    updateRegistration(0, vmTabIndex);


                    if (vmTabIndex != null) {
                        // read vm.tabIndex.get()
                        vmTabIndexGet = vmTabIndex.get();
                    }


                    // read safeUnbox(vm.tabIndex.get())
                    vmTabIndexSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmTabIndexGet);


                    // read (safeUnbox(vm.tabIndex.get())) == (1)
                    vmTabIndex0 = (vmTabIndexSafeUnbox) == (1);
                    // read (safeUnbox(vm.tabIndex.get())) == (0)
                    vmTabIndex1 = (vmTabIndexSafeUnbox) == (0);
                // Records the outcome of the index == 1 test in the local copy, using bits 0x80
                // and 0x100 from the flag map below.
                if((dirtyFlags & 0x7L) != 0) {
                    if(vmTabIndex0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(vmTabIndex1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if((vmTabIndexSafeUnbox) == (2)) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read vmTabIndex0 ? @drawable/bg_tab_bottom_line : @drawable/bg_empty
                    tab2Android = vmTabIndex0 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(tab2.getContext(), R.drawable.bg_tab_bottom_line) : androidx.appcompat.content.res.AppCompatResources.getDrawable(tab2.getContext(), R.drawable.bg_empty);
                    // read vmTabIndex1 ? @drawable/bg_tab_bottom_line : @drawable/bg_empty
                    tab1Android = vmTabIndex1 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(tab1.getContext(), R.drawable.bg_tab_bottom_line) : androidx.appcompat.content.res.AppCompatResources.getDrawable(tab1.getContext(), R.drawable.bg_empty);
                    // read (safeUnbox(vm.tabIndex.get())) == (2) ? @drawable/bg_tab_bottom_line : @drawable/bg_empty
                    tab3Android = ((vmTabIndexSafeUnbox) == (2)) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(tab3.getContext(), R.drawable.bg_tab_bottom_line) : androidx.appcompat.content.res.AppCompatResources.getDrawable(tab3.getContext(), R.drawable.bg_empty);
        }
        // The three backgrounds are applied under the same 0x7 test that computed them, so they
        // always change together.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tab1, tab1Android);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tab2, tab2Android);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tab3, tab3Android);
        }
        // Listeners are attached only on full invalidation. They read mVm at click time, so
        // replacing vm needs no new listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tab1.setOnClickListener(mCallback3);
            this.tab2.setOnClickListener(mCallback4);
            this.tab3.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each branch reads mVm once into a local, so a concurrent setVm cannot null it between
        // the check and the call. A click with no view model does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.lib.core.ui.main.scan.list.ScanListViewModel vm = mVm;
                if (vm != null) {
                    vm.selectTab(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.lib.core.ui.main.scan.list.ScanListViewModel vm = mVm;
                if (vm != null) {
                    vm.selectTab(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.lib.core.ui.main.scan.list.ScanListViewModel vm = mVm;
                if (vm != null) {
                    vm.selectTab(2);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.tabIndex
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): (safeUnbox(vm.tabIndex.get())) == (0) is false
        flag 4 (0x10L): (safeUnbox(vm.tabIndex.get())) == (0) is true
        flag 5 (0x20L): (safeUnbox(vm.tabIndex.get())) == (2) is false
        flag 6 (0x40L): (safeUnbox(vm.tabIndex.get())) == (2) is true
        flag 7 (0x80L): (safeUnbox(vm.tabIndex.get())) == (1) is false
        flag 8 (0x100L): (safeUnbox(vm.tabIndex.get())) == (1) is true
    flag mapping end*/
}
