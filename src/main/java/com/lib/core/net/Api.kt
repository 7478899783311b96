package com.lib.core.net

import com.lib.core.base.net.NetResult
import com.lib.core.net.deliveries.entity.UnDeliveredParcels
import com.lib.core.net.entity.BadWeatherReportEntity
import com.lib.core.net.entity.DriverInfo
import com.lib.core.net.entity.GeoAddress
import com.lib.core.net.entity.LoginEntity
import com.lib.core.net.entity.MainTaskEntity
import com.lib.core.net.entity.MessageCount
import com.lib.core.net.entity.MessageGroup
import com.lib.core.net.entity.MessageList
import com.lib.core.net.entity.OptimizeEntity
import com.lib.core.net.entity.ParcelEntity
import com.lib.core.net.entity.PerformanceEntity
import com.lib.core.net.entity.ScanProgress
import com.lib.core.net.entity.ScanResult
import com.lib.core.net.entity.StartRouteEntity
import com.lib.core.net.entity.SubItem
import com.lib.core.net.entity.SubItemEntity
import com.lib.core.net.entity.TaskEntity
import com.lib.core.net.entity.TrackingEntity
import com.lib.core.net.entity.UpdateResult
import com.lib.core.net.entity.UploadFile
import com.lib.core.net.entity.UserDetail

import io.reactivex.Observable

import okhttp3.RequestBody

import s3.a_2
import s3.f
import s3.i_2
import s3.l_2
import s3.o_2
import s3.r_2
import s3.s_2
import s3.t_2

interface Api {

    /**
     * Login and logout use a different path prefix from every other endpoint. Login's reply is not
     * wrapped in NetResult.
     */
    @o_2("pos-exchange-api/login/login")
    fun login(@a_2 body: RequestBody): Observable<LoginEntity>//login

    @f("dms-api/notify/unread-count")
    fun unreadCount(): Observable<NetResult<MessageCount>>

    /**
     * Same path as additionalParcelInfoForNewParcel. This one accepts null ids; the other requires
     * both.
     */
    @f("dms-api/loading-scan/additional-parcel-info")
    fun additionalParcelInfo(
        @t_2("dispatchId") dispatchId: String?,
        @t_2("trackingNo") trackingNo: String?
    ): Observable<NetResult<SubItem>>

    @f("dms-api/loading-scan/additional-parcel-info")
    fun additionalParcelInfoForNewParcel(
        @t_2("dispatchId") dispatchId: String,
        @t_2("trackingNo") trackingNo: String
    ): Observable<NetResult<SubItem>>

    @f("dms-api/check-update")
    fun checkUpdate(): Observable<NetResult<UpdateResult>>//checkUpdate

    /**
     * Returns Observable<Any>, as do acceptRoute, logout, updateDriver and addDevice. The reply is
     * not typed as NetResult, so callers must not expect its fields.
     */
    @o_2("dms-api/delivery/upload-location")
    fun uploadLocation(@a_2 body: RequestBody): Observable<Any>

    @o_2("dms-api/loading-scan/scan-parcel")
    fun scanParcel(@a_2 body: RequestBody): Observable<NetResult<ScanResult>>

    /**
     * path supplies the segment after loading-scan/, so this one method reaches several scan
     * endpoints. The caller's string alone decides which, and nothing here checks it.
     */
    @o_2("dms-api/loading-scan/{path}")
    fun scan(
        @s_2(value = "path", encoded = true) path: String,
        @a_2 body: RequestBody
    ): Observable<NetResult<String>>//scan

    @f("dms-api/loading-scan/scan-progress")
    fun scanProgress(@t_2("routeId") routeId: String): Observable<NetResult<ScanProgress>>

    @o_2("dms-api/loading-scan/start-route")
    fun startRoute(@a_2 body: RequestBody): Observable<NetResult<StartRouteEntity>>

    @o_2("dms-api/loading-scan/scan-to-new-route")
    fun scanToNewRoute(@a_2 body: RequestBody): Observable<NetResult<TaskEntity>>

    @f("dms-api/dashboard/route-summary")
    fun routeSummary(): Observable<NetResult<MainTaskEntity>>

    /**
     * scanStatus is passed through as any string. No allowed values are enforced here.
     */
    @f("dms-api/loading-scan/current-scan-parcels")
    fun currentScanParcels(
        @t_2(
            "dispatchId"
        ) dispatchId: String,
        @t_2(
            "scanStatus"
        ) scanStatus: String
    ): Observable<NetResult<List<SubItemEntity>>>

    @f("dms-api/loading-scan/scan-tracking-numbers")
    fun tracking(@t_2("dispatchId") dispatchId: String): Observable<NetResult<TrackingEntity>>

    @f("dms-api/loading-scan/mis-sort-parcels")
    fun misSortParcels(@t_2("dispatchId") dispatchId: String): Observable<NetResult<List<SubItemEntity>>>

