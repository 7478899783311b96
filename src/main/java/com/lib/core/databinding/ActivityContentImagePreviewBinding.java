/*
 * Declares the typed view references and the view-model slot for the image-preview layout, plus
 * static factories that inflate or bind that layout. The public inflate and bind overloads fill in
 * DataBindingUtil's default component and forward to the deprecated overloads, which hand the
 * layout resource to ViewDataBinding. A subclass supplies setVm and passes the located views into
 * the constructor.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lib.core.R;
import com.lib.core.base.activity.mvvm.BaseViewModel;
import com.lib.widget.PreviewViewPager;

public abstract class ActivityContentImagePreviewBinding extends ViewDataBinding {

    @NonNull
    public final PreviewViewPager contentVP;
    @NonNull
    public final TextView indicatorTV;
    @NonNull
    public final ImageView saveIV;
    @NonNull
    public final RelativeLayout saveRL;

    /**
     * Holds the view model assigned through the subclass's setVm; it is null until one is set.
     */
    @Bindable
    protected BaseViewModel mVm;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. The four views must
     * be passed in the order of the parameters.
     */
    public ActivityContentImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, PreviewViewPager contentVP, TextView indicatorTV, ImageView saveIV, RelativeLayout saveRL) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentVP = contentVP;
        this.indicatorTV = indicatorTV;
        this.saveIV = saveIV;
        this.saveRL = saveRL;
    }

    public abstract void setVm(@Nullable BaseViewModel Vm);

    @Nullable
    public BaseViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityContentImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root; root, when given, also
        // supplies the layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityContentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityContentImagePreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityContentImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityContentImagePreviewBinding>inflateInternal(inflater, R.layout.activity_content_image_preview, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityContentImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the returned tree is detached and must be added to a view
        // hierarchy by the caller.
        return ViewDataBinding.<ActivityContentImagePreviewBinding>inflateInternal(inflater, R.layout.activity_content_image_preview, null, false, component);
    }
    @Deprecated
    public static ActivityContentImagePreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view tree already inflated from this layout. The cast assumes the view really
        // came from activity_content_image_preview.
        return (ActivityContentImagePreviewBinding)bind(component, view, R.layout.activity_content_image_preview);
    }
}
