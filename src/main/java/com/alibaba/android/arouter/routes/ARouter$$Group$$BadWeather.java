/*
 * Puts the single BadWeather group route, an activity, into the route table that loadInto
 * receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.bad_weather.BadWeatherReportActivity;

import java.util.Map;

public class ARouter$$Group$$BadWeather implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case, while the stored path and the group string are lowercased.
    atlas.put("/BadWeather/page/BadWeatherReportActivity", RouteMeta.build(RouteType.ACTIVITY, BadWeatherReportActivity.class, "/badweather/page/badweatherreportactivity", "badweather", null, -1, -2147483648));
  }
}
