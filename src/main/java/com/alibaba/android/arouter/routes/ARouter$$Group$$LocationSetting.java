/*
 * Puts the single LocationSetting group route, an activity, into the route table passed to
 * loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.main.LocationSettingActivity;

import java.util.Map;

public class ARouter$$Group$$LocationSetting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The mixed-case key stays as written; the meta's path and group string are lowercased.
    atlas.put("/LocationSetting/page/LocationSettingActivity", RouteMeta.build(RouteType.ACTIVITY, LocationSettingActivity.class, "/locationsetting/page/locationsettingactivity", "locationsetting", null, -1, -2147483648));
  }
}
