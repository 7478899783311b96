/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation. Each method
 * returns an RxJava Observable, so no request is sent until it is subscribed, and each
 * subscription sends its own request. Paths have no leading slash, so they resolve against the
 * base URL's path. Most replies are parsed as a NetResult around an entity, but login returns
 * LoginEntity directly. Every @Path here is marked encoded, so its value goes into the URL as
 * given, without percent-escaping.
 */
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

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

interface Api {

    @POST("pos-exchange-api/login/login")
    fun login(@Body body: RequestBody): Observable<LoginEntity>//login

    @GET("dms-api/notify/unread-count")
    fun unreadCount(): Observable<NetResult<MessageCount>>

    /**
     * dispatchId and trackingNo may be null; Retrofit leaves a null query value out of the URL, so
     * either can be sent alone.
     */
    @GET("dms-api/loading-scan/additional-parcel-info")
    fun additionalParcelInfo(
        @Query("dispatchId") dispatchId: String?,
        @Query("trackingNo") trackingNo: String?
    ): Observable<NetResult<SubItem>>

    /**
     * Same endpoint as additionalParcelInfo, but both values are non-null, so both always appear
     * in the URL.
     */
    @GET("dms-api/loading-scan/additional-parcel-info")
    fun additionalParcelInfoForNewParcel(
        @Query("dispatchId") dispatchId: String,
        @Query("trackingNo") trackingNo: String
    ): Observable<NetResult<SubItem>>

    @GET("dms-api/check-update")
    fun checkUpdate(): Observable<NetResult<UpdateResult>>//checkUpdate

    /**
     * Returns Observable<Any>, as do acceptRoute, updateDriver and addDevice. The reply is not
     * typed as NetResult, so callers must not expect its fields.
     */
    @POST("dms-api/delivery/upload-location")
    fun uploadLocation(@Body body: RequestBody): Observable<Any>

    @POST("dms-api/loading-scan/scan-parcel")
    fun scanParcel(@Body body: RequestBody): Observable<NetResult<ScanResult>>

    /**
     * path is appended after loading-scan/ without escaping, so a value such as scan-parcel
     * reaches the same URL as scanParcel, while the reply is parsed as a String.
     */
    @POST("dms-api/loading-scan/{path}")
    fun scan(
        @Path(value = "path", encoded = true) path: String,
        @Body body: RequestBody
    ): Observable<NetResult<String>>//scan

    @GET("dms-api/loading-scan/scan-progress")
    fun scanProgress(@Query("routeId") routeId: String): Observable<NetResult<ScanProgress>>

    @POST("dms-api/loading-scan/start-route")
    fun startRoute(@Body body: RequestBody): Observable<NetResult<StartRouteEntity>>

    @POST("dms-api/loading-scan/scan-to-new-route")
    fun scanToNewRoute(@Body body: RequestBody): Observable<NetResult<TaskEntity>>

    @GET("dms-api/dashboard/route-summary")
    fun routeSummary(): Observable<NetResult<MainTaskEntity>>

    @GET("dms-api/loading-scan/current-scan-parcels")
    fun currentScanParcels(
        @Query(
            "dispatchId"
        ) dispatchId: String,
        @Query(
            "scanStatus"
        ) scanStatus: String
    ): Observable<NetResult<List<SubItemEntity>>>

    @GET("dms-api/loading-scan/scan-tracking-numbers")
    fun tracking(@Query("dispatchId") dispatchId: String): Observable<NetResult<TrackingEntity>>

    @GET("dms-api/loading-scan/mis-sort-parcels")
    fun misSortParcels(@Query("dispatchId") dispatchId: String): Observable<NetResult<List<SubItemEntity>>>

    /**
     * Coordinates are passed as strings, so their format and precision are whatever the caller
     * builds.
     */
    @GET("dms-api/geocoding")
    fun geocoding(@Query("lat") lat: String, @Query("lng") lng: String): Observable<NetResult<GeoAddress>>

