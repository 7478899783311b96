/*
 * Declares the delivery backend's HTTP endpoints as a Retrofit interface, each returning an RxJava
 * Observable of a NetResult wrapping the payload. Reads send their inputs as URL query values,
 * while writes take a prebuilt RequestBody, so the caller (DeliveriesNet here) decides how each
 * body is encoded.
 */
package com.lib.core.net.deliveries

import com.lib.core.base.net.NetResult
import com.lib.core.net.deliveries.entity.DeliveriesEntity
import com.lib.core.net.deliveries.entity.NoteBackEntity
import com.lib.core.net.deliveries.entity.ResultSelectEntity
import com.lib.core.net.deliveries.entity.StopBackEntity
import com.lib.core.net.deliveries.entity.TipsBackEntity
import com.lib.core.net.deliveries.entity.TotalDeliveriesEntity
import com.lib.core.net.deliveries.entity.WayPoint
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface DeliveriesApi {

    @GET("dms-api/configs")
    fun configs(): Observable<NetResult<ResultSelectEntity>>

    /**
     * Uses the same two query keys and result type as the V2 call below; only the path differs, so
     * the method chosen decides which version is requested.
     */
    @GET("dms-api/delivery/current-route-info")
    fun currentRouteInfo(
        @Query("dispatchId") dispatchId: String,
        @Query("routeId") routeId: String
    ): Observable<NetResult<TotalDeliveriesEntity>>

    @GET("dms-api/delivery/current-route-infoV2")
    fun currentRouteInfoV2(
        @Query("dispatchId") dispatchId: String,
        @Query("routeId") routeId: String
    ): Observable<NetResult<TotalDeliveriesEntity>>

    /**
     * Retrofit appends the three values in parameter order, e.g.
     * ?deliverStatus=..&dispatchId=..&routeId=.., all as strings.
     */
    @GET("dms-api/delivery/current-route-parcels")
    fun currentRouteParcels(
        @Query("deliverStatus") deliverStatus: String,
        @Query("dispatchId") dispatchId: String,
        @Query("routeId") routeId: String
    ): Observable<NetResult<List<DeliveriesEntity>>>

    /**
     * Unlike the route-info calls, dispatchId is an Int here and in optimizeRoute, so a caller
     * holding the String form must convert it first.
     */
    @GET("dms-api/delivery/route-waypoints")
    fun routeWaypoints(@Query("dispatchId") dispatchId: Int): Observable<NetResult<List<WayPoint>>>

    @GET("dms-api/dashboard/optimize-route")
    fun optimizeRoute(@Query("dispatchId") dispatchId: Int): Observable<NetResult<Any>>

    @POST("dms-api/delivery/end-route")
    fun endRoute(@Body body: RequestBody): Observable<NetResult<Any>>

    @POST("dms-api/delivery/delivered")
    fun delivered(@Body body: RequestBody): Observable<NetResult<Any>>

    @POST("dms-api/delivery/undeliverable")
    fun undeliverable(@Body body: RequestBody): Observable<NetResult<Any>>

    @GET("dms-api/delivery/result")
    fun deliveryResult(@Query("deliverId") deliverId: Int): Observable<NetResult<StopBackEntity>>

    /**
     * The Kotlin parameter is named trackingNo, but its value is sent under the query key
     * deliverId.
     */
    @GET("dms-api/delivery/note")
    fun currentDeliveryNote(@Query("deliverId") trackingNo: String): Observable<NetResult<TipsBackEntity>>

    @POST("dms-api/delivery/note")
    fun addNote(@Body body: RequestBody): Observable<NetResult<NoteBackEntity>>

    /**
     * One note path serves three verbs: GET reads, POST adds, and DELETE removes the note given by
     * the id query value.
     */
    @DELETE("dms-api/delivery/note")
    fun deleteNote(@Query("id") id: Int): Observable<NetResult<Any>>

    @PUT("dms-api/delivery/pods")
    fun uploadImg(@Body body: RequestBody) : Observable<NetResult<Any>>

    @POST("dms-api/dashboard/add-additional-parcel")
    fun addAdditionalParcel(@Body body: RequestBody): Observable<NetResult<List<String>>>

    @POST("dms-api/loading-scan/scan-to-route")
    fun scanToRoute(@Body body: RequestBody): Observable<NetResult<Any>>

    /**
     * This path sits directly under dms-api rather than under dms-api/delivery like the other
     * delivery writes.
     */
    @POST("dms-api/delivered-cancel")
    fun deliveredCancel(@Body body: RequestBody): Observable<NetResult<Any>>

    @POST("dms-api/account/operation-log")
    fun operationLog(@Body body: RequestBody): Observable<NetResult<Any>>
}
