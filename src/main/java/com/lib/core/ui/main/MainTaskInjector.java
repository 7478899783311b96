package com.lib.core.ui.main;

import J2.e;

import androidx.activity.result.ActivityResultCallback;

import com.lib.core.net.entity.TaskEntity;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

/**
 * Serves MainActivity as row binder, refresh callback and activity-result callback, with no index.
 */
public final class MainTaskInjector implements SlimInjector, e, ActivityResultCallback {
    public final MainActivity activity;

    public MainTaskInjector(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(H2.e refreshLayout) {
        MainActivity.handleRefresh(this.activity, refreshLayout);
    }

    @Override
    public void onActivityResult(Object obj) {
        // The result must be a non-null Boolean, because unboxing a null throws
        // NullPointerException.
        MainActivity.handleActivityResult(this.activity, ((Boolean) obj).booleanValue());
    }

    @Override
    public void onInject(Object obj, IViewInjector iViewInjector) {
        MainActivity$adapter$2.bindTask(this.activity, (TaskEntity) obj, iViewInjector);
    }
}
