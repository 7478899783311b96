/*
 * Fills the given route table with the ChooseRoute group's one activity route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.chooseroute.ChooseRouteActivity;

import java.util.Map;

public class ARouter$$Group$$ChooseRoute implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its original case, while the meta's path and group are its lowercased forms.
    atlas.put("/ChooseRoute/page/ChooseRouteActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseRouteActivity.class, "/chooseroute/page/chooserouteactivity", "chooseroute", null, -1, -2147483648));
  }
}
