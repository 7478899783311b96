/*
 * Connects a DeliveriesFragment to a pull-to-refresh layout and a list adapter. A refresh calls
 * the fragment's load with true, and each bound item is cast to DeliveriesChildEntity and handed
 * to injectItem together with the injector.
 */
package com.lib.core.ui.deliveries;

import com.lib.core.net.deliveries.entity.DeliveriesChildEntity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

/**
 * A single instance tied to one fragment handles both the onRefresh callback and item binding.
 */
public final class DeliveriesFragmentInjector implements SlimInjector, OnRefreshListener {
    public final DeliveriesFragment fragment;

    public DeliveriesFragmentInjector(DeliveriesFragment deliveriesFragment) {
        this.fragment = deliveriesFragment;
    }

    @Override // OnRefreshListener
    public void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.load(true);
    }

    @Override
    public void onInject(Object obj, IViewInjector iViewInjector) {
        // An item that is not a DeliveriesChildEntity throws ClassCastException here.
        this.fragment.injectItem((DeliveriesChildEntity) obj, iViewInjector);
    }
}
