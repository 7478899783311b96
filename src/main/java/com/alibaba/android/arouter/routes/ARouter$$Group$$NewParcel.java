/*
 * Adds the NewParcel group's only activity route into the route table that loadInto receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.new_parcel.NewParcelActivity;

import java.util.Map;

public class ARouter$$Group$$NewParcel implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its original case; the RouteMeta path and group are lowercase.
    atlas.put("/NewParcel/page/NewParcelActivity", RouteMeta.build(RouteType.ACTIVITY, NewParcelActivity.class, "/newparcel/page/newparcelactivity", "newparcel", null, -1, -2147483648));
  }
}
