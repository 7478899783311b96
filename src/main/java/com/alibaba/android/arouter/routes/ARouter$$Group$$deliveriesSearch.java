/*
 * Fills the route atlas with the one activity route of the deliveriesSearch group. The first
 * segment of its key equals the key under which the root table lists this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.deliveries.TrackingIdDeliveriesSearchActivity;

import java.util.Map;

public class ARouter$$Group$$deliveriesSearch implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The stored path is the key in lower case.
    atlas.put("/deliveriesSearch/page/TrackingIdDeliveriesSearchActivity", RouteMeta.build(RouteType.ACTIVITY, TrackingIdDeliveriesSearchActivity.class, "/deliveriessearch/page/trackingiddeliveriessearchactivity", "deliveriessearch", null, -1, -2147483648));
  }
}
