/*
 * Puts the single DropoffLocation group route, an activity, into the route table passed to
 * loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.deliveries.DropoffLocationActivity;

import java.util.Map;

public class ARouter$$Group$$DropoffLocation implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is mixed case; the stored path and the group string are its lowercased forms.
    atlas.put("/DropoffLocation/page/DropoffLocationActivity", RouteMeta.build(RouteType.ACTIVITY, DropoffLocationActivity.class, "/dropofflocation/page/dropofflocationactivity", "dropofflocation", null, -1, -2147483648));
  }
}
