/*
 * Registers the pickups-list activity under group pickup, which is a separate group and class from
 * pickups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.pickup.PickupsActivity;

import java.util.Map;

public class ARouter$$Group$$pickup implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The stored path and group are lowercased copies of the key and its first segment.
    atlas.put("/pickup/page/PickupsActivity", RouteMeta.build(RouteType.ACTIVITY, PickupsActivity.class, "/pickup/page/pickupsactivity", "pickup", null, -1, -2147483648));
  }
}
