package com.lib.core.ui.deliveries;

import com.lib.core.net.deliveries.entity.DeliveriesChildEntity;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

/**
 * A single instance tied to one fragment handles both the a() callback and item binding.
 */
public final class DeliveriesFragmentInjector implements SlimInjector, J2.e {
    public final DeliveriesFragment fragment;

    public DeliveriesFragmentInjector(DeliveriesFragment deliveriesFragment) {
        this.fragment = deliveriesFragment;
    }

    @Override // J2.e
    public void a(H2.e refreshLayout) {
        DeliveriesFragment.onRefresh(this.fragment, refreshLayout);
    }

    @Override
    public void onInject(Object obj, IViewInjector iViewInjector) {
        DeliveriesFragment$orderAdapter$2.injectItem(this.fragment, (DeliveriesChildEntity) obj, iViewInjector);
    }
}
