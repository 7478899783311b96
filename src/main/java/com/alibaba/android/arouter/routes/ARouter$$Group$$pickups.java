/*
 * Maps the single pickups-detail path to its activity in group pickups. The root table lists this
 * class under the key pickups, which is distinct from pickup.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.pickup.PickupsDetailActivity;

import java.util.Map;

public class ARouter$$Group$$pickups implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pickups/page/PickupsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PickupsDetailActivity.class, "/pickups/page/pickupsdetailactivity", "pickups", null, -1, -2147483648));
  }
}
