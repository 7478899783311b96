/*
 * Puts the one BadWeatherEdit group route, which opens BadWeatherEditActivity, into the given
 * route table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.bad_weather.BadWeatherEditActivity;

import java.util.Map;

public class ARouter$$Group$$BadWeatherEdit implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key is mixed case, and the path inside RouteMeta is the same path lowercased.
    atlas.put("/BadWeatherEdit/page/BadWeatherEditActivity", RouteMeta.build(RouteType.ACTIVITY, BadWeatherEditActivity.class, "/badweatheredit/page/badweathereditactivity", "badweatheredit", null, -1, -2147483648));
  }
}
