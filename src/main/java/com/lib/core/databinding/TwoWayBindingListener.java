/*
 * Carries changes from a widget back into a view model for two-way data binding: the binding calls
 * onChange when the widget's value changes. Each instance pairs one binding with a fixed caseIndex
 * that selects the widget, the model getter and the expected binding class. Cases 0 to 2 copy a
 * login screen's user name, password and quick-login text as Strings into LoginViewModel fields.
 * Every other index copies a switch's checked state into MainViewModel.getActive(). If the binding
 * is not the class a case expects, the cast throws ClassCastException. A null model or a null
 * field silently drops the change.
 */
package com.lib.core.databinding;

public final class TwoWayBindingListener implements androidx.databinding.InverseBindingListener {
    /**
     * Fixed for the listener's lifetime; for example 1 always means the password field on an
     * ActivityLoginBindingImpl.
     */
    public final int caseIndex;
    public final androidx.databinding.ViewDataBinding binding;

    public TwoWayBindingListener(androidx.databinding.ViewDataBinding binding, int index) {
        caseIndex = index;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        switch (caseIndex) {
            //InverseBindingListener event handlers
            case 0:{
                com.lib.core.databinding.ActivityLoginBindingImpl loginBinding = (com.lib.core.databinding.ActivityLoginBindingImpl) binding;
                // Reads the current widget text as a String through the library adapter, before
                // looking at the model, so the value is taken even when it is then dropped.
                java.lang.String callbackArg_1 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(com.lib.core.databinding.ActivityLoginBindingImpl.getUserNameView(loginBinding));
                com.lib.core.ui.login.LoginViewModel vm = loginBinding.mVm;

                // A null view model means nothing is written; no error is raised and the widget
                // keeps its text.
                if ((vm != null)) {

                    androidx.databinding.ObservableField<java.lang.String> userNameET = vm.getUserName();
                    if (userNameET != null) {
                        userNameET.set(((java.lang.String) callbackArg_1));
                    }
                }
                break;
            }
            case 1:{
                        // Same pattern as case 0, but the source is pwdET and the target is
                        // getPassword().
                        java.lang.String callbackArg_1 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(((com.lib.core.databinding.ActivityLoginBindingImpl) binding).pwdET);
                        com.lib.core.ui.login.LoginViewModel vm = ((com.lib.core.databinding.ActivityLoginBindingImpl) binding).mVm;

                        if ((vm != null)) {

                                androidx.databinding.ObservableField<java.lang.String> userNameET = vm.getPassword();
                                if (userNameET != null) {
                                        userNameET.set(((java.lang.String) callbackArg_1));
                                }
                        }

                        break;
                }
            case 2:{
                        // Source is quickLoginET and the target is getQuickLoginId().
                        java.lang.String callbackArg_1 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(((com.lib.core.databinding.ActivityLoginBindingImpl) binding).quickLoginET);
                        com.lib.core.ui.login.LoginViewModel vm = ((com.lib.core.databinding.ActivityLoginBindingImpl) binding).mVm;

                        if ((vm != null)) {

                                androidx.databinding.ObservableField<java.lang.String> userNameET = vm.getQuickLoginId();
                                if (userNameET != null) {
                                        userNameET.set(((java.lang.String) callbackArg_1));
                                }
                        }

                        break;
                }
            default:{
                        // Any index other than 0, 1 or 2, including negatives, lands here;
                        // isChecked() is boxed to Boolean before being set on getActive().
                        java.lang.Boolean callbackArg_1 = ((com.lib.core.databinding.ActivityMainBindingImpl) binding).switch1.isChecked();
                        com.lib.core.ui.main.MainViewModel vm = ((com.lib.core.databinding.ActivityMainBindingImpl) binding).mVm;

                        if ((vm != null)) {

                                androidx.databinding.ObservableField<java.lang.Boolean> userNameET = vm.getActive();
                                if (userNameET != null) {
                                        userNameET.set(((java.lang.Boolean) callbackArg_1));
                                }
                        }

                        break;
                }
        }
    }
}
