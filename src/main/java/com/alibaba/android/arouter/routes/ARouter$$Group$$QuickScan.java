/*
 * Adds the QuickScan group's one activity route into the route table passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.main.QuickScanActivity;

import java.util.Map;

public class ARouter$$Group$$QuickScan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is mixed case; the stored path and group are its lowercased forms.
    atlas.put("/QuickScan/page/QuickScanActivity", RouteMeta.build(RouteType.ACTIVITY, QuickScanActivity.class, "/quickscan/page/quickscanactivity", "quickscan", null, -1, -2147483648));
  }
}
