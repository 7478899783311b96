/*
 * Builds the root index that maps each route group name to the class that registers that group's
 * routes. The router reads this index at start-up. When a path is first navigated, the router
 * takes the path's first segment as the group name, looks up the class here and calls its loadInto
 * to fill the route atlas. For example, /deliveriesSearch/page/TrackingIdDeliveriesSearchActivity
 * has the segment deliveriesSearch, which selects ARouter$$Group$$deliveriesSearch.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$core implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Keys are case-sensitive, and each appears once. A repeated key would replace the earlier
    // class and drop that group's routes.
    routes.put("BadWeather", ARouter$$Group$$BadWeather.class);
    routes.put("BadWeatherEdit", ARouter$$Group$$BadWeatherEdit.class);
    routes.put("BatchScan", ARouter$$Group$$BatchScan.class);
    routes.put("Camera", ARouter$$Group$$Camera.class);
    routes.put("ChooseRoute", ARouter$$Group$$ChooseRoute.class);
    routes.put("CompletePickups", ARouter$$Group$$CompletePickups.class);
    routes.put("CompleteStop", ARouter$$Group$$CompleteStop.class);
    routes.put("ConnectInfo", ARouter$$Group$$ConnectInfo.class);
    routes.put("DropoffLocation", ARouter$$Group$$DropoffLocation.class);
    routes.put("EndPickupSummary", ARouter$$Group$$EndPickupSummary.class);
    routes.put("Feedback", ARouter$$Group$$Feedback.class);
    routes.put("License", ARouter$$Group$$License.class);
    routes.put("LocationSetting", ARouter$$Group$$LocationSetting.class);
    routes.put("NewParcel", ARouter$$Group$$NewParcel.class);
    routes.put("NotificationCenter", ARouter$$Group$$NotificationCenter.class);
    routes.put("NotificationList", ARouter$$Group$$NotificationList.class);
    routes.put("OptimizeRouteActivity", ARouter$$Group$$OptimizeRouteActivity.class);
    routes.put("ParcelStopsIdentifier", ARouter$$Group$$ParcelStopsIdentifier.class);
    routes.put("PickUpChild", ARouter$$Group$$PickUpChild.class);
    routes.put("QuickScan", ARouter$$Group$$QuickScan.class);
    routes.put("ScanToRoute", ARouter$$Group$$ScanToRoute.class);
    routes.put("Sign", ARouter$$Group$$Sign.class);
    routes.put("UnPickup", ARouter$$Group$$UnPickup.class);
    routes.put("UndeliverableStop", ARouter$$Group$$UndeliverableStop.class);
    routes.put("UpdateActivity", ARouter$$Group$$UpdateActivity.class);
    routes.put("UserInfo", ARouter$$Group$$UserInfo.class);
    routes.put("core0x01", ARouter$$Group$$core0x01.class);
    // deliveries and deliveriesChild are separate keys, and lookup is exact, so neither matches as
    // a prefix of the other.
    routes.put("deliveries", ARouter$$Group$$deliveries.class);
    routes.put("deliveriesChild", ARouter$$Group$$deliveriesChild.class);
    routes.put("deliveriesDetail", ARouter$$Group$$deliveriesDetail.class);
    routes.put("deliveriesSearch", ARouter$$Group$$deliveriesSearch.class);
    routes.put("login0x01", ARouter$$Group$$login0x01.class);
    routes.put("main0x01", ARouter$$Group$$main0x01.class);
    // pickup and pickups likewise name two distinct groups and classes.
    routes.put("pickup", ARouter$$Group$$pickup.class);
    routes.put("pickups", ARouter$$Group$$pickups.class);
    routes.put("userDetail", ARouter$$Group$$userDetail.class);
    routes.put("webView", ARouter$$Group$$webView.class);
  }
}
