package com.lib.core.ui.pickup;

import android.view.View;

import com.hjq.shape.view.ShapeImageView;
import com.lib.core.net.pickup.PickupChildEntity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

/**
 * One object per fragment acts as row injector and view action, and onRefresh reloads the list. The
 * view action casts its view, so attach it only to a ShapeImageView.
 */
public final class PickupsFragmentInjector implements SlimInjector, IViewInjector.Action, OnRefreshListener {
    public final PickupsFragment fragment;

    public PickupsFragmentInjector(PickupsFragment pickupsFragment) {
        this.fragment = pickupsFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.load(true);
    }

    @Override
    public void action(View view) {
        this.fragment.setStatusColor((ShapeImageView) view);
    }

    @Override
    public void onInject(Object obj, IViewInjector iViewInjector) {
        this.fragment.bindItem((PickupChildEntity) obj, iViewInjector);
    }
}
