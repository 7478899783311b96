/*
 * Adds the ParcelStopsIdentifier group's only route, an activity, into the route table that
 * loadInto receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.parcelstopsidentifier.ParcelStopsIdentifierActivity;

import java.util.Map;

public class ARouter$$Group$$ParcelStopsIdentifier implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case, while the RouteMeta path and group string are lowercased; the
    // destination class is ParcelStopsIdentifierActivity, which sits in the same group of screens
    // as OptimizeRouteActivity.
    atlas.put("/ParcelStopsIdentifier/page/ParcelStopsIdentifierActivity", RouteMeta.build(RouteType.ACTIVITY, ParcelStopsIdentifierActivity.class, "/parcelstopsidentifier/page/parcelstopsidentifieractivity", "parcelstopsidentifier", null, -1, -2147483648));
  }
}
