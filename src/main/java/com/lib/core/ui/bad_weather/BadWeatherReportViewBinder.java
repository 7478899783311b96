package com.lib.core.ui.bad_weather;

import android.view.View;
import android.widget.ImageView;

import com.lib.core.net.entity.BadWeatherReportEntity;

import zenvirel.viewinjector.IViewInjector;

/**
 * One object serves two roles. target must be a BadWeatherReportActivity when a() runs and a
 * BadWeatherReportEntity when action() runs.
 */
public final class BadWeatherReportViewBinder implements IViewInjector.Action, J2.e {
    public final Object target;

    public BadWeatherReportViewBinder(Object obj) {
        this.target = obj;
    }

    @Override // J2.e
    public void a(H2.e refreshLayout) {
        BadWeatherReportActivity.onRefresh((BadWeatherReportActivity) this.target, refreshLayout);
    }

    @Override // zenvirel.viewinjector.IViewInjector.Action
    public void action(View view) {
        // The view must be an ImageView, or the cast throws ClassCastException.
        BadWeatherReportActivity$adapter$2.bindImage((BadWeatherReportEntity) this.target, (ImageView) view);
    }
}
