/*
 * Holds typed references to the fifteen id-bearing views of the activity_bad_weather_edit layout
 * and the view model bound to it. The class itself evaluates no expressions; a concrete subclass
 * implements setVm. Callers obtain an instance either by inflating the layout or by wrapping a
 * view that was already inflated from it. The non-deprecated factories add DataBindingUtil's
 * default component and forward to the overloads that take a component. Those overloads call
 * inflateInternal or bind with R.layout.activity_bad_weather_edit.
 */
package com.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gturedi.views.StatefulLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.lib.core.R;
import com.lib.core.base.activity.mvvm.BaseViewModel;

public abstract class ActivityBadWeatherEditBinding extends ViewDataBinding {
    @NonNull
    public final ImageView delIV;
    @NonNull
    public final ShapeEditText descET;
    @NonNull
    public final ImageView icArrow;
    @NonNull
    public final ImageView ivCamera;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final ImageView location;
    @NonNull
    public final TextView locationContent;
    @NonNull
    public final TextView locationTitle;
    @NonNull
    public final ShapeRelativeLayout rlImg;
    @NonNull
    public final ShapeRelativeLayout rlSelect;
    @NonNull
    public final StatefulLayout stateSf;
    @NonNull
    public final TextView tvCameraTips;
    @NonNull
    public final ShapeTextView tvSave;
    @NonNull
    public final TextView tvSelect;
    @NonNull
    public final ImageView vector;
    @Bindable
    protected BaseViewModel mVm;

    /**
     * Views come in alphabetical name order, from delIV to vector;
     * ActivityBadWeatherEditBindingImpl passes 1 as _localFieldCount for the single observable
     * field it watches.
     */
    public ActivityBadWeatherEditBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView delIV, ShapeEditText descET, ImageView icArrow,
        ImageView ivCamera, ImageView ivImg, ImageView location, TextView locationContent,
        TextView locationTitle, ShapeRelativeLayout rlImg, ShapeRelativeLayout rlSelect,
        StatefulLayout stateSf, TextView tvCameraTips, ShapeTextView tvSave, TextView tvSelect,
        ImageView vector) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delIV = delIV;
        this.descET = descET;
        this.icArrow = icArrow;
        this.ivCamera = ivCamera;
        this.ivImg = ivImg;
        this.location = location;
        this.locationContent = locationContent;
        this.locationTitle = locationTitle;
        this.rlImg = rlImg;
        this.rlSelect = rlSelect;
        this.stateSf = stateSf;
        this.tvCameraTips = tvCameraTips;
        this.tvSave = tvSave;
        this.tvSelect = tvSelect;
        this.vector = vector;
    }

    /**
     * The subclass implementation also marks the model dirty, notifies observers of vm and
     * schedules a rebind.
     */
    public abstract void setVm(@Nullable BaseViewModel vm);

    @Nullable
    public BaseViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityBadWeatherEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was set app-wide through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBadWeatherEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, root only provides layout params and the new view stays
        // detached.
        return ViewDataBinding.<ActivityBadWeatherEditBinding>inflateInternal(inflater, R.layout.activity_bad_weather_edit, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBadWeatherEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBadWeatherEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the root view gets no parent layout params.
        return ViewDataBinding.<ActivityBadWeatherEditBinding>inflateInternal(inflater, R.layout.activity_bad_weather_edit, null, false, component);
    }

    public static ActivityBadWeatherEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBadWeatherEditBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast is valid only if the view's layout maps to a binding of this type.
        return (ActivityBadWeatherEditBinding)bind(component, view, R.layout.activity_bad_weather_edit);
    }
}
