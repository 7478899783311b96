/*
 * Lets one object serve a MainActivity as its pull-to-refresh listener, its activity-result
 * callback and its task-row binder. Each forwards to the activity or to its adapter provider.
 */
package com.lib.core.ui.main;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import androidx.activity.result.ActivityResultCallback;

import com.lib.core.net.entity.TaskEntity;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

public final class MainTaskInjector implements SlimInjector, OnRefreshListener, ActivityResultCallback {
    public final MainActivity activity;

    public MainTaskInjector(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.activity.loadData(true);
    }

    @Override
    public void onActivityResult(Object obj) {
        // The activity result must be a Boolean, and unboxing a null result throws
        // NullPointerException.
        this.activity.handleActivityResult(((Boolean) obj).booleanValue());
    }

    @Override
    public void onInject(Object obj, IViewInjector iViewInjector) {
        // Each bound item must be a TaskEntity, or the cast throws.
        MainAdapterProvider.Companion.bindTask(this.activity, (TaskEntity) obj, iViewInjector);
    }
}
