/*
 * Adds the single CompletePickups group route, an activity, into the route table that loadInto
 * receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.pickup.CompletePickupsActivity;

import java.util.Map;

public class ARouter$$Group$$CompletePickups implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case; the stored path and group string are lowercased.
    atlas.put("/CompletePickups/page/CompletePickupsActivity", RouteMeta.build(RouteType.ACTIVITY, CompletePickupsActivity.class, "/completepickups/page/completepickupsactivity", "completepickups", null, -1, -2147483648));
  }
}
