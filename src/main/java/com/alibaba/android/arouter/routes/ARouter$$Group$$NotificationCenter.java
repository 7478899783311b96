/*
 * Puts the NotificationCenter group's single route, which opens NotificationCenterActivity, into
 * the given route table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.message.NotificationCenterActivity;

import java.util.Map;

public class ARouter$$Group$$NotificationCenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is mixed case, while the stored path and the group name are its lowercased forms.
    atlas.put("/NotificationCenter/page/NotificationCenterActivity", RouteMeta.build(RouteType.ACTIVITY, NotificationCenterActivity.class, "/notificationcenter/page/notificationcenteractivity", "notificationcenter", null, -1, -2147483648));
  }
}
