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
import androidx.recyclerview.widget.RecyclerView;

import com.gturedi.views.StatefulLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.lib.core.R;
import com.lib.core.ui.deliveries.DeliveriesViewModel;

/**
 * Binding for the drop-off location layout, bound to a {@link DeliveriesViewModel}.
 */
public abstract class ActivityDropoffLocationBinding extends ViewDataBinding {

    /**
     * Each view field is fixed in the constructor and holds the view with the same id in
     * activity_dropoff_location.
     */
    public final @NonNull ShapeEditText edContent;

    public final @NonNull ImageView ivEnd;

    public final @NonNull RelativeLayout rlOther;

    public final @NonNull RecyclerView selectRV;

    public final @NonNull StatefulLayout stateSf;

    public final @NonNull ShapeTextView tvSave;

    public final @NonNull TextView tvTipTitle;

    public final @NonNull TextView tvTips;
    /**
     * Null until setVm is given a model; only the subclass's setVm writes it.
     */
    @Bindable
    protected DeliveriesViewModel mVm;

    /**
     * Views are passed positionally. tvTipTitle and tvTips share a type, so swapping them compiles
     * and shows text in the wrong view; any reordering must be matched in the subclass call.
     */
    public ActivityDropoffLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeEditText edContent, ImageView ivEnd, RelativeLayout rlOther
        , RecyclerView selectRV, StatefulLayout stateSf, ShapeTextView tvSave
        , TextView tvTipTitle, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edContent = edContent;
        this.ivEnd = ivEnd;
        this.rlOther = rlOther;
        this.selectRV = selectRV;
        this.stateSf = stateSf;
        this.tvSave = tvSave;
        this.tvTipTitle = tvTipTitle;
        this.tvTips = tvTips;
    }

    /**
     * Implementations store the model and request a rebind; null is accepted.
     */
    public abstract void setVm(@Nullable DeliveriesViewModel vm);

    public @Nullable DeliveriesViewModel getVm() {
        return mVm;
    }

    /**
     * Inflates the view and obtains the bound layout class for the data binding layout.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root Optional view to be the parent of the generated hierarchy (if attachToRoot is true), or else simply an object that provides a set of LayoutParams values for root of the returned hierarchy (if attachToRoot is false)
     * @param attachToRoot Whether the inflated hierarchy should be attached to the root parameter? If false, root is only used to create the correct subclass of LayoutParams for the root view in the XML.
     * @return The binding for the inflated layout.
     */
    public static @NonNull ActivityDropoffLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and obtains the bound layout class for the data binding layout.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The binding for the inflated layout.
     */
    public static @NonNull ActivityDropoffLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so root layout_* attributes take effect
        // only once the view is added to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and obtains the bound layout class for the data binding layout.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param bindingComponent The DataBindingComponent used by the generated BindingImpl.
     * @return The binding for the inflated layout.
     */
    @Deprecated
    public static @NonNull ActivityDropoffLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityDropoffLocationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_dropoff_location, null, false, bindingComponent);
    }
    /**
     * Inflates the view and obtains the bound layout class for the data binding layout.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root Optional view to be the parent of the generated hierarchy (if attachToRoot is true), or else simply an object that provides a set of LayoutParams values for root of the returned hierarchy (if attachToRoot is false)
     * @param attachToRoot Whether the inflated hierarchy should be attached to the root parameter? If false, root is only used to create the correct subclass of LayoutParams for the root view in the XML.
     * @param bindingComponent The DataBindingComponent used by the generated BindingImpl.
     * @return The binding for the inflated layout.
     */
    @Deprecated
    public static @NonNull ActivityDropoffLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the hierarchy is added to root before the binding is returned.
        return (ActivityDropoffLocationBinding)ViewDataBinding.<ActivityDropoffLocationBinding>inflateInternal(inflater, R.layout.activity_dropoff_location, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds the given root view and returns the corresponding binding object.
     * @param view The root view to bind.
     * @return The binding object for the given view.
     */
    public static ActivityDropoffLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given root view and returns the corresponding binding object.
     * @param view The root view to bind.
     * @param bindingComponent The DataBindingComponent used by the generated BindingImpl.
     * @return The binding object for the given view.
     */
    @Deprecated
    public static ActivityDropoffLocationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Only a root inflated from activity_dropoff_location yields this binding type.
        return (ActivityDropoffLocationBinding)bind(bindingComponent, view, R.layout.activity_dropoff_location);
    }
}
