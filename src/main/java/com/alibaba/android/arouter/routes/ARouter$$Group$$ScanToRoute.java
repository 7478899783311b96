/*
 * Puts the single ScanToRoute group route, to ScanToRouteActivity, into the route table that
 * loadInto receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.chooseroute.ScanToRouteActivity;

import java.util.Map;

public class ARouter$$Group$$ScanToRoute implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capitals, while the meta's path and group are lowercase.
    atlas.put("/ScanToRoute/page/ScanToRouteActivity", RouteMeta.build(RouteType.ACTIVITY, ScanToRouteActivity.class, "/scantoroute/page/scantorouteactivity", "scantoroute", null, -1, -2147483648));
  }
}
