/*
 * Wraps each backend call in a one-line method and hands the result through asNet(), keeping two
 * lazily built Api instances cached in volatile fields. getApi and getResourceApi compare the
 * domain each instance was built for with appConfig.currentDomain on every call, and rebuild under
 * a shared lock when the two differ. resetApi clears both, so the next call to either getter
 * rebuilds. Calls that send a body assemble it with createBody or toRequestBody first. Multipart
 * file and log uploads go through the resource instance, while the base64 upload and all other
 * calls use the main one.
 */
package com.lib.core.net

import android.util.Log
import com.lib.core.base.net.create
import com.lib.core.base.net.createResource
import com.lib.core.base.net.NetResult
import com.lib.core.config.appConfig
import com.lib.core.extensions.asNet
import com.lib.core.net.deliveries.entity.UnDeliveredParcels
import com.lib.core.net.entity.BadWeatherEntity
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
import com.lib.core.utils.Base64RequestBody
import com.lib.core.utils.ProgressRequestBody
import com.lib.core.utils.getRemoveChinese
import com.lib.net.utils.createBody
import com.lib.net.utils.toRequestBody
import io.reactivex.Observable
import java.io.File

object Net {

    /**
     * Volatile so that the unlocked first check in getApi sees an instance another thread assigned
     * inside the lock.
     */
    @Volatile
    private var _api: Api? = null
    /**
     * Records the appConfig.currentDomain value that _api was built under. It is only used for
     * comparison and is not passed to create.
     */
    @Volatile
    private var _apiDomain: String? = null
    /**
     * Kept separately from _api and built with createResource, with the same volatile visibility
     * rule.
     */
    @Volatile
    private var _resourceApi: Api? = null
    @Volatile
    private var _resourceApiDomain: String? = null

    /**
     * Uses double-checked locking. For example, if _apiDomain is A and the config switches to B,
     * the first caller sees the mismatch, takes the lock, re-reads B, rebuilds and stores B. A
     * second caller that was waiting on the lock re-checks, finds B already stored and reuses that
     * instance, so no duplicate build happens.
     */
    private fun getApi(): Api {
        val currentDomain = appConfig.currentDomain
        val needRecreate = _api == null || _apiDomain != currentDomain

        if (needRecreate) {
            synchronized(this) {
                // Reads the domain again inside the lock, because it may have changed or been
                // handled by another thread while this one waited.
                val newDomain = appConfig.currentDomain
                val needRecreateInsideLock = _api == null || _apiDomain != newDomain
                if (needRecreateInsideLock) {
                    Log.d("Net", "重新创建 API，旧域名: $_apiDomain, 新域名: $newDomain")
                    _api = create(Api::class.java)
                    _apiDomain = newDomain
                }
            }
        }
        return _api!!
    }

    /**
     * Works like getApi but for the resource instance. Both getters and resetApi lock on the same
     * object, so rebuilding one instance blocks rebuilding the other.
     */
    internal fun getResourceApi(): Api {
        val currentDomain = appConfig.currentDomain
        val needRecreate = _resourceApi == null || _resourceApiDomain != currentDomain

        if (needRecreate) {
            synchronized(this) {
                val newDomain = appConfig.currentDomain
                val needRecreateInsideLock = _resourceApi == null || _resourceApiDomain != newDomain
                if (needRecreateInsideLock) {
                    Log.d("Net", "重新创建 ResourceAPI，旧域名: $_resourceApiDomain, 新域名: $newDomain")
                    _resourceApi = createResource(Api::class.java)
                    _resourceApiDomain = newDomain
                }
            }
        }
        return _resourceApi!!
    }

    /**
     * Also nulls the stored domains, so the next getter call rebuilds even if the configured
     * domain is unchanged. Taking the lock keeps this from interleaving with a rebuild that is in
     * progress.
     */
    fun resetApi() {
        synchronized(this) {
            _api = null
            _resourceApi = null
            _apiDomain = null
            _resourceApiDomain = null
        }
    }


