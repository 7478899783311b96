/*
 * Gives typed access to the nine views of the activity_update layout and holds a MainViewModel for
 * it. Instances come from inflate or bind, which pass the fixed activity_update resource id to
 * ViewDataBinding. The concrete subclass passes each view to the constructor and implements setVm;
 * getVm returns whatever was last stored.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.lib.core.R;
import com.lib.core.ui.main.MainViewModel;

public abstract class ActivityUpdateBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivUpdate;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout llBtn;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ShapeTextView tvSkip;
    @NonNull
    public final TextView tvUpdate;
    @NonNull
    public final TextView tvUpdateContent;
    @NonNull
    public final TextView tvUpdateTitle;
    /**
     * Written by the subclass's setVm; null until a view model is set.
     */
    @Bindable
    protected MainViewModel mVm;

    /**
     * The root parameter is the layout's top LinearLayout, separate from the _root view passed to
     * the base class, though the subclass passes the same view for both.
     */
    public ActivityUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivLogo, ImageView ivUpdate, View line
        , LinearLayout llBtn, LinearLayout root, ShapeTextView tvSkip
        , TextView tvUpdate, TextView tvUpdateContent, TextView tvUpdateTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.ivUpdate = ivUpdate;
        this.line = line;
        this.llBtn = llBtn;
        this.root = root;
        this.tvSkip = tvSkip;
        this.tvUpdate = tvUpdate;
        this.tvUpdateContent = tvUpdateContent;
        this.tvUpdateTitle = tvUpdateTitle;
    }

    /**
     * The subclass decides whether storing a view model triggers any view update.
     */
    public abstract void setVm(@Nullable MainViewModel vm);

    @Nullable
    public MainViewModel getVm() {
        return mVm;
    }

    /**
     * Uses DataBindingUtil's default component; root and attachToRoot work as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The given view must come from activity_update, since the layout id used below is fixed.
     */
    public static ActivityUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityUpdateBinding>inflateInternal(inflater, R.layout.activity_update, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityUpdateBinding>inflateInternal(inflater, R.layout.activity_update, null, false, component);
    }

    @Deprecated
    public static ActivityUpdateBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base result to this layout's binding type.
        return (ActivityUpdateBinding)bind(component, view, R.layout.activity_update);
    }
}
