/*
 * Binds a list item by casting data to BadWeatherReportEntity and passing it to the report
 * activity's static bindItem; any other data type throws ClassCastException.
 */
package com.lib.core.ui.bad_weather;

import com.lib.core.net.entity.BadWeatherReportEntity;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

public final class BadWeatherReportSlimInjector implements SlimInjector {
    @Override
    public final void onInject(final Object data, final IViewInjector injector) {
        BadWeatherReportActivity.Companion.bindItem((BadWeatherReportEntity) data, injector);
    }
}