    // 登录
    fun login(u: String, p: String): Observable<LoginEntity> {
        // The credentials go in the request body under the keys loginName and passwd, not as query
        // arguments.
        val body = createBody(
            "loginName" to u,
            "passwd" to p)
        return getApi().login(body).asNet()
    }


    // 字典
    fun dictionary(): Observable<NetResult<Any>> {
        return getApi().dictionary().asNet()
    }

    // 个人信息
    fun driverInfo(id: String): Observable<NetResult<UserDetail>> {
        return getApi().driverInfo(id).asNet()
    }

    // 退出登录
    fun logout(token: String): Observable<NetResult<NetResult<Boolean>>> {
        return getApi().logout(token).asNet()
    }

    // 添加设备
    fun addDevice(token: String): Observable<Any> {
        // The device token is sent in the body under the key token.
        val body = createBody(
            "token" to token)
        return getApi().addDevice(body).asNet()
    }

    // 剩余未派件查询
    fun undeliveredParcels(): Observable<NetResult<List<UnDeliveredParcels>>> {
        return getApi().undeliveredParcels().asNet()
    }

    // 未读消息数量
    fun unreadCount(): Observable<NetResult<MessageCount>> {
        return getApi().unreadCount().asNet()
    }

    // 消息分组
    fun messageGroups(): Observable<NetResult<List<MessageGroup>>> {
        return getApi().messageGroups().asNet()
    }

    // 消息列表
    fun messageList(group: String, page: Int): Observable<NetResult<MessageList>> {
        // The page size is fixed at 7, so callers can only choose the group and the page number.
        return getApi().messageList(group, page, 7).asNet()
    }

    // 个人信息更新
    fun updateDriver(map: HashMap<String, String>): Observable<Any> {
        // Converts the whole map into one request body, so every entry is sent as a field.
        return getApi().updateDriver(map.toRequestBody()).asNet()
    }

    // 派件汇总
    fun performanceSummary(days: Int): Observable<NetResult<PerformanceEntity?>> {
        return getApi().performanceSummary(days).asNet()
    }

    // 包裹列表
    fun performanceParcels(
        days: Int,
        page: Int,
        status: String
    ): Observable<NetResult<List<ParcelEntity>?>> {
        // The page size is fixed at 20. The days, page and status values are passed through
        // unchanged.
        return getApi().performanceParcels(days, page, 20, status).asNet()
    }


    /**
     * 接单
     */
    fun acceptPickup(routeId: String): Observable<NetResult<String>> {
        return getApi().acceptPickup(routeId).asNet()
    }

    /**
     * 确认任务
     * @param dispatchId 调度Id
     */
    fun acceptRoute(dispatchId: String): Observable<Any> {
        val body = createBody(
            "dispatchId" to dispatchId
        )
        // The dispatch id travels in the body, unlike rejectRoute and acceptPickup, which pass
        // their route id as a direct argument.
        return getApi().acceptRoute(body).asNet()
    }


    /**
     * 退单
     */
    fun rejectRoute(routeId: String): Observable<NetResult<String>> {
        return getApi().rejectRoute(routeId).asNet()
    }

    /**
     * 获取路线数据
     * @param dispatchId 调度Id
     */
    fun tracking(dispatchId: String): Observable<NetResult<TrackingEntity>> {
        return getApi().tracking(dispatchId).asNet()
    }

    /**
     * 上传扫描结果
     * @param isSuccess 是否扫描成功
     * @param spxNo 运单号
     * @param dispatchId 调度Id
     */
    fun scan(
        isSuccess: Boolean,
        spxNo: String,
        dispatchId: String
    ): Observable<NetResult<String>> {
        // Chooses the first argument passed to Api.scan. For example, isSuccess true gives
        // "scan-succeed" and false gives "scan-failed"; the body is the same in both cases.
        val scan= if (isSuccess) "scan-succeed" else "scan-failed"
        val body = createBody(
            "trackingNo" to spxNo, "dispatchId" to dispatchId
        )
        return getApi().scan(scan, body).asNet()
    }


