/*
 * Exposes typed, final references to the views of the activity_user_info layout and holds the
 * UserViewModel that a subclass binds through setVm. Static inflate and bind methods create
 * instances from that layout: the short forms supply the default binding component and delegate to
 * the component-taking forms, which call ViewDataBinding with the layout id.
 */
package com.lib.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout rlBirth;
    @NonNull
    public final android.widget.RelativeLayout rlContact;
    @NonNull
    public final android.widget.RelativeLayout rlID;
    @NonNull
    public final android.widget.RelativeLayout rlLicense;
    @NonNull
    public final com.gturedi.views.StatefulLayout stateSf;
    @NonNull
    public final android.widget.TextView tvBirth;
    @NonNull
    public final android.widget.TextView tvFirstName;
    @NonNull
    public final android.widget.TextView tvID;
    @NonNull
    public final android.widget.TextView tvLastName;
    @NonNull
    public final android.widget.TextView tvMiddleName;
    @NonNull
    public final android.widget.TextView tvPhone;
    /**
     * Protected so the subclass setter can write it; getVm returns it and gives null before any
     * setVm.
     */
    @Bindable
    protected com.lib.core.ui.user.UserViewModel mVm;

    public ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rlBirth
        , android.widget.RelativeLayout rlContact
        , android.widget.RelativeLayout rlID
        , android.widget.RelativeLayout rlLicense
        , com.gturedi.views.StatefulLayout stateSf
        , android.widget.TextView tvBirth
        , android.widget.TextView tvFirstName
        , android.widget.TextView tvID
        , android.widget.TextView tvLastName
        , android.widget.TextView tvMiddleName
        , android.widget.TextView tvPhone
    ) {
        // The local field count tells the base class how many observables the subclass may
        // register, and the subclass passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.rlBirth = rlBirth;
        this.rlContact = rlContact;
        this.rlID = rlID;
        this.rlLicense = rlLicense;
        this.stateSf = stateSf;
        this.tvBirth = tvBirth;
        this.tvFirstName = tvFirstName;
        this.tvID = tvID;
        this.tvLastName = tvLastName;
        this.tvMiddleName = tvMiddleName;
        this.tvPhone = tvPhone;
    }

    /**
     * The implementation stores the view model and schedules a rebind.
     */
    public abstract void setVm(@Nullable com.lib.core.ui.user.UserViewModel Vm);

    @Nullable
    public com.lib.core.ui.user.UserViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot true adds the inflated tree to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so layout parameters of the root element are
        // not resolved against a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull android.view.View view) {
        // Wraps an already inflated view of this layout rather than inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing the layout id makes the result a binding for activity_user_info, typed through
        // the generic parameter.
        return androidx.databinding.ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, com.lib.core.R.layout.activity_user_info, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, com.lib.core.R.layout.activity_user_info, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base bind returns a general binding, so the result is cast to this type.
        return (ActivityUserInfoBinding)bind(component, view, com.lib.core.R.layout.activity_user_info);
    }
}
