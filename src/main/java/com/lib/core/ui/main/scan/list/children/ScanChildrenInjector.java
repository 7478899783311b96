package com.lib.core.ui.main.scan.list.children;

import J2.e;

import com.lib.core.net.entity.SubItem;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

/**
 * Binds SubItem rows and forwards the refresh callback for ScanListChildrenFragment.
 */
public final class ScanChildrenInjector implements SlimInjector, e {
    public final ScanListChildrenFragment fragment;

    public ScanChildrenInjector(ScanListChildrenFragment scanListChildrenFragment) {
        this.fragment = scanListChildrenFragment;
    }

    @Override
    public void a(H2.e refreshLayout) {
        ScanListChildrenFragment.handleRefresh(this.fragment, refreshLayout);
    }

    @Override
    public void onInject(Object obj, IViewInjector iViewInjector) {
        // Each row must be a SubItem, or the cast throws at bind time.
        ScanListChildrenFragment$adapter$2.bindSubItem(this.fragment, (SubItem) obj, iViewInjector);
    }
}