    /**
     * 单票扫描
     * @param spxNo 运单号
     * @param dispatchId 调度Id
     * @param routeId 路线Id
     */
    fun scanParcel(
        spxNo: String,
        dispatchId: String,
        routeId: String
    ): Observable<NetResult<ScanResult>> {
        val body = createBody(
            "dispatchId" to dispatchId, "trackingNo" to spxNo, "routeId" to routeId
        )
        return getApi().scanParcel(body).asNet()
    }

    /**
     * 获取当前任务的扫描进度
     * @param routeId 路线Id
     */
    fun scanProgress(routeId: String): Observable<NetResult<ScanProgress>> {
        return getApi().scanProgress(routeId).asNet()
    }

    /**
     * 获取扫描任务的包裹信息
     * @param dispatchId 调度Id
     * @param scanStatus 扫描状态
     */
    fun currentScanParcels(
        dispatchId: String,
        scanStatus: String
    ): Observable<NetResult<List<SubItemEntity>>> {
        return getApi().currentScanParcels(dispatchId, scanStatus).asNet()
    }

    /**
     * 新建任务时使用
     */
    fun scanToNewRoute(
        requestId: String,
        trackingNos: List<String>
    ): Observable<NetResult<TaskEntity?>> {
        // The tracking numbers are put into the body as a list value under trackingNos, together
        // with the requestId.
        val body = createBody(
            "requestId" to requestId, "trackingNos" to trackingNos
        )
        return getApi().scanToNewRoute(body).asNet()

    }

    // 反馈
    fun feedback(imgs: List<String>, content: String): Observable<NetResult<String>> {

        // When imgs is empty, the imgs key is left out of the body entirely rather than sent as an
        // empty list.
        val body = if (imgs.isEmpty()) {
            createBody("content" to content)
        } else {
            createBody("imgs" to imgs, "content" to content)
        }

        return getApi().feedback(body).asNet()
    }

    /**
     * 今日任务
     */
    fun routeSummary(): Observable<NetResult<MainTaskEntity?>> {
        return getApi().routeSummary().asNet()
    }

    // 定位上传
    fun uploadLocation(lat: String, lng: String): Observable<Any> {
        val map = createBody(
            "lat" to lat, "lng" to lng)
        // Coordinates are sent as the strings the caller supplies, with no parsing or rounding
        // here.
        return getApi().uploadLocation(map).asNet()
    }

    /**
     * 任务优化
     * @param routeId 路线Id
     */
    fun optimize(
        routeId: String
    ): Observable<NetResult<OptimizeEntity>> {
        // This one-argument overload fetches an OptimizeEntity. The three-argument overload below
        // submits start and end points and returns a string result.
        return getApi().optimize(routeId).asNet()
    }

    /**
     * 继续优化
     * @param routeId 路线Id
     */
    fun optimizePickup(
        routeId: String,
    ): Observable<NetResult<OptimizeEntity>> {
        return getApi().optimizePickup(routeId).asNet()
    }

    /**
     * 优化路线
     * @param routeId 路线Id
     */
    fun optimize(
        routeId: String,
        start: String,
        end: String
    ): Observable<NetResult<String>> {
        // Only start and end go into the body; routeId is passed to the Api method as a separate
        // argument.
        val body = createBody("start" to start, "end" to end)
        return getApi().optimize(routeId, body).asNet()
    }

    /**
     * 确认优化
     * @param routeId 路线Id
     */
    fun optimizeConfirm(routeId: String): Observable<NetResult<String>> {
        return getApi().optimizeConfirm(routeId).asNet()
    }

    /**
     *  继续优化
     * @param routeId 路线Id
     */
    fun optimizePickup(
        routeId: String,
        start: String,
        end: String
    ): Observable<NetResult<String>> {
        val body = createBody("start" to start, "end" to end)
        // Mirrors the three-argument optimize with the same body shape, but calls optimizePickup.
        return getApi().optimizePickup(routeId, body).asNet()
    }

    /**
     *  确认继续优化
     * @param routeId 路线Id
     */
    fun optimizePickupConfirm(routeId: String): Observable<NetResult<String>> {
        return getApi().optimizePickupConfirm(routeId).asNet()
    }

