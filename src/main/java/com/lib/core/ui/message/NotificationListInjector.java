/*
 * Object used by the two notification screens as list-row injector, pull-to-refresh listener and
 * load-more listener at once. Kind matters only for refresh: 1 refreshes the messages of
 * NotificationListActivity, and any other value reloads the message groups of
 * NotificationCenterActivity. Load-more and row binding always cast the activity to
 * NotificationListActivity, so those two roles work only when the held activity is of that class.
 */
package com.lib.core.ui.message;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.lib.core.base.activity.mvvm.MVVMActivity;
import com.lib.core.net.entity.Message;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

public final class NotificationListInjector implements SlimInjector, OnRefreshListener, OnLoadMoreListener {
    public final MVVMActivity activity;
    public final int kind;

    public NotificationListInjector(MVVMActivity mVVMActivity, int i) {
        this.kind = i;
        this.activity = mVVMActivity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        switch (this.kind) {
            case 1:
                NotificationListActivity.refreshMessages((NotificationListActivity) this.activity, refreshLayout);
                return;
            default:
                NotificationCenterActivity.reloadMessageGroups((NotificationCenterActivity) this.activity, refreshLayout);
                return;
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        NotificationListActivity.loadMoreMessages((NotificationListActivity) this.activity, refreshLayout);
    }

    @Override // zenvirel.SlimInjector
    public final void onInject(Object obj, IViewInjector iViewInjector) {
        // Each item must be a Message, or the cast fails.
        NotificationListActivity.bindMessageItem((NotificationListActivity) this.activity, (Message) obj, iViewInjector);
    }
}