    @Multipart
    @POST("dms-api/upload-file")
    fun uploadImage(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Observable<NetResult<UploadFile>>

    @GET("dms-api/delivery/to-return-parcels")
    fun undeliveredParcels(): Observable<NetResult<List<UnDeliveredParcels>>>

    @GET("dms-api/dictionary")
    fun dictionary(): Observable<NetResult<Any>>

    /**
     * days is sent as an integer query value, the same filter that performanceParcels takes.
     */
    @GET("dms-api/performance/summary")
    fun performanceSummary(@Query("days") days: Int): Observable<NetResult<PerformanceEntity>>

    /**
     * days, page, size and status are all required and sent unchanged as query values.
     */
    @GET("dms-api/performance/parcels")
    fun performanceParcels(
        @Query("days") days: Int, @Query("page")
        page: Int, @Query("size") size: Int, @Query("status") status: String
    ): Observable<NetResult<List<ParcelEntity>>>

    /**
     * Same path as getBadWeatherReport: POST submits a report from the body, while GET lists the
     * reports.
     */
    @POST("dms-api/bad-weather-report")
    fun reportBadWeather(@Body body: RequestBody): Observable<NetResult<String>>

    @GET("dms-api/bad-weather-report")
    fun getBadWeatherReport(): Observable<NetResult<List<BadWeatherReportEntity>>>

    @GET("dms-api/drivers/profile")
    fun driverInfo(@Query("id") id: String): Observable<NetResult<UserDetail>>

    /**
     * Overloaded with the POST optimize below; this GET takes only the route id and returns an
     * OptimizeEntity.
     */
    @GET("dms-api/route/{routeId}/optimize")
    fun optimize(@Path(value = "routeId", encoded = true) routeId: String): Observable<NetResult<OptimizeEntity>>

    @POST("dms-api/route/{routeId}/optimize/confirm")
    fun optimizeConfirm(@Path(value = "routeId", encoded = true) routeId: String): Observable<NetResult<String>>

    /**
     * acceptRoute sends a body, while rejectRoute carries only the route id in its path.
     */
    @POST("dms-api/dashboard/accept-route")
    fun acceptRoute(@Body body: RequestBody): Observable<Any>

    @POST("dms-api/dashboard/routes/{routeId}/reject")
    fun rejectRoute(@Path(value = "routeId", encoded = true) routeId: String): Observable<NetResult<String>>

    /**
     * The Cookie header is set from token on this call only, and the reply is parsed as a
     * NetResult nested in another NetResult.
     */
    @POST("pos-exchange-api/login/logout")
    fun logout(@Header("Cookie") token: String): Observable<NetResult<NetResult<Boolean>>>

    @GET("dms-api/account/currentDriverInfo")
    fun currentDriverInfo(): Observable<NetResult<DriverInfo>>

    @POST("dms-api/drivers/profile/update")
    fun updateDriver(@Body body: RequestBody): Observable<Any>

    @POST("dms-api/feedback")
    fun feedback(@Body body: RequestBody): Observable<NetResult<String>>

    @GET("dms-api/notify/groups")
    fun messageGroups(): Observable<NetResult<List<MessageGroup>>>

    @POST("dms-api/notify/device-token")
    fun addDevice(@Body body: RequestBody): Observable<Any>

    @GET("dms-api/notify/messages")
    fun messageList(
        @Query("group") group: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<NetResult<MessageList>>

    /**
     * Posts to the same upload-file endpoint as uploadImage and adds type as a query value; the
     * parts map works the same way.
     */
    @Multipart
    @POST("dms-api/upload-file")
    fun uploadLog(
        @Query(
            "type"
        ) type: String, @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<NetResult<UploadFile>>

    @POST("dms-api/pickup/routes/{id}/accept")
    fun acceptPickup(@Path(value = "id", encoded = true) id: String): Observable<NetResult<String>>

    @POST("dms-api/pickup/routes/{routeId}/optimize/confirm")
    fun optimizePickupConfirm(@Path(value = "routeId", encoded = true) routeId: String): Observable<NetResult<String>>

    /**
     * GET and POST share this path: the GET returns an OptimizeEntity, while the overload below
     * sends a body and gets a String.
     */
    @GET("dms-api/pickup/routes/{routeId}/optimize")
    fun optimizePickup(@Path(value = "routeId", encoded = true) routeId: String): Observable<NetResult<OptimizeEntity>>

    @POST("dms-api/pickup/routes/{routeId}/optimize")
    fun optimizePickup(
        @Path(value = "routeId", encoded = true) routeId: String,
        @Body
        body: RequestBody
    ): Observable<NetResult<String>>

    /**
     * POST overload of optimize that sends a body to the route's optimize path; Kotlin tells the
     * two apart by their parameter lists.
     */
    @POST("dms-api/route/{routeId}/optimize")
    fun optimize(
        @Path(value = "routeId", encoded = true) routeId: String,
        @Body body: RequestBody
    ): Observable<NetResult<String>>
}
