/*
 * Adds the NotificationList group's one activity route into the route table passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.message.NotificationListActivity;

import java.util.Map;

public class ARouter$$Group$$NotificationList implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capitals; the path and group held in the meta are the lowercased path and
    // first segment.
    atlas.put("/NotificationList/page/NotificationListActivity", RouteMeta.build(RouteType.ACTIVITY, NotificationListActivity.class, "/notificationlist/page/notificationlistactivity", "notificationlist", null, -1, -2147483648));
  }
}
