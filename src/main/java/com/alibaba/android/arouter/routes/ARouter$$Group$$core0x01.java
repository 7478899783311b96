/*
 * Puts the core0x01 group's single route, which opens LogActivity, into the given route table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.utils.log.LogActivity;

import java.util.Map;

public class ARouter$$Group$$core0x01 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is already lowercase, so the key and the stored path are identical strings.
    atlas.put("/core0x01/page/log", RouteMeta.build(RouteType.ACTIVITY, LogActivity.class, "/core0x01/page/log", "core0x01", null, -1, -2147483648));
  }
}
