package com.lib.core.ui.bad_weather;

import android.view.View;
import android.widget.ImageView;

import com.lib.core.net.entity.BadWeatherReportEntity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import zenvirel.viewinjector.IViewInjector;

/**
 * One object serves two roles. target must be a BadWeatherReportActivity when onRefresh() runs and a
 * BadWeatherReportEntity when action() runs.
 */
public final class BadWeatherReportViewBinder implements IViewInjector.Action, OnRefreshListener {
    public final Object target;

    public BadWeatherReportViewBinder(Object obj) {
        this.target = obj;
    }

    @Override // OnRefreshListener
    public void onRefresh(RefreshLayout refreshLayout) {
        ((BadWeatherReportActivity) this.target).getData();
    }

    @Override // zenvirel.viewinjector.IViewInjector.Action
    public void action(View view) {
        // The view must be an ImageView, or the cast throws ClassCastException.
        BadWeatherReportActivity.Companion.loadEvidenceImage((BadWeatherReportEntity) this.target, (ImageView) view);
    }
}
