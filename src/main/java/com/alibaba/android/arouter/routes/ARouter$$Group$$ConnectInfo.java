/*
 * Adds the ConnectInfo group's one activity route into the route table that loadInto receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.user.ConnectInfoActivity;

import java.util.Map;

public class ARouter$$Group$$ConnectInfo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capitals, while the path and group held in RouteMeta are lowercased.
    atlas.put("/ConnectInfo/page/ConnectInfoActivity", RouteMeta.build(RouteType.ACTIVITY, ConnectInfoActivity.class, "/connectinfo/page/connectinfoactivity", "connectinfo", null, -1, -2147483648));
  }
}
