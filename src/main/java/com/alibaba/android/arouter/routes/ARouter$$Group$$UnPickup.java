/*
 * Puts the UnPickup group's single activity route into the route table passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.pickup.UnPickupStopActivity;

import java.util.Map;

public class ARouter$$Group$$UnPickup implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key names UnPickupActivity, but the class it opens is UnPickupStopActivity; the stored
    // path and group are lowercased.
    atlas.put("/UnPickup/page/UnPickupActivity", RouteMeta.build(RouteType.ACTIVITY, UnPickupStopActivity.class, "/unpickup/page/unpickupactivity", "unpickup", null, -1, -2147483648));
  }
}
