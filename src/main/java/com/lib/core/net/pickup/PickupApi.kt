/*
 * Declares the Retrofit HTTP endpoints for pickup routes, each returning an RxJava Observable of
 * NetResult. They cover the route summary and received status, stop lists and stop summaries,
 * success and failure reports, result lookup, the pop update (PUT), waypoints and route
 * completion. Paths are relative, so the host comes from whatever builds the Retrofit instance.
 * Write endpoints take a prebuilt RequestBody rather than a typed object, which leaves
 * serialization to the caller. PickupNet calls these methods and builds those bodies.
 */
package com.lib.core.net.pickup

import com.lib.core.base.net.NetResult
import com.lib.core.net.deliveries.entity.StopBackEntity
import com.lib.core.net.deliveries.entity.WayPoint
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every routeId or id path parameter is declared encoded = true, so Retrofit inserts the string as
 * given without percent-encoding it. A value containing a slash would therefore add a path segment
 * to the URL. routeWaypoints is the only method that takes routeId as an Int; every other routeId
 * is a String, so callers must convert between the two. The returned Observables are cold: no
 * request is sent until something subscribes.
 */
interface PickupApi {
    /**
     * 获取取件线路的概览信息
     * @param routeId
     */
    @GET("dms-api/pickup/routes/{routeId}/summary")
    fun currentPickupRouteInfo(
        @Path(
            value = "routeId",
            encoded = true
        ) routeId: String
    ): Observable<NetResult<TotalPickupSummaryEntity>>

    /**
     * 获取当前取件状态
     * @param routeId
     * @param time 查询时间
     */
    @GET("dms-api/pickup/routes/{routeId}/received")
    fun currentPickupStatus(
        @Path(
            value = "routeId",
            encoded = true
        ) routeId: String,
        @Query("time") time: String
    ): Observable<NetResult<ReceivedEntity>>

    /**
     * 取件查询接口
     * @param id Path
     * @param status 状态
     */
    @GET("dms-api/pickup/routes/{id}/stops")
    fun pickupList(
        @Path(
            value = "id",
            encoded = true
        ) id: String,
        @Query("status") status: String
    ): Observable<NetResult<List<PickupEntity>>>

    /**
     * 取件汇总
     * @param routeId 路线id 必传
     */
    @GET("dms-api/pickup/stops/summary")
    fun pickupSummary(
        @Query("routeId") routeId: String
    ): Observable<NetResult<TotalPickupEntity>>

    /**
     * 取件成功接口
     * @param body PickupsCompleteSuccess
     */
    @POST("dms-api/pickup/stops/success")
    fun pickupSuccess(
        @Body body: RequestBody
    ): Observable<NetResult<Any>>

    /**
     * 取件失败接口
     * @param body PickupsCompleteFailed
     */
    @POST("dms-api/pickup/stops/failed")
    fun pickupFailed(
        @Body body: RequestBody
    ): Observable<NetResult<Any>>


    /**
     * 获取路由坐标点接口
     * default request param :: routeId
     */
    @GET("dms-api/pickup/route-waypoints")
    fun routeWaypoints(
        @Query("routeId") routeId: Int
    ): Observable<NetResult<List<WayPoint>>>

    /**
     * 取件结果
     * @param routeId routeId
     * @param pickupNo pickupNo
     */
    @GET("dms-api/pickup/result")
    fun pickupResult(
        @Query("routeId") routeId: String,
        @Query("pickupNo") pickupNo: String
    ): Observable<NetResult<StopBackEntity>>

    /**
     * 收件更换POD
     */
    @PUT("dms-api/pickup/pop")
    fun pickupPop(
        @Body body: RequestBody
    ): Observable<NetResult<Any>>


    /**
     * 结束线路接口
     * @param routeId
     */
    @POST("dms-api/pickup/routes/{routeId}/complete")
    fun endRoute(
        @Path(
            value = "routeId",
            encoded = true
        ) routeId: String
    ): Observable<NetResult<Any>>
}