    /**
     * 当前司机信息
     */
    fun currentDriverInfo(): Observable<NetResult<DriverInfo>> {
        return getApi().currentDriverInfo().asNet()
    }

    /**
     * 开始路线
     */
    fun startRoute(
        dispatchId: String,
        routeId: String,
        approveCode: String = ""
    ): Observable<NetResult<StartRouteEntity>> {
        // approveCode is included in the body on every call, including when the caller relies on
        // its default.
        val body = createBody(
            "dispatchId" to dispatchId, "routeId" to routeId, "approveCode" to approveCode
        )
        return getApi().startRoute(body).asNet()
    }

    // 获取错分件
    fun misSortParcels(dispatchId: String): Observable<NetResult<List<SubItemEntity>>> {
        return getApi().misSortParcels(dispatchId).asNet()
    }


    //图片上传
    fun uploadImage(
        file: File,
        progressCallback: ((Int) -> Unit) = {}
    ): Observable<NetResult<UploadFile>> {
        // Wrapping the file in Observable.just and flatMap delays getResourceApi() and the
        // request-body creation until subscription, so the instance in use at subscribe time is
        // the one chosen. The map key closes the part name's quote and appends a filename
        // parameter, so the part header carries the file name after getRemoveChinese.
        return Observable.just(file).flatMap { uploadFile ->
            getResourceApi().uploadImage(
                mapOf(
                    "file\"; filename=\"${uploadFile.name.getRemoveChinese()}\"" to ProgressRequestBody(uploadFile, progressCallback)
                )
            )
        }.asNet()
    }

    // 日志上传
    fun uploadLogFile(
        file: File,
        progressCallback: ((Int) -> Unit) = {}
    ): Observable<NetResult<UploadFile>> {
        // Unlike the File overload of uploadImage, this resolves getResourceApi() and builds the
        // progress body when the method is called, not when the Observable is subscribed. The
        // first argument is the fixed string "LOG".
        return getResourceApi()
            .uploadLog(
                "LOG",
                mapOf(
                    "file\"; filename=\"${file.name.getRemoveChinese()}\"" to ProgressRequestBody(file, progressCallback)
                )
            )
            .asNet()
    }

    // 图片上传base64
    fun uploadImage(
        base64: String,
        name: String,
        progressCallback: ((Int) -> Unit) = {}
    ): Observable<NetResult<UploadFile>> {
        // The base64 upload uses the main instance rather than the resource one, and inserts name
        // into the part header without passing it through getRemoveChinese.
        return getApi().uploadImage(
            mapOf(
                "file\"; filename=\"$name\"" to Base64RequestBody(base64, progressCallback)
            )
        ).asNet()
    }

    /**
     * 检查更新
     */
    fun checkUpdate(): Observable<NetResult<UpdateResult?>> {
        return getApi().checkUpdate().asNet()
    }

    // 地址解析
    fun geoAddress(
        lat: String,
        lng: String
    ): Observable<NetResult<GeoAddress?>> {
        return getApi().geocoding(lat, lng).asNet()
    }

    fun reportBadWeather(badWeather: BadWeatherEntity):  Observable<NetResult<String>> {
        // The entity is converted whole into the request body by toRequestBody.
        return getApi().reportBadWeather(badWeather.toRequestBody()).asNet()
    }

    fun getBadWeatherReport():  Observable<NetResult<List<BadWeatherReportEntity>>> {
        return getApi().getBadWeatherReport().asNet()
    }

    /**
     * 查询新件单号信息
     */
    fun additionalParcelInfo(dispatchId: String?,trackingNo: String?): Observable<NetResult<SubItem>> {
        // Both ids may be null here and are passed through to the Api call unchecked.
        return getApi().additionalParcelInfo(dispatchId,trackingNo).asNet()
    }

    /**
     * 查询新件单号信息
     */
    fun additionalParcelInfoForNewParcel(dispatchId: String, trackingNo: String    ): Observable<NetResult<SubItem>> {
        // Same request shape as additionalParcelInfo, but both ids are required to be non-null and
        // a different Api method is called.
        return getApi().additionalParcelInfoForNewParcel(dispatchId,trackingNo).asNet()
    }
}
