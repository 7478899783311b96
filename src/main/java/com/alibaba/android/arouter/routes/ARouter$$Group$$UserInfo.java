/*
 * Adds the UserInfo group's only route, to UserInfoActivity, into the route table passed to
 * loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.user.UserInfoActivity;

import java.util.Map;

public class ARouter$$Group$$UserInfo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capitals; the meta's path and group string are lowercased.
    atlas.put("/UserInfo/page/UserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/userinfo/page/userinfoactivity", "userinfo", null, -1, -2147483648));
  }
}
