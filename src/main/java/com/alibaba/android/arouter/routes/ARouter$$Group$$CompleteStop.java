/*
 * Puts the CompleteStop group's only route, to CompleteStopActivity, into the given route table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.deliveries.CompleteStopActivity;

import java.util.Map;

public class ARouter$$Group$$CompleteStop implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The mixed-case key stays as written; the path and group in the meta are lowercased.
    atlas.put("/CompleteStop/page/CompleteStopActivity", RouteMeta.build(RouteType.ACTIVITY, CompleteStopActivity.class, "/completestop/page/completestopactivity", "completestop", null, -1, -2147483648));
  }
}
