/*
 * Puts the OptimizeRouteActivity group's single route into the given table; the route opens
 * OptimizeRouteActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.parcelstopsidentifier.OptimizeRouteActivity;

import java.util.Map;

public class ARouter$$Group$$OptimizeRouteActivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key ends in "OptimizeRouteActivityActivity" rather than the class name, so callers must
    // use this exact string; the stored path and group are its lowercased forms.
    atlas.put("/OptimizeRouteActivity/page/OptimizeRouteActivityActivity", RouteMeta.build(RouteType.ACTIVITY, OptimizeRouteActivity.class, "/optimizerouteactivity/page/optimizerouteactivityactivity", "optimizerouteactivity", null, -1, -2147483648));
  }
}
