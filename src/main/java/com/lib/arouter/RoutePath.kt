/*
 * Holds, as top-level string constants, the route paths that pages and fragments are looked up by
 * in this router package, so callers name a destination by constant instead of retyping the
 * string. Each value has the form "/first/…/last". The first segment groups routes; several
 * constants share one group. Changing a value changes which destination it reaches, so it must
 * stay equal to the path its target page declares, and no two constants may hold the same string.
 */
package com.lib.arouter

/**
 * 路由路径
 */

// 登录
const val LoginActivity = "/login0x01/auth/login"
// App主页
const val MainActivity = "/main0x01/page/main"
/**
 * Shares the "core0x01" group name style with the login and main routes above, but is the only
 * route in that group.
 */
const val LogActivity = "/core0x01/page/log"

const val UpdateActivity = "/UpdateActivity/page/UpdateActivity" // 应用更新页
const val UserDetailActivity = "/userDetail/page/UserDetailActivity" // 用户详情
const val PickupsActivity = "/pickup/page/PickupsActivity" // 收件页
const val PickupsDetailActivity = "/pickups/page/PickupsDetailActivity" // 取件完成页
/**
 * A route may point at a fragment as well as an activity; the path form is the same either way.
 */
const val DeliveriesFragment = "/deliveriesChild/page/deliveriesChildFragment" //配送Fragment
const val DeliveriesDetailActivity = "/deliveriesDetail/page/DeliveriesDetailActivity" //配送详情
const val DeliveriesActivity = "/deliveries/page/deliveriesActivity" //配送主页面
/**
 * Shares the "deliveries" first segment with DeliveriesActivity and UndeliveredParcelsActivity, so
 * these three fall in one group.
 */
const val EndRouteSummaryActivity = "/deliveries/page/EndRouteSummaryActivity" //结束配送Summary页
const val UndeliveredParcelsActivity = "/deliveries/page/UndeliveredParcelsActivity" // 未配送包裹页
const val TrackingIdDeliveriesSearchActivity = "/deliveriesSearch/page/TrackingIdDeliveriesSearchActivity" // 配送页面运单搜索列表页
const val PickupsFragment = "/PickUpChild/page/PickupsFragment" // 收件Fragment
/**
 * Placed in the "main0x01" group together with MainActivity, not in a group of its own.
 */
const val ScanListActivity = "/main0x01/page/ScanList" // 输入单号界面
const val NotificationCenterActivity = "/NotificationCenter/page/NotificationCenterActivity" // 自提推送通知界面
const val UserInfoActivity = "/UserInfo/page/UserInfoActivity" // 个人设置界面
const val ConnectInfoActivity = "/ConnectInfo/page/ConnectInfoActivity" // Support详情
const val NotificationListActivity = "/NotificationList/page/NotificationListActivity" // 公告详情
const val LicenseActivity = "/License/page/LicenseActivity" // 软件使用条款界面
const val QuickScanActivity = "/QuickScan/page/QuickScanActivity" // Quick Scan界面
const val SignActivity = "/Sign/page/SignActivity" // 签名界面
const val CameraActivity = "/Camera/page/CameraActivity" // 打开相机界面
const val WebViewActivity = "/webView/page/WebViewActivity" // web展示界面
const val LocationSettingActivity = "/LocationSetting/page/LocationSettingActivity" // 二次定位添加页面
const val CompleteStopActivity = "/CompleteStop/page/CompleteStopActivity" // 二次定位完成页面
const val DropoffLocationActivity ="/DropoffLocation/page/DropoffLocationActivity"//二次定位选择定位界面
const val UndeliverableStopActivity = "/UndeliverableStop/page/UndeliverableStopActivity" // 无法投递页面
const val FeedbackActivity = "/Feedback/page/FeedbackActivity" //反馈界面
const val BadWeatherEditActivity ="/BadWeatherEdit/page/BadWeatherEditActivity" //恶劣天气反馈编辑界面
const val BadWeatherReportActivity ="/BadWeather/page/BadWeatherReportActivity" //恶劣天气反馈提交界面
const val EndPickupSummaryActivity ="/EndPickupSummary/page/EndPickupSummaryActivity" //结束收件summary页面
const val CompletePickupsActivity ="/CompletePickups/page/CompletePickupsActivity" //已完成收件页面
const val NewParcelActivity ="/NewParcel/page/NewParcelActivity" //新包裹页面

const val BatchScanActivity ="/BatchScan/page/BatchScanActivity" //巴士模式页面
const val ScanToRouteActivity ="/ScanToRoute/page/ScanToRouteActivity" //扫描加入路径页面

const val UnPickupActivity ="/UnPickup/page/UnPickupActivity" //未领件页面

const val ChooseRouteActivity ="/ChooseRoute/page/ChooseRouteActivity" //选择线路

const val ParcelStopsIdentifierActivity ="/ParcelStopsIdentifier/page/ParcelStopsIdentifierActivity" //选择未完成stop

/**
 * Routing uses only the string, so renaming this constant leaves routing unchanged, while editing
 * the string must be matched at the destination.
 */
const val OptimizeRouteActivity ="/OptimizeRouteActivity/page/OptimizeRouteActivityActivity" //路线优化
