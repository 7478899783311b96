/*
 * Acts as a singleton facade over DeliveriesApi: each method forwards to the matching endpoint and
 * passes the resulting Observable through asNet before returning it. Callers supply plain values
 * or entity objects. Methods that send a body turn these into a RequestBody, either by serializing
 * a whole entity with toRequestBody or by assembling named fields with createBody, so the JSON
 * field names for those fields are written here rather than in the callers.
 */
package com.lib.core.net.deliveries

import com.google.gson.Gson
import com.lib.core.base.net.NetResult
import com.lib.core.base.net.create
import com.lib.core.extensions.asNet
import com.lib.core.net.deliveries.entity.AddTipsEntity
import com.lib.core.net.deliveries.entity.CompleteChangeImage
import com.lib.core.net.deliveries.entity.DeliveriesEntity
import com.lib.core.net.deliveries.entity.NoteBackEntity
import com.lib.core.net.deliveries.entity.ResultSelectEntity
import com.lib.core.net.deliveries.entity.StopBackEntity
import com.lib.core.net.deliveries.entity.TipsBackEntity
import com.lib.core.net.deliveries.entity.TotalDeliveriesEntity
import com.lib.core.net.deliveries.entity.Track
import com.lib.core.net.deliveries.entity.UploadCompleteFailed
import com.lib.core.net.deliveries.entity.UploadCompleteSuccess
import com.lib.core.net.deliveries.entity.WayPoint
import com.lib.net.utils.createBody
import com.lib.net.utils.toRequestBody
import io.reactivex.Observable

object DeliveriesNet {

    /**
     * Builds the service on first access only; SYNCHRONIZED makes concurrent first callers wait,
     * so create runs at most once and every method shares one instance.
     */
    private val api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        create(DeliveriesApi::class.java)
    }

    /**
     * Every forwarding method applies asNet to the raw Observable, so anything it adds applies the
     * same way to all endpoints here.
     */
    fun configs(): Observable<NetResult<ResultSelectEntity>> = api.configs().asNet()

    fun currentRouteInfo(
        dispatchId: String,
        routeId: String
    ): Observable<NetResult<TotalDeliveriesEntity>> =
        api.currentRouteInfo(dispatchId, routeId).asNet()

    /**
     * Takes the same parameters and returns the same type as currentRouteInfo, so switching
     * between the two changes only the path requested.
     */
    fun currentRouteInfoV2(
        dispatchId: String,
        routeId: String
    ): Observable<NetResult<TotalDeliveriesEntity>> =
        api.currentRouteInfoV2(dispatchId, routeId).asNet()

    fun currentRouteParcels(
        deliverStatus: String,
        dispatchId: String,
        routeId: String
    ): Observable<NetResult<List<DeliveriesEntity>>> =
        api.currentRouteParcels(deliverStatus, dispatchId, routeId).asNet()

    fun routeWaypoints(dispatchId: Int): Observable<NetResult<List<WayPoint>>> =
        api.routeWaypoints(dispatchId).asNet()

    fun optimizeRoute(dispatchId: Int): Observable<NetResult<Any>> =
        api.optimizeRoute(dispatchId).asNet()

    /**
     * The body carries the two ids under the field names dispatchId and routeId; renaming a Pair
     * key changes what the server receives.
     */
    fun endRoute(dispatchId: String, routeId: String): Observable<NetResult<Any>> =
        api.endRoute(
                createBody(
                    Pair("dispatchId", dispatchId),
                    Pair("routeId", routeId)
                )
            ).asNet()

    /**
     * The return type is inferred from the chain, so it follows whatever asNet yields for
     * NetResult<Any>.
     */
    fun delivered(complete: UploadCompleteSuccess) =
        api.delivered(complete.toRequestBody()).asNet()

    /** The delivered endpoint under the name the upload queue calls it by. */
    fun complete(complete: UploadCompleteSuccess) = delivered(complete)

    /**
     * Mirrors delivered but takes the failure entity; both serialize the whole entity with
     * toRequestBody, so the body's shape follows that entity class.
     */
    fun undeliverable(complete: UploadCompleteFailed) =
        api.undeliverable(complete.toRequestBody()).asNet()

    /**
     * deliverId is an Int here, whereas currentDeliveryNote below sends its deliverId as a String.
     */
    fun deliveryResult(deliverId: Int): Observable<NetResult<StopBackEntity>> =
        api.deliveryResult(deliverId).asNet()

    /**
     * 获取当前送件的备注
     */
    fun currentDeliveryNote(deliverId: String): Observable<NetResult<TipsBackEntity>> =
        api.currentDeliveryNote(deliverId).asNet()

    /**
     * 添加送件备注
     */
    fun addNote(addTip: AddTipsEntity): Observable<NetResult<NoteBackEntity>> =
        api.addNote(addTip.toRequestBody()).asNet()

    /**
     * 删除备注
     */
    fun deleteNote(id: Int): Observable<NetResult<Any>> =
        api.deleteNote(id).asNet()

    /**
     * 上传图片
     */
    fun uploadImg(completeChangeImage: CompleteChangeImage) =
        api.uploadImg(completeChangeImage.toRequestBody()).asNet()

    /**
     *  追加件
     */
    fun addAdditionalParcel(
        dispatchId: String,
        trackingNos: List<String>
    ) =
        api.addAdditionalParcel(
                createBody(
                    Pair("dispatchId", dispatchId),
                    Pair("trackingNos", trackingNos)
                )
            ).asNet()

    /**
     *  批量扫描加入路线
     */
    fun scanToRoute(
        dispatchId: String,
        routeId: String,
        trackingNos: List<String>
    ) =
        api.scanToRoute(
                createBody(
                    Pair("dispatchId", dispatchId),
                    Pair("routeId", routeId),
                    Pair("trackingNos", trackingNos)
                )
            ).asNet()

    /**
     *  取消投递
     */
    fun deliveredCancel(
        trackingNo: String,
        routeId: String
    ) =
        api.deliveredCancel(
                createBody(
                    Pair("trackingNo", trackingNo),
                    Pair("routeId", routeId)
                )
            ).asNet()

    /**
     *  操作日志
     */
    fun operationLog(track: Track) =
        api.operationLog(
                createBody(
                    Pair("msg", Gson().toJson(track))
                )
            ).asNet()
}
