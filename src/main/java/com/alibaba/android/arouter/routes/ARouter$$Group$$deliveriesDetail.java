/*
 * Adds the single route of the deliveriesDetail group, an activity, to the atlas map that the
 * router fills when this group is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.deliveries.DeliveriesDetailActivity;

import java.util.Map;

public class ARouter$$Group$$deliveriesDetail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Passes a null parameter-type map, priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/deliveriesDetail/page/DeliveriesDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DeliveriesDetailActivity.class, "/deliveriesdetail/page/deliveriesdetailactivity", "deliveriesdetail", null, -1, -2147483648));
  }
}
