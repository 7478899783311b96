/*
 * Registers the one route of the deliveriesChild group, a fragment, so the router can resolve its
 * path once this group is loaded.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.deliveries.DeliveriesFragment;

import java.util.Map;

public class ARouter$$Group$$deliveriesChild implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its mixed case, but the stored path and group are lowercased copies.
    atlas.put("/deliveriesChild/page/deliveriesChildFragment", RouteMeta.build(RouteType.FRAGMENT, DeliveriesFragment.class, "/deliverieschild/page/deliverieschildfragment", "deliverieschild", null, -1, -2147483648));
  }
}
