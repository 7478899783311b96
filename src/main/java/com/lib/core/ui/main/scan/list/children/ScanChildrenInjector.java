/*
 * Serves a ScanListChildrenFragment as its pull-to-refresh listener, which reloads data, and as
 * the binder that fills a row from a SubItem through the fragment's companion.
 */
package com.lib.core.ui.main.scan.list.children;

import com.lib.core.net.entity.SubItem;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

public final class ScanChildrenInjector implements SlimInjector<SubItem>, OnRefreshListener {
    public final ScanListChildrenFragment fragment;

    public ScanChildrenInjector(ScanListChildrenFragment scanListChildrenFragment) {
        this.fragment = scanListChildrenFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every refresh passes true to loadData, as the main task list does.
        this.fragment.loadData(true);
    }

    @Override
    public void onInject(SubItem obj, IViewInjector iViewInjector) {
        // The fragment is passed in explicitly because the binder lives on the companion object.
        ScanListChildrenFragment.Companion.bindItem(this.fragment, obj, iViewInjector);
    }
}
