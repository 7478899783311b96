/*
 * Registers the login activity route under group login0x01, mapping one path to one activity
 * class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.login.LoginActivity;

import java.util.Map;

public class ARouter$$Group$$login0x01 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is already lowercase, so it equals the stored path.
    atlas.put("/login0x01/auth/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login0x01/auth/login", "login0x01", null, -1, -2147483648));
  }
}
