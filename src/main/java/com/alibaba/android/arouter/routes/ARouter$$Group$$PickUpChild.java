/*
 * Puts the PickUpChild group's single route, of fragment type, into the given route table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.pickup.PickupsFragment;

import java.util.Map;

public class ARouter$$Group$$PickUpChild implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Unlike the activity routes, this one maps to PickupsFragment; the key keeps its case, and
    // the path and group are lowercased.
    atlas.put("/PickUpChild/page/PickupsFragment", RouteMeta.build(RouteType.FRAGMENT, PickupsFragment.class, "/pickupchild/page/pickupsfragment", "pickupchild", null, -1, -2147483648));
  }
}
