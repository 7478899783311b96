package com.lib.core.ui.user;

import com.lib.core.net.entity.ParcelEntity;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

/**
 * One instance per UserDetailActivity. a forwards to onRefresh, b to onLoadMore, and every bound
 * row must be a ParcelEntity.
 */
public final class UserDetailCallbacks implements SlimInjector, J2.e, J2.d {
    public final UserDetailActivity activity;

    public UserDetailCallbacks(UserDetailActivity userDetailActivity) {
        this.activity = userDetailActivity;
    }

    @Override
    public void a(H2.e refreshLayout) {
        UserDetailActivity.onRefresh(this.activity, refreshLayout);
    }

    @Override
    public void b(H2.e refreshLayout) {
        UserDetailActivity.onLoadMore(this.activity, refreshLayout);
    }

    @Override
    public void onInject(Object obj, IViewInjector iViewInjector) {
        UserDetailActivity$adapter$2.bindItem(this.activity, (ParcelEntity) obj, iViewInjector);
    }
}
