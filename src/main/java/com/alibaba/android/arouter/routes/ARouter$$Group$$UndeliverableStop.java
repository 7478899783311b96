/*
 * Adds the UndeliverableStop group's one route, which opens UndeliverableStopActivity, into the
 * route table that loadInto receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.deliveries.UndeliverableStopActivity;

import java.util.Map;

public class ARouter$$Group$$UndeliverableStop implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case, while the RouteMeta path and group are the lowercased path and
    // its first segment.
    atlas.put("/UndeliverableStop/page/UndeliverableStopActivity", RouteMeta.build(RouteType.ACTIVITY, UndeliverableStopActivity.class, "/undeliverablestop/page/undeliverablestopactivity", "undeliverablestop", null, -1, -2147483648));
  }
}
