/*
 * Adds the EndPickupSummary group's only route, which opens EndPickupSummaryActivity, into the
 * given route table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.pickup.EndPickupSummaryActivity;

import java.util.Map;

public class ARouter$$Group$$EndPickupSummary implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case, while the RouteMeta path and group are the lowercased path and
    // first segment.
    atlas.put("/EndPickupSummary/page/EndPickupSummaryActivity", RouteMeta.build(RouteType.ACTIVITY, EndPickupSummaryActivity.class, "/endpickupsummary/page/endpickupsummaryactivity", "endpickupsummary", null, -1, -2147483648));
  }
}
