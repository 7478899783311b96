/*
 * Registers one activity route for the userDetail group in the shared atlas map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.user.UserDetailActivity;

import java.util.Map;

public class ARouter$$Group$$userDetail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key segment userDetail matches the root key, while the stored group userdetail is
    // lowercased.
    atlas.put("/userDetail/page/UserDetailActivity", RouteMeta.build(RouteType.ACTIVITY, UserDetailActivity.class, "/userdetail/page/userdetailactivity", "userdetail", null, -1, -2147483648));
  }
}
