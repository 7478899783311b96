/*
 * Adds the Camera group's single route, to CameraActivity, into the table loadInto receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.deliveries.camera.CameraActivity;

import java.util.Map;

public class ARouter$$Group$$Camera implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is mixed case; the RouteMeta path and group are lowercase.
    atlas.put("/Camera/page/CameraActivity", RouteMeta.build(RouteType.ACTIVITY, CameraActivity.class, "/camera/page/cameraactivity", "camera", null, -1, -2147483648));
  }
}
