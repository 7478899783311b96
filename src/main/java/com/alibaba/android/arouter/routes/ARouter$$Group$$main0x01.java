/*
 * Registers two activity routes that share group main0x01, so loading this one group makes both
 * paths resolvable.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.main.MainActivity;
import com.lib.core.ui.main.scan.list.ScanListActivity;

import java.util.Map;

public class ARouter$$Group$$main0x01 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key /main0x01/page/ScanList keeps its capital letters, while the stored path becomes
    // /main0x01/page/scanlist.
    atlas.put("/main0x01/page/ScanList", RouteMeta.build(RouteType.ACTIVITY, ScanListActivity.class, "/main0x01/page/scanlist", "main0x01", null, -1, -2147483648));
    atlas.put("/main0x01/page/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main0x01/page/main", "main0x01", null, -1, -2147483648));
  }
}
