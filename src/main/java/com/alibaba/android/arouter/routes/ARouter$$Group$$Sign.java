/*
 * Adds the Sign group's only route, an activity, into the given route table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.deliveries.SignActivity;

import java.util.Map;

public class ARouter$$Group$$Sign implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key stays mixed case; the stored path and group string are lowercased.
    atlas.put("/Sign/page/SignActivity", RouteMeta.build(RouteType.ACTIVITY, SignActivity.class, "/sign/page/signactivity", "sign", null, -1, -2147483648));
  }
}
