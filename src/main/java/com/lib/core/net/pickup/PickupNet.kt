/*
 * Gives the app a singleton facade over the pickup endpoints. Each method forwards its arguments
 * to a lazily built PickupApi, serializing typed request objects with toRequestBody where needed.
 * It passes the resulting Observable through asNet before returning it. The note operations do not
 * use PickupApi; they delegate to DeliveriesNet.
 */
package com.lib.core.net.pickup

import com.lib.core.base.net.NetResult
import com.lib.core.base.net.create
import com.lib.core.extensions.asNet
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.AddTipsEntity
import com.lib.core.net.deliveries.entity.NoteBackEntity
import com.lib.core.net.deliveries.entity.StopBackEntity
import com.lib.core.net.deliveries.entity.WayPoint
import com.lib.net.utils.toRequestBody
import io.reactivex.Observable

object PickupNet {
    /**
     * Built only on first access; SYNCHRONIZED mode ensures that concurrent first calls from
     * different threads still create a single PickupApi.
     */
    private val api: PickupApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { create(PickupApi::class.java) }

    fun currentPickupRouteInfo(routeId: String): Observable<NetResult<TotalPickupSummaryEntity>> =
        api.currentPickupRouteInfo(routeId).asNet()

    fun currentPickupStatus(routeId: String, time: String): Observable<NetResult<ReceivedEntity>> =
        api.currentPickupStatus(routeId, time).asNet()

    fun pickupList(routeId: String, status: String): Observable<NetResult<List<PickupEntity>>> =
        api.pickupList(routeId, status).asNet()

    fun pickupSummary(routeId: String): Observable<NetResult<TotalPickupEntity>> =
        api.pickupSummary(routeId).asNet()

    /**
     * This method and pickupSucceedWithPods post to the same success endpoint and differ only in
     * the object type serialized into the body.
     */
    fun pickupSuccess(complete: PickupsCompleteSuccess): Observable<NetResult<Any>> =
        api.pickupSuccess(complete.toRequestBody()).asNet()

    /** POST dms-api/pickup/stops/success, with the body UploadUtils builds after uploading the photos. */
    fun pickupSucceedWithPods(complete: PickupSucceed): Observable<NetResult<Any>> =
        api.pickupSuccess(complete.toRequestBody()).asNet()

    fun pickupFailed(complete: PickupsCompleteFailed): Observable<NetResult<Any>> =
        api.pickupFailed(complete.toRequestBody()).asNet()

    fun pickupResult(routeId: String, pickupNo: String): Observable<NetResult<StopBackEntity>> =
        api.pickupResult(routeId, pickupNo).asNet()

    fun pickupPop(completeChangeImage: PickupCompleteChangeImage): Observable<NetResult<Any>> =
        api.pickupPop(completeChangeImage.toRequestBody()).asNet()

    fun endRoute(routeId: String): Observable<NetResult<Any>> =
        api.endRoute(routeId).asNet()

    /**
     * Unlike the other methods here, this one takes routeId as an Int.
     */
    fun routeWaypoints(routeId: Int): Observable<NetResult<List<WayPoint>>> =
        api.routeWaypoints(routeId).asNet()

    /**
     * Bypasses api and goes through DeliveriesNet; deleteNote below does the same.
     */
    fun addNote(addTip: AddTipsEntity): Observable<NetResult<NoteBackEntity>> =
        DeliveriesNet.addNote(addTip)

    fun deleteNote(id: Int): Observable<NetResult<Any>> =
        DeliveriesNet.deleteNote(id)
}
