/*
 * Forwards pull-to-refresh, load-more and row-binding events to UserDetailActivity through one
 * shared object that stores only the activity reference.
 */
package com.lib.core.ui.user;

import com.lib.core.net.entity.ParcelEntity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

/**
 * One instance per UserDetailActivity. onRefresh reloads everything, onLoadMore the next page, and every bound
 * row must be a ParcelEntity.
 */
public final class UserDetailCallbacks implements SlimInjector, OnRefreshListener, OnLoadMoreListener {
    public final UserDetailActivity activity;

    public UserDetailCallbacks(UserDetailActivity userDetailActivity) {
        this.activity = userDetailActivity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.activity.load();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.activity.loadData();
    }

    @Override
    public void onInject(Object obj, IViewInjector iViewInjector) {
        this.activity.bindParcel((ParcelEntity) obj, iViewInjector);
    }
}
