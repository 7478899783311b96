/*
 * Adds the License group's one route, to LicenseActivity, into the given table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.user.LicenseActivity;

import java.util.Map;

public class ARouter$$Group$$License implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capitals; the stored path and group are lowercased.
    atlas.put("/License/page/LicenseActivity", RouteMeta.build(RouteType.ACTIVITY, LicenseActivity.class, "/license/page/licenseactivity", "license", null, -1, -2147483648));
  }
}
