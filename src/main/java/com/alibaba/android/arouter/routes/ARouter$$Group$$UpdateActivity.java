/*
 * Puts the UpdateActivity group's single activity route into the given route table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.main.UpdateActivity;

import java.util.Map;

public class ARouter$$Group$$UpdateActivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Here the group segment and the last segment are both "UpdateActivity"; the stored path and
    // group are lowercased.
    atlas.put("/UpdateActivity/page/UpdateActivity", RouteMeta.build(RouteType.ACTIVITY, UpdateActivity.class, "/updateactivity/page/updateactivity", "updateactivity", null, -1, -2147483648));
  }
}
