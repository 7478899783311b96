package com.lib.core.ui.pickup;

import android.view.View;

import com.hjq.shape.view.ShapeImageView;
import com.lib.core.net.pickup.PickupChildEntity;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

/**
 * One object per fragment acts as row injector and view action, and a forwards to onRefresh. The
 * view action casts its view, so attach it only to a ShapeImageView.
 */
public final class PickupsFragmentInjector implements SlimInjector, IViewInjector.Action, J2.e {
    public final PickupsFragment fragment;

    public PickupsFragmentInjector(PickupsFragment pickupsFragment) {
        this.fragment = pickupsFragment;
    }

    @Override
    public void a(H2.e refreshLayout) {
        PickupsFragment.onRefresh(this.fragment, refreshLayout);
    }

    @Override
    public void action(View view) {
        PickupsFragment$orderAdapter$2.setStatusColor(this.fragment, (ShapeImageView) view);
    }

    @Override
    public void onInject(Object obj, IViewInjector iViewInjector) {
        PickupsFragment$orderAdapter$2.bindItem(this.fragment, (PickupChildEntity) obj, iViewInjector);
    }
}
