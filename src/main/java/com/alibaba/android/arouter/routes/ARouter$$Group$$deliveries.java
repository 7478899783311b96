/*
 * Fills the given route table with the deliveries group's three activity routes, one put for each
 * screen, all under group "deliveries".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.deliveries.DeliveriesActivity;
import com.lib.core.ui.deliveries.EndRouteSummaryActivity;
import com.lib.core.ui.deliveries.UndeliveredParcelsActivity;

import java.util.Map;

public class ARouter$$Group$$deliveries implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key keeps the class-style casing of its last segment, while the stored path is fully
    // lowercased; all three entries share the group string "deliveries".
    atlas.put("/deliveries/page/EndRouteSummaryActivity", RouteMeta.build(RouteType.ACTIVITY, EndRouteSummaryActivity.class, "/deliveries/page/endroutesummaryactivity", "deliveries", null, -1, -2147483648));
    atlas.put("/deliveries/page/UndeliveredParcelsActivity", RouteMeta.build(RouteType.ACTIVITY, UndeliveredParcelsActivity.class, "/deliveries/page/undeliveredparcelsactivity", "deliveries", null, -1, -2147483648));
    // This key's last segment starts with a lowercase "d", unlike the class name
    // DeliveriesActivity, so callers must use it exactly as written.
    atlas.put("/deliveries/page/deliveriesActivity", RouteMeta.build(RouteType.ACTIVITY, DeliveriesActivity.class, "/deliveries/page/deliveriesactivity", "deliveries", null, -1, -2147483648));
  }
}