    @f("dms-api/geocoding")
    fun geocoding(@t_2("lat") lat: String, @t_2("lng") lng: String): Observable<NetResult<GeoAddress>>

    /**
     * Shares the upload-file path with uploadLog, which also sends a type value.
     */
    @l_2
    @o_2("dms-api/upload-file")
    fun uploadImage(@r_2 params: Map<String, RequestBody>): Observable<NetResult<UploadFile>>

    @f("dms-api/delivery/to-return-parcels")
    fun undeliveredParcels(): Observable<NetResult<List<UnDeliveredParcels>>>

    @f("dms-api/dictionary")
    fun dictionary(): Observable<NetResult<Any>>

    @f("dms-api/performance/summary")
    fun performanceSummary(@t_2("days") days: Int): Observable<NetResult<PerformanceEntity>>

    /**
     * days, page and size pass straight through. No range or zero check is made here.
     */
    @f("dms-api/performance/parcels")
    fun performanceParcels(
        @t_2("days") days: Int, @t_2("page")
        page: Int, @t_2("size") size: Int, @t_2("status") status: String
    ): Observable<NetResult<List<ParcelEntity>>>

    @o_2("dms-api/bad-weather-report")
    fun reportBadWeather(@a_2 body: RequestBody): Observable<NetResult<String>>

    @f("dms-api/bad-weather-report")
    fun getBadWeatherReport(): Observable<NetResult<List<BadWeatherReportEntity>>>

    @f("dms-api/drivers/profile")
    fun driverInfo(@t_2("id") id: String): Observable<NetResult<UserDetail>>

    /**
     * Same path as the optimize overload that takes a body. The two differ in annotation and
     * result type, so pick the overload by intent, not by name.
     */
    @f("dms-api/route/{routeId}/optimize")
    fun optimize(@s_2(value = "routeId", encoded = true) routeId: String): Observable<NetResult<OptimizeEntity>>

    @o_2("dms-api/route/{routeId}/optimize/confirm")
    fun optimizeConfirm(@s_2(value = "routeId", encoded = true) routeId: String): Observable<NetResult<String>>

    @o_2("dms-api/dashboard/accept-route")
    fun acceptRoute(@a_2 body: RequestBody): Observable<Any>

    @o_2("dms-api/dashboard/routes/{routeId}/reject")
    fun rejectRoute(@s_2(value = "routeId", encoded = true) routeId: String): Observable<NetResult<String>>

    /**
     * The token goes under the "Cookie" name unchanged, so the caller must supply it already in
     * cookie form.
     */
    @o_2("pos-exchange-api/login/logout")
    fun logout(@i_2("Cookie") token: String): Observable<Any>

    @f("dms-api/account/currentDriverInfo")
    fun currentDriverInfo(): Observable<NetResult<DriverInfo>>

    @o_2("dms-api/drivers/profile/update")
    fun updateDriver(@a_2 body: RequestBody): Observable<Any>

    @o_2("dms-api/feedback")
    fun feedback(@a_2 body: RequestBody): Observable<NetResult<String>>

    @f("dms-api/notify/groups")
    fun messageGroups(): Observable<NetResult<List<MessageGroup>>>

    @o_2("dms-api/notify/device-token")
    fun addDevice(@a_2 body: RequestBody): Observable<Any>

    @f("dms-api/notify/messages")
    fun messageList(
        @t_2("group") group: String,
        @t_2("page") page: Int,
        @t_2("size") size: Int
    ): Observable<NetResult<MessageList>>

    @l_2
    @o_2("dms-api/upload-file")
    fun uploadLog(
        @t_2(
            "type"
        ) type: String, @r_2 params: Map<String, RequestBody>
    ): Observable<NetResult<UploadFile>>

    /**
     * The path placeholder here is id, not routeId. Its name must match the argument's value.
     */
    @o_2("dms-api/pickup/routes/{id}/accept")
    fun acceptPickup(@s_2(value = "id", encoded = true) id: String): Observable<NetResult<String>>

    @o_2("dms-api/pickup/routes/{routeId}/optimize/confirm")
    fun optimizePickupConfirm(@s_2(value = "routeId", encoded = true) routeId: String): Observable<NetResult<String>>

    @f("dms-api/pickup/routes/{routeId}/optimize")
    fun optimizePickup(@s_2(value = "routeId", encoded = true) routeId: String): Observable<NetResult<OptimizeEntity>>

    /**
     * Overload of optimizePickup at the same path. It carries a body and returns a String result
     * instead of OptimizeEntity.
     */
    @o_2("dms-api/pickup/routes/{routeId}/optimize")
    fun optimizePickup(
        @s_2(value = "routeId", encoded = true) routeId: String,
        @a_2
        body: RequestBody
    ): Observable<NetResult<String>>

    @o_2("dms-api/route/{routeId}/optimize")
    fun optimize(
        @s_2(value = "routeId", encoded = true) routeId: String,
        @a_2 body: RequestBody
    ): Observable<NetResult<String>>
}
