/*
 * Puts the BatchScan group's single activity route into the route table passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.deliveries.BatchScanActivity;

import java.util.Map;

public class ARouter$$Group$$BatchScan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capitals; the stored path and group name are lowercased.
    atlas.put("/BatchScan/page/BatchScanActivity", RouteMeta.build(RouteType.ACTIVITY, BatchScanActivity.class, "/batchscan/page/batchscanactivity", "batchscan", null, -1, -2147483648));
  }
}
