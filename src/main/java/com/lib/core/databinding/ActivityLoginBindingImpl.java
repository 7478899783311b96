/*
 * Keeps the login layout and a LoginViewModel in step in both directions. The model's three
 * ObservableField<String> values (quick-login id, password, user name) are watched through
 * registration slots 0 to 2. A change sets a bit in mDirtyFlags, and executeBindings later copies
 * only the dirty values into the matching edit texts, along with the model's login and quick-login
 * click handlers. In the other direction, text watchers installed on a full rebind feed each typed
 * string back through an InverseBindingListener into the same field. Every access to mDirtyFlags
 * is made under the binding's lock.
 */
package com.lib.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lib.core.BR;
import com.lib.widget.button.StateButtonView;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression get fixed slots 6 to 13 in the array built
        // by mapBindings. Slots 0 to 5 hold the root and the views that carry bindings, as the
        // constructor's casts show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lib.core.R.id.cbEye, 6);
        sViewsWithIds.put(com.lib.core.R.id.forgotTV, 7);
        sViewsWithIds.put(com.lib.core.R.id.quickLoginContainer, 8);
        sViewsWithIds.put(com.lib.core.R.id.envTextView, 9);
        sViewsWithIds.put(com.lib.core.R.id.envProd, 10);
        sViewsWithIds.put(com.lib.core.R.id.envSit1, 11);
        sViewsWithIds.put(com.lib.core.R.id.envUat, 12);
        sViewsWithIds.put(com.lib.core.R.id.signTV, 13);
    }
    // views
    @NonNull
    private final com.hjq.shape.view.ShapeEditText mboundView1;

    // The user-name field for TwoWayBindingListener, which is not an inner class of this binding.
    static com.hjq.shape.view.ShapeEditText getUserNameView(ActivityLoginBindingImpl binding) {
        return binding.mboundView1;
    }
    /**
     * The StateButtonView at slot 3 has no public field, so only executeBindings reaches it, to
     * attach vm.login as its click handler.
     */
    @NonNull
    private final StateButtonView mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the user-name view's current text into vm.userName. If vm or that field is null,
        // the typed text is dropped and the model is left as it was. A change notification from
        // set comes back through slot 2 and marks bit 0x4.
        @Override
        public void onChange() {
            // Inverse of vm.userName.get()
            //         is vm.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // vm
            com.lib.core.ui.login.LoginViewModel vm = mVm;
            // vm.userName != null
            boolean vmUserNameJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.userName
            androidx.databinding.ObservableField<java.lang.String> vmUserName = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmUserName = vm.getUserName();

                vmUserNameJavaLangObjectNull = (vmUserName) != (null);
                if (vmUserNameJavaLangObjectNull) {

                    vmUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener pwdETandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same flow as the user-name listener, writing pwdET's text into vm.password; a
        // notification comes back through slot 1 as bit 0x2.
        @Override
        public void onChange() {
            // Inverse of vm.password.get()
            //         is vm.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pwdET);
            // localize variables for thread safety
            // vm.password != null
            boolean vmPasswordJavaLangObjectNull = false;
            // vm
            com.lib.core.ui.login.LoginViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.password
            androidx.databinding.ObservableField<java.lang.String> vmPassword1 = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmPassword1 = vm.getPassword();

                vmPasswordJavaLangObjectNull = (vmPassword1) != (null);
                if (vmPasswordJavaLangObjectNull) {

                    vmPassword1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener quickLoginETandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes quickLoginET's text into vm.quickLoginId; a notification returns through slot 0
        // as bit 0x1.
        @Override
        public void onChange() {
            // Inverse of vm.quickLoginId.get()
            //         is vm.quickLoginId.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(quickLoginET);
            // localize variables for thread safety
            // vm.quickLoginId != null
            boolean vmQuickLoginIdJavaLangObjectNull = false;
            // vm
            com.lib.core.ui.login.LoginViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.quickLoginId
            androidx.databinding.ObservableField<java.lang.String> vmQuickLoginId1 = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmQuickLoginId1 = vm.getQuickLoginId();

                vmQuickLoginIdJavaLangObjectNull = (vmQuickLoginId1) != (null);
                if (vmQuickLoginIdJavaLangObjectNull) {

                    vmQuickLoginId1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits: 0x1 quickLoginId, 0x2 password, 0x4 userName, 0x8 vm replaced, 0x10 full rebind. It
     * starts at -1, every bit set, until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 14-slot array, filling slots 0 to 5 from the
        // views' binding tags and 6 to 13 from sViewsWithIds by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 reserves the observable slots later used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (com.hjq.shape.view.ShapeEditText) bindings[2]
            , (com.lib.widget.button.StateButtonView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (com.hjq.shape.view.ShapeEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView1 = (com.hjq.shape.view.ShapeEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.lib.widget.button.StateButtonView) bindings[3];
        this.mboundView3.setTag(null);
        this.pwdET.setTag(null);
        this.quickLoginBtn.setTag(null);
        this.quickLoginET.setTag(null);
        // The root's tag is set to the string "status" instead of being cleared, so any code that
        // reads this view's tag sees that value.
        this.root.setTag("status");
        setRootTag(root);
        // Schedules the first executeBindings, which is the pass that installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, and every mask in executeBindings includes it, so one pass
                // refreshes every view and reinstalls the watchers.
                mDirtyFlags = 16L;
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

    /**
     * Only BR.vm is accepted; any other id returns false and changes nothing, which tells the
     * caller the layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.lib.core.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lib.core.ui.login.LoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 quickLoginId, 1 password, 2
     * userName. The boolean result says whether a rebind is needed, and any other slot returns
     * false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmQuickLoginId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-field change (BR._all) marks bit 0x1; other field ids return false and cause no
     * rebind.
     */
    private boolean onChangeVmQuickLoginId(androidx.databinding.ObservableField<java.lang.String> VmQuickLoginId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for vm.password, marking bit 0x2.
     */
    private boolean onChangeVmPassword(androidx.databinding.ObservableField<java.lang.String> VmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for vm.userName, marking bit 0x4.
     */
    private boolean onChangeVmUserName(androidx.databinding.ObservableField<java.lang.String> VmUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets fresh bits and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmQuickLoginIdGet = null;
        kotlin.jvm.functions.Function1<com.lib.widget.button.StateButtonView,kotlin.Unit> vmLogin = null;
        java.lang.String vmPasswordGet = null;
        java.lang.String vmUserNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmQuickLoginId = null;
        kotlin.jvm.functions.Function1<com.lib.widget.button.StateButtonView,kotlin.Unit> vmQuickLogin = null;
        androidx.databinding.ObservableField<java.lang.String> vmPassword = null;
        com.lib.core.ui.login.LoginViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmUserName = null;

        // Mask 0x19 joins quickLoginId (0x1), vm (0x8) and full rebind (0x10). Example: a password
        // change sets only 0x2. Then 0x19, 0x18 and 0x1c all test zero, and only the 0x1a branches
        // run, reading vm.password and writing pwdET.
        if ((dirtyFlags & 0x19L) != 0) {



                if (vm != null) {
                    // read vm.quickLoginId
                    vmQuickLoginId = vm.getQuickLoginId();
                }
                // Points slot 0 at the field just read, dropping any earlier one; with a null vm
                // the field is null and the slot observes nothing.
                updateRegistration(0, vmQuickLoginId);


                if (vmQuickLoginId != null) {
                    // read vm.quickLoginId.get()
                    vmQuickLoginIdGet = vmQuickLoginId.get();
                }
        }
        // The click handlers are plain getter values, not observables, so they are read again only
        // when vm is replaced or on a full rebind.
        if ((dirtyFlags & 0x18L) != 0) {



                if (vm != null) {
                    // read vm.login
                    vmLogin = vm.getLogin();
                    // read vm.quickLogin
                    vmQuickLogin = vm.getQuickLogin();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                if (vm != null) {
                    // read vm.password
                    vmPassword = vm.getPassword();
                }
                updateRegistration(1, vmPassword);


                if (vmPassword != null) {
                    // read vm.password.get()
                    vmPasswordGet = vmPassword.get();
                }
        }
        // Mask 0x1c joins userName (0x4), vm and full rebind; when vm or its userName field is
        // null, vmUserNameGet stays null and the view receives null text.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (vm != null) {
                    // read vm.userName
                    vmUserName = vm.getUserName();
                }
                updateRegistration(2, vmUserName);


                if (vmUserName != null) {
                    // read vm.userName.get()
                    vmUserNameGet = vmUserName.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmUserNameGet);
        }
        // Watchers are installed only on a full rebind, after construction or invalidateAll, not
        // on each field change. The last argument of each is the matching inverse listener, the
        // only path by which typed text reaches the model.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pwdET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pwdETandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.quickLoginET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, quickLoginETandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both handlers are null when vm is null, so neither button then has a handler from
            // the model.
            this.mboundView3.setViewClick(vmLogin);
            this.quickLoginBtn.setViewClick(vmQuickLogin);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pwdET, vmPasswordGet);
        }
        // Uses the same 0x19 mask as the read above, so vmQuickLoginIdGet is only used in a pass
        // that loaded it.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quickLoginET, vmQuickLoginIdGet);
        }
    }
}
