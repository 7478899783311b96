/*
 * Takes a tracking number, either typed or picked from a search screen, and handles it with one of
 * several scan flows chosen by boolean intent extras. toScan tests those flags in a fixed order,
 * and the first true one decides the flow. The flows are: matching a number against a parcel-stop
 * list, loading-scan submission with an animated result panel, batch-scan photo proof of delivery,
 * sequence lookup in a cached route, scan-to-route and new-parcel server calls, quick scan with a
 * route-conflict dialog, and a default SPX scan or check-code match. code and deliverId are set in
 * toScan, read after the camera returns by addImageAndFinish, and cleared again in nextScan.
 */
package com.lib.core.ui.main.scan.qr

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.core.R
import com.lib.core.base.activity.iv.paddingNavigation
import com.lib.core.base.activity.iv.paddingStatus
import com.lib.core.base.activity.mvvm.BaseViewModel
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.base.net.NetResult
import com.lib.core.cache.parcelStopsIdentifier
import com.lib.core.cache.getBatchScanEntityByDispatchId
import com.lib.core.cache.getCompleteEntityByDispatchId
import com.lib.core.cache.getCurrentQuickScanCache
import com.lib.core.cache.addCompleteSuccessCache
import com.lib.core.cache.addQuickScanCache
import com.lib.core.cache.backgroundUploadWork
import com.lib.core.cache.deliveriesCache
import com.lib.core.cache.updateDeliveriesCache
import com.lib.core.cache.userInfo
import com.lib.core.databinding.ActivityScanInputBinding
import com.lib.core.entity.Variables
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.resString
import com.lib.core.extensions.ifTrue
import com.lib.core.extensions.ifFalse
import com.lib.core.extensions.isNotNull
import com.lib.core.extensions.isNull
import com.lib.core.extensions.toastOnError
import com.lib.core.extensions.subscribeNext
import com.lib.core.net.Net
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import com.lib.core.net.deliveries.entity.LocalCacheDeliveriesEntity
import com.lib.core.net.deliveries.entity.LocalCompleteEntity
import com.lib.core.net.deliveries.entity.UploadCompleteSuccess
import com.lib.core.net.entity.ScanParcelInfo
import com.lib.core.net.entity.SubItem
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.ui.main.LocationService
import com.lib.core.utils.MediaPlayerUtil
import com.lib.core.utils.getBitmapFromUri
import com.lib.core.utils.file.saveImageToGallery
import com.lib.core.utils.hideLoadingAlert
import com.lib.core.utils.showLoadingAlert
import com.lib.core.utils.toast.toast
import com.lib.core.widget.toast.successTips
import com.lib.core.widget.toast.errorTips
import com.lib.core.widget.toast.toastSeq
import com.lib.widget.extensions.gone
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.visible
import com.lib.widget.extensions.and
import org.jetbrains.anko.textColor
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Screen for entering scan codes. The location service is bound only in batch-scan mode, and the
 * loading-scan views are driven by the show/collapse/animate methods further down.
 */
@RequiresApi(Build.VERSION_CODES.N)
class ScanInputActivity : MVVMActivity<ActivityScanInputBinding, BaseViewModel>() {

    val routeId: String by bindExtra("route_id_key")
    val dispatchId: String? by bindExtra("dispatchId_key")
    private val checkCode: String? by bindExtra("checkcode_key")
    /**
     * Echoed back to the caller in the result intent when the typed code equals checkCode.
     */
    private val isCancel: Boolean? by bindExtra("isCancel_key")
    /**
     * Forwarded to TrackingIdSearchActivity so that the search screen can offer these numbers.
     */
    private val trackIdList: String? by bindExtra("trackIdList")
    /**
     * Mode flags. toScan checks them in this order: parcel stops identifier, loading scan, batch
     * scan, get sequence, scan to route, quick scan, new parcel. Only the first true flag is acted
     * on.
     */
    private val isFromScanToRoute: Boolean? by bindExtra("isFromScanToRoute")
    private val isFromBatchScan: Boolean? by bindExtra("isFromBatchScan")
    private val isFromNewParcel: Boolean? by bindExtra("isFromNewParcel")
    private val isFromParcelStopsIdentifier: Boolean? by bindExtra("isFromParcelStopsIdentifier")
    private val isFromQuickScan: Boolean? by bindExtra("isFromQuickScan")
    private val isFromGetSequence: Boolean? by bindExtra("isFromGetSequence")
    private val isFromLoadingScan: Boolean? by bindExtra("isFromLoadingScan")


    /**
     * Set by capturePhoto before the camera opens. The camera writes the image to this URI, and
     * the 1003 result branch reads it back.
     */
    private var photoUri: Uri? = null
    /**
     * -1 means no out-for-delivery child matched. Any other value is the id of the child being
     * completed by the pending photo.
     */
    private var deliverId = -1
    /**
     * The uppercased scanned number. It is kept across the camera round trip so addImageAndFinish
     * can store it as trackingNo.
     */
    private var code = ""
    /**
     * Holds the route ids the quick-scan cache already covers. It is rebuilt from the cache
     * whenever the cache is non-empty, so earlier additions do not persist past that point.
     */
    var confirmedRouteIds: MutableSet<String> = LinkedHashSet()
    /**
     * Filled only in parcel-stops-identifier mode, from JSON in the shared cache. If it stays
     * null, every lookup reports not found.
     */
    private var deliveriesChilds: List<DeliveriesChildEntity>? = null
    /**
     * A snapshot of the cached route, loaded once in initView for the batch, sequence and loading
     * modes.
     */
    private var localRoute: LocalCacheDeliveriesEntity? = null

    // ── SPX scan-in-loading state ─────────────────────────────────
    private var loadingInputSuccessExpanded = false
    /**
     * Kept as fields so that removeCallbacks receives the very instance that was posted: before
     * each re-post, and in onDestroy.
     */
    private val hideLoadingInputHintRunnable = ScanInputTask(this, 2)
    private val hideLoadingInputErrorRunnable = ScanInputTask(this, 3)
    /**
     * Updated on every loading-scan success. Until then it holds the same fallback color that
     * routeAliasColor returns.
     */
    private var currentAliasColor: Int = Color.parseColor("#94A3B8")

    private var locationService: LocationService? = null
    /**
     * Set from bindService's return value and set again on connect. onDestroy unbinds only while
     * it is true.
     */
    private var bound = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // This cast assumes the binder came from LocationService. A fast location update is
            // requested as soon as the service is reachable.
            val binder = service as LocationService.LocationBinder
            locationService = binder.getService()
            bound = true

            // 可选：立即刷新一次坐标
            locationService?.updateLocationFast()
        }

        // Only the service reference is cleared. bound stays true, so onDestroy still releases the
        // binding.
        override fun onServiceDisconnected(name: ComponentName?) {
            locationService = null
        }
    }

    /**
     * Sets up the screen: insets, optional service binding, input wiring, the cached data each
     * mode needs, and the progress panel.
     */
    override fun initView() {

        mDataBinding.root.paddingStatus(this)
        mDataBinding.loadingInputSuccessPanel.paddingNavigation(this)
        if (isFromBatchScan == true) {
            val intent = Intent(this, LocationService::class.java)
            // Binding uses BIND_AUTO_CREATE, so the service is created if it is not already
            // running.
            bound = bindService(intent, connection, BIND_AUTO_CREATE)
        }

        mDataBinding.submitSbv.addClick {
            toScan()
        }


        Log.i(
            "jsmith",
            "ScanInputActivity,trackIdList:$trackIdList,isFromBatchScan:$isFromBatchScan,dispatchId:$dispatchId"
        )
        // Opens the search screen with request code 1002. The chosen number comes back through
        // onActivityResult.
        mDataBinding.tvSearch.singleClick {
            val intent = Intent(this, TrackingIdSearchActivity::class.java).apply {
                putExtra("trackIdList", trackIdList)
            }
            startActivityForResult(intent, 1002)
        }
        if (isFromParcelStopsIdentifier == true) {
            val listType = object : TypeToken<List<DeliveriesChildEntity>>() {}.type
            // The TypeToken keeps the generic List element type, so Gson builds
            // DeliveriesChildEntity objects rather than maps.
            deliveriesChilds = Gson().fromJson(parcelStopsIdentifier, listType)
        }
        // The three modes that take free typing show the edit field. Every other mode shows the
        // clickable search label.
        if (isFromScanToRoute == true || isFromNewParcel == true || isFromQuickScan == true) {
            mDataBinding.etSearch.visible()
            mDataBinding.tvSearch.gone()
        } else {
            mDataBinding.etSearch.gone()
            mDataBinding.tvSearch.visible()
        }
        mDataBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit is mirrored into tempValueStr1, which is the only value toScan reads.
                // The search-result path writes to the same field.
                mViewModel.tempValueStr1.set(s.toString())
            }

        })

        if (isFromBatchScan == true || isFromGetSequence == true || isFromLoadingScan == true) {
            // Loaded only when a dispatch id was passed. Later cache updates are not read back
            // into this snapshot.
            dispatchId?.let { localRoute = deliveriesCache(it) }
        }
        if (isFromLoadingScan == true) {
            // Only the visibility is set here. The numbers are filled in by queryProgress from
            // onResume.
            mDataBinding.loadingInputProgressPanel.visibility = View.VISIBLE
        }
    }


    /**
     * Handles two results: 1002 from the tracking-number search, and 1003 from the camera.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("jsmith", "onActivityResult,requestCode:$requestCode,resultCode:$resultCode")
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            val searchText = data.getStringExtra("no")
            // A missing or empty result leaves the label and the stored value as they were.
            if (searchText != null && searchText.isNotEmpty()) {
                mDataBinding.tvSearch.text = searchText
                mDataBinding.tvSearch.textColor = resources.getColor(com.lib.widget.R.color.black)
                mViewModel.tempValueStr1.set(searchText)
            }
        }
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            // Because EXTRA_OUTPUT was set, the image lives at photoUri rather than in the result
            // intent. If photoUri is null, nothing happens.
            photoUri?.let {
                Log.i("jsmith", "Photo saved to: $it")
                val bitmap = getBitmapFromUri(it, this)
                Log.i("jsmith", "Photo saved bitmap: $bitmap")
                // The bitmap is saved to the gallery under a name built from the current
                // millisecond time. A non-empty saved path continues to addImageAndFinish; an
                // empty one shows a toast.
                bitmap!!.saveImageToGallery(this, "complete_${System.currentTimeMillis()}").and { filePath ->
                    if (!filePath.isNullOrEmpty()) {
                        addImageAndFinish(filePath)
                    } else {
                        "save failed".toast()
                    }
                }
            }
        }

    }

    /**
     * If the image file cannot be created, no camera intent is launched and the scan stays
     * pending.
     */
    private fun capturePhoto() {
        val photoFile = createImageFile()
        photoFile?.let {
            // 使用 FileProvider 创建 URI
            photoUri = FileProvider.getUriForFile(
                this,
                "${applicationContext.packageName}.fileprovider",
                it
            )
            // EXTRA_OUTPUT makes the camera app write the full image to photoUri. The URI comes
            // from FileProvider with the package-name-plus-".fileprovider" authority.
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            startActivityForResult(takePictureIntent, 1003)
        }
    }

    private fun createImageFile(): File? {
        return try {
            // The timestamp gives a prefix of the form JPEG_yyyyMMdd_HHmmss_. createTempFile
            // appends generated characters, so two photos in the same second still get different
            // files.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            val storageDir: File? =
                getExternalFilesDir(null)?.let { File(it, Environment.DIRECTORY_PICTURES) }
            storageDir?.mkdirs()
            File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Called after a batch completion is saved. It clears deliverId and code so the next scan
     * starts without a pending delivery.
     */
    private fun nextScan() {
        runOnUiThread(ScanInputTask(this, 5))
        deliverId = -1
        code = ""

    }

    /**
     * Formats the success string with code, so it must be called before nextScan clears code.
     */
    fun showScanSuccessToast() {
        String.format(resources.getString(R.string.scan_business_success_key), code).successTips()
    }

    /**
     * Removing the pending hide runnables keeps them from touching views after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDataBinding.loadingInputSuccessHintIv.removeCallbacks(hideLoadingInputHintRunnable)
        mDataBinding.loadingInputErrorCard.removeCallbacks(hideLoadingInputErrorRunnable)
        // Only unbinds when the service was bound, which happens only in batch-scan mode. The
        // service is switched back to normal updates before the binding is released.
        if (bound) {
            // The service is switched back to normal updates before the binding is released.
            locationService?.updateLocationNormal()
            unbindService(connection)
            bound = false
        }
    }


    /**
     * Runs on every resume, so the progress figures are refreshed each time the screen comes back
     * into view.
     */
    override fun onResume() {
        super.onResume()
        if (isFromLoadingScan == true) queryProgress()
    }

    /**
     * 从服务器拉取最新进度并刷新 loadingInputScannedTv。
     */
    private fun queryProgress() {
        // Null counts show as 0. For example, scannedCount null with totalCount 12 is formatted as
        // 0 and 12. A response without data changes nothing.
        try {
            Net.scanProgress(routeId)
                .toastOnError()
                .subscribeNext { result ->
                    val d = result.data ?: return@subscribeNext
                    val scanned = d.scannedCount ?: 0
                    val total = d.totalCount ?: 0
                    mDataBinding.loadingInputScannedTv.text =
                        getString(R.string.txt_loading_scan_progress, scanned, total)
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dispatches the current input to the first mode whose flag is true. Each branch returns, so
     * only one flow runs per submit.
     */
    private fun toScan() {
        val edt = mViewModel.tempValueStr1.get()
        // Only null is rejected. An empty string passes through as code "".
        if (edt == null) {
            "The tracking number is empty".errorTips()
            return
        }
        // Most lookups below compare ignoring case anyway. The checkCode comparison near the end
        // does not, so it is made against this uppercased value.
        code = edt.uppercase()
        if (isFromParcelStopsIdentifier == true) {
            var isFound = false
            // There is no break, so every matching entry plays the sound and shows its new and
            // previous sequence.
            deliveriesChilds?.forEach { parcelEntity ->
                if (parcelEntity.trackingNo.equals(code, true)) {
                    MediaPlayerUtil.audioPlayer(this)
                    toastSeq(
                        String.format(
                            resources.getString(R.string.parcel_shop_new_seq_key),
                            parcelEntity.sequence.toString()
                        ),
                        String.format(
                            resources.getString(R.string.parcel_shop_last_seq_key),
                            parcelEntity.prevSequence.toString()
                        )
                    )
                    isFound = true
                }
            }
            if (!isFound) {
                String.format(resources.getString(R.string.usiness_not_current_route_key, code)).errorTips()
            }
            return
        }
        if (isFromLoadingScan == true) {
            handleLoadingScanSubmit(code)
            return
        }
        if (isFromBatchScan == true) {
            // The delivered list is checked first. A number found there is reported as already
            // completed even if it also appears among out-for-delivery children.
            var isDelivered = false
            localRoute?.let { local ->
                Log.i("jsmith", "onScanResultCallback:local.deliveredChildren:${local.deliveredChildren?.size}")
                local.deliveredChildren?.forEach {
                    if (it.trackingNo.equals(code, true)) {
                        isDelivered = true
                    }
                }
            }
            Log.i("jsmith", "onScanResultCallback:isDelivered:$isDelivered")
            if (isDelivered) {
                String.format(resources.getString(R.string.scan_business_completed_key, code)).errorTips()
            } else {
                deliverId = -1
                // If several children share the number, the last match decides deliverId.
                localRoute?.outForDeliveryChildren?.forEach {
                    Log.i("jsmith", "onScanResultCallback:trackingNo:${it.trackingNo},result:$code")
                    if (it.trackingNo.equals(code, true)) {
                        deliverId = it.id
                    }
                }
                Log.i("jsmith", "onScanResultCallback:deliverId:$deliverId")
                if (deliverId != -1) {
                    // The flow continues in onActivityResult with request code 1003, then in
                    // addImageAndFinish.
                    capturePhoto()
                } else {
                    String.format(resources.getString(R.string.usiness_not_current_route_key), code).errorTips()
                }
            }
            return
        }
        if (isFromGetSequence == true) {
            // The three lists are searched in order, and a later match overwrites an earlier one.
            // A number found in both out-for-delivery and failed-attempt lists reports the
            // failed-attempt sequence.
            var seq = -1
            localRoute?.outForDeliveryChildren?.forEach {
                if (it.trackingNo.equals(code, true)) {
                    seq = it.sequence
                }
            }
            localRoute?.deliveredChildren?.forEach {
                if (it.trackingNo.equals(code, true)) {
                    seq = it.sequence
                }
            }
            localRoute?.failedAttemptChildren?.forEach {
                if (it.trackingNo.equals(code, true)) {
                    seq = it.sequence
                }
            }
            if (seq == -1) {
                R.string.scan_to_get_sequence_error.resString().errorTips()
            } else {
                String.format(resources.getString(R.string.txt_stop_), seq.toString()).toastSeq()
            }
            return
        }
        //scan to route
        if (isFromScanToRoute == true) {
            // This mode requires a dispatch id. Success is decided by the response code string
            // "200"; anything else shows the server message.
            Net.additionalParcelInfo(dispatchId!!, code)
                .toastOnError()
                .subscribeNext {
                    if (it.code == "200") {
                        "Scan Success".successTips()
                    } else {
                        it.msg?.errorTips()
                    }
                }

            return
        }
        if (isFromQuickScan == true) {
            // The local quick-scan cache is checked first. A hit plays the sound and returns
            // without a network call.
            val currentStops = getCurrentQuickScanCache()

            // 先在本地缓存里查 — 命中直接本地播音 + 返回，不走网络
            val existsInCache = currentStops?.any { stop ->
                stop.trackingNo.equals(code, ignoreCase = true)
            } == true
            if (existsInCache) {
                MediaPlayerUtil.audioPlayer(this)
                R.string.txt_scanned_success.resString().successTips()
                return
            }

            // 本地没有 → 才请求网络
            Net.additionalParcelInfo("", code)
                .toastOnError()
                .doOnError { }
                .subscribeNext { result: NetResult<SubItem?> ->
                    val info = result.data ?: return@subscribeNext
                    // Checked again with the trackingNo the server returned, which is what
                    // addQuickScanCache later stores.
                    val readCache = getCurrentQuickScanCache()?.any { stop: SubItem ->
                        stop.trackingNo.equals(info.trackingNo ?: "", ignoreCase = true)
                    } == true
                    if (readCache) {
                        // 缓存中已有此扫码，播放本地提示音
                        MediaPlayerUtil.audioPlayer(this)
                        R.string.txt_scanned_success.resString().successTips()
                        return@subscribeNext
                    }

                    // 从网络响应中提取 routeId
                    val currentCache = getCurrentQuickScanCache()
                    val networkRouteId = info.routeId

                    // With an empty cache, the first parcel is accepted and its route becomes the
                    // confirmed route.
                    if (currentCache.isNullOrEmpty()) {
                        confirmedRouteIds.add(networkRouteId!!)
                        executeQuickScanSuccess(info)
                    } else {
                        // With a non-empty cache, the confirmed set is replaced by the route ids
                        // already in the cache. A parcel from any other route goes to the dialog.
                        confirmedRouteIds = currentCache.map { it.routeId!! }.toMutableSet()

                        if (networkRouteId != null && this.confirmedRouteIds.contains(networkRouteId)) {
                            executeQuickScanSuccess(info)
                        } else if (networkRouteId != null && this.confirmedRouteIds.contains(networkRouteId)) {
                            executeQuickScanSuccess(info)
                        } else {
                            // The dialog's button index is forwarded through
                            // RouteCallbackForwarder to a QuickScanRouteChoice built with the
                            // server's route id and parcel info.
                            showAnotherRouteDialog(code, QuickScanRouteChoice(networkRouteId, this, info))
                        }
                    }
                }
            return
        }
        if (isFromNewParcel == true) {
            // Same flow as scan to route, but it calls the new-parcel endpoint.
            Net.additionalParcelInfoForNewParcel(dispatchId!!, code)
                .toastOnError()
                .subscribeNext {
                    if (it.code == "200") {
                        "Scan Success".successTips()
                    } else {
                        it.msg?.errorTips()
                    }
                }
            return
        }
        Log.i("jsmith", "did scannedSPXNo")
        // This local copy allows a smart cast to non-null inside the branch below.
        val dispatchId = dispatchId
        if (dispatchId != null) {
            this.showLoadingAlert()
            // The request carries the uppercased code, while the success text shows edt as typed.
            SPXCacheUtils.instance.scannedSPXNo(dispatchId, code, routeId, true) { result ->
                this.hideLoadingAlert()
                result?.let {
                    Log.i("jsmith", "did scannedSPXNo,result:${it.result}")
                    it.result.ifTrue {
                        String.format(resources.getString(R.string.scan_business_success_key), edt).successTips()
                    }
                    it.result.ifFalse {
                        (it.msg ?: getString(R.string.loading_scan_error_main)).errorTips()
                    }
                }

            }
        } else if (checkCode.isNotNull()) {
            if (checkCode == code) {
                val data = Intent()
                data.putExtra("no", code)
                data.putExtra("isCancel", isCancel)
                setResult(RESULT_OK, data)
                finish()
            } else {
                ("Scan failed: Not a valid for current stop\n" + checkCode).errorTips()
            }
        }
    }

    /**
     * Plays the sound and shows the stop number when the parcel has one. It then adds the parcel
     * to the quick-scan cache, so a later scan of the same number takes the local-hit path.
     */
    fun executeQuickScanSuccess(info: SubItem) {
        MediaPlayerUtil.audioPlayer(this)
        info.sequence?.let {
            R.string.txt_scanned_success.resString().successTips(
                String.format(R.string.txt_stop_.resString(), it)
            )
        } ?: kotlin.run {
            R.string.txt_scanned_success.resString().successTips()
        }
        addQuickScanCache(info)
    }

    /**
     * Alert asking about a parcel from another route. The no and yes button labels are passed in
     * that order.
     */
    private fun showAnotherRouteDialog(currentCode: String?, callback: (Int) -> Unit) {
        InfoDialog.show(
            this@ScanInputActivity,
            R.string.txt_Alert.resString(),
            String.format(resources.getString(R.string.txt_another_route_tips), currentCode),
            resources.getString(R.string.txt_no),
            resources.getString(R.string.txt_yes),
            RouteCallbackForwarder(callback)
        )
    }

    /**
     * Builds a completion record for deliverId from the batch-scan cache entry, adding the new
     * photo path. It saves the record, marks the delivery done, then starts the upload and resets
     * state for the next scan.
     */
    private fun addImageAndFinish(filePath: String) {
        Log.i("jsmith", "addImageAndFinish,path:$filePath")
        // 从缓存中获取原始数据
        val cache = getBatchScanEntityByDispatchId(dispatchId!!)

        // 将当前照片路径添加到 podUrls 列表
        val newPodUrls = ArrayList(cache!!.podUrls)
        newPodUrls.add(filePath)

        // 构建最新想要克隆的数据，并更新 podUrls 和默认 trackingNo
        val newEntity = UploadCompleteSuccess(
            dispatchId!!,
            routeId,
            deliverId,
            cache.dropoffLocation,
            lat = Variables.latitude,
            lng = Variables.longitude,
            podUrls = newPodUrls,
            trackingNo = code,
            fakeLocation = cache.fakeLocation,
            accuracy = Variables.accuracy,
            version = cache.version,
            phoneModel = cache.phoneModel,
            uploadCacheDate = cache.uploadCacheDate,
            driverNote = cache.driverNote
        )

        // A mutable box shared with the two actions, so whichever one runs can replace element.
        // The value is read back after the actions run.
        val localEntity = Ref.ObjectRef<LocalCompleteEntity?>()
        localEntity.element = getCompleteEntityByDispatchId(dispatchId!!)
        // 如果存在，则追加到原有数据；如果不存在，则添加完整的新对象
        localEntity.element.isNull().ifTrue(AddUploadToCompletes(localEntity, newEntity), CreateLocalEntityAction(localEntity, this, newEntity))

        Log.i("jsmith", "commitStop::" + Gson().toJson(localEntity.element))
        // Saved only when an entity exists after the actions have run.
        localEntity.element?.let { addCompleteSuccessCache(it) }

        // 更新缓存状态等后续处理代码
        updateDeliveriesCache(
            dispatchId!!,
            deliverId,
            true
        ) {
            // Runs in updateDeliveriesCache's callback, so upload and reset happen only after the
            // delivery is marked done.
            backgroundUploadWork()
            nextScan()
        }
    }

    // ── SPX scan-in-loading handler ────────────────────────────────────────
    private fun handleLoadingScanSubmit(scanCode: String) {
        val dispatchId = this.dispatchId
        if (dispatchId.isNullOrEmpty()) {
            showLoadingInputError(getString(R.string.loading_scan_error_main))
            return
        }
        this.showLoadingAlert()
        SPXCacheUtils.instance.scannedSPXNo(dispatchId, scanCode, routeId, true) { result ->
            runOnUiThread {
                this.hideLoadingAlert()
                mViewModel.tempValueStr1.set("")
                mDataBinding.etSearch.setText("")
                if (result != null && result.result) {
                    showLoadingInputSuccess(scannedNo = scanCode, scanParcelInfo = result.scanParcelInfo)
                } else {
                    showLoadingInputError(result?.msg)
                }
            }
        }
    }

    /**
     * Any error card is cancelled and reset first, so the error and success views never show
     * together.
     */
    private fun showLoadingInputSuccess(scannedNo: String, scanParcelInfo: ScanParcelInfo? = null) {
        mDataBinding.loadingInputErrorCard.removeCallbacks(hideLoadingInputErrorRunnable)
        mDataBinding.loadingInputErrorCard.animate().cancel()
        mDataBinding.loadingInputErrorCard.visibility = View.GONE
        mDataBinding.loadingInputErrorCard.scaleX = 1f
        mDataBinding.loadingInputErrorCard.scaleY = 1f
        mDataBinding.loadingInputErrorCard.alpha = 1f

        mDataBinding.loadingInputSequenceValueTv.text =
            "${scanParcelInfo?.routeAlias}-${scanParcelInfo?.seq}"
        // Each field falls back in turn. The driver is the server name, else the user's full name,
        // else "--". The route is the server name, else the cached route name, else routeId, else
        // "--".
        mDataBinding.loadingInputTrackingValueTv.text = scanParcelInfo?.trackingNo ?: scannedNo
        mDataBinding.loadingInputDriverValueTv.text = scanParcelInfo?.driverName
            ?: userInfo?.fullName ?: "--"
        mDataBinding.loadingInputRouteValueTv.text =
            scanParcelInfo?.routeName ?: localRoute?.routeName ?: routeId.ifEmpty { "--" }

        // The alias color tints the sequence, the driver and the scanned-count dot.
        val aliasColor = routeAliasColor(scanParcelInfo?.routeAlias)
        mDataBinding.loadingInputSequenceValueTv.setTextColor(aliasColor)
        mDataBinding.loadingInputDriverValueTv.setTextColor(aliasColor)
        currentAliasColor = aliasColor
        updateScanDotColor(aliasColor)

        val warningMsg = scanParcelInfo?.warningMsg
        if (warningMsg.isNullOrEmpty()) {
            mDataBinding.loadingWarningMsg.visibility = View.GONE
        } else {
            mDataBinding.loadingWarningMsgTv.text = warningMsg
            mDataBinding.loadingWarningMsg.visibility = View.VISIBLE
        }

        // The first success makes the panel visible and posts its slide-in, so the animation reads
        // the panel's laid-out height. Later successes snap it into place and only fade its
        // children.
        val wasExpanded = loadingInputSuccessExpanded
        loadingInputSuccessExpanded = true

        if (!wasExpanded) {
            mDataBinding.loadingInputSuccessPanel.visibility = View.VISIBLE
            mDataBinding.loadingInputSuccessPanel.post(ScanInputTask(this, 1))
        } else {
            mDataBinding.loadingInputSuccessPanel.translationY = 0f
            mDataBinding.loadingInputSuccessPanel.alpha = 1f
            mDataBinding.loadingInputSuccessPanel.visibility = View.VISIBLE
            animateLoadingInputSuccessPanelChildrenFade()
        }

        mDataBinding.loadingInputSuccessHintIv.animate().cancel()
        mDataBinding.loadingInputSuccessHintIv.scaleX = 1f
        mDataBinding.loadingInputSuccessHintIv.scaleY = 1f
        mDataBinding.loadingInputSuccessHintIv.alpha = 1f
        mDataBinding.loadingInputSuccessHintIv.visibility = View.VISIBLE
        // Removing the hint runnable before posting restarts the 1000 ms timer, so rapid scans
        // keep the hint visible.
        mDataBinding.loadingInputSuccessHintIv.removeCallbacks(hideLoadingInputHintRunnable)
        mDataBinding.loadingInputSuccessHintIv.postDelayed(hideLoadingInputHintRunnable, 1000L)
    }

    /**
     * Starts the panel one full height below its resting place at alpha 0, then slides it up over
     * 420 ms.
     */
    fun startSuccessPanelAnimation() {
        val panelHeight = mDataBinding.loadingInputSuccessPanel.height
        mDataBinding.loadingInputSuccessPanel.alpha = 0f
        mDataBinding.loadingInputSuccessPanel.translationY = panelHeight.toFloat()
        mDataBinding.loadingInputSuccessPanel.animate()
            .translationY(0f).alpha(1f)
            .setDuration(420L)
            .withEndAction(ScanInputTask(this, 4))
            .start()
    }

    /**
     * LoadingChildFade is applied to every descendant at any depth, not only to direct children.
     */
    fun animateLoadingInputSuccessPanelChildrenFade() {
        mDataBinding.loadingInputSuccessPanel.forEachDescendantView(LoadingChildFade)
    }

    /**
     * Hides the success hint at once. It then collapses the panel, or calls onCollapsed straight
     * away if the panel is neither expanded nor visible.
     */
    private fun collapseLoadingInputSuccessStateIfNeeded(
        animated: Boolean,
        onCollapsed: (() -> Unit)? = null
    ) {
        mDataBinding.loadingInputSuccessHintIv.removeCallbacks(hideLoadingInputHintRunnable)
        mDataBinding.loadingInputSuccessHintIv.animate().cancel()
        mDataBinding.loadingInputSuccessHintIv.visibility = View.GONE
        mDataBinding.loadingInputSuccessHintIv.scaleX = 1f
        mDataBinding.loadingInputSuccessHintIv.scaleY = 1f
        mDataBinding.loadingInputSuccessHintIv.alpha = 1f

        if (!loadingInputSuccessExpanded && mDataBinding.loadingInputSuccessPanel.visibility != View.VISIBLE) {
            onCollapsed?.invoke()
            return
        }

        loadingInputSuccessExpanded = false
        val panelHeight = mDataBinding.loadingInputSuccessPanel.height
        // A height of 0, for example before layout, falls back to 150dp. At density 2.0 that gives
        // a 300 px slide.
        val collapseDistance = if (panelHeight > 0) panelHeight else dp(150f).toInt()
        mDataBinding.loadingInputSuccessPanel.animate().cancel()

        if (!animated) {
            mDataBinding.loadingInputSuccessPanel.visibility = View.GONE
            mDataBinding.loadingInputSuccessPanel.translationY = 0f
            mDataBinding.loadingInputSuccessPanel.alpha = 1f
            onCollapsed?.invoke()
            return
        }

        mDataBinding.loadingInputSuccessPanel.animate()
            .translationY(collapseDistance.toFloat())
            .alpha(0f)
            .setDuration(240L)
            .withEndAction(ActivityCallbackRunnable(this, onCollapsed, 0))
            .start()
    }

    /**
     * Restores translation and alpha after hiding, so the next slide-in starts from known values.
     */
    fun finishCollapse(onCollapsed: (() -> Unit)?) {
        mDataBinding.loadingInputSuccessPanel.visibility = View.GONE
        mDataBinding.loadingInputSuccessPanel.translationY = 0f
        mDataBinding.loadingInputSuccessPanel.alpha = 1f
        onCollapsed?.invoke()
    }

    /**
     * The error card is shown only after the success panel has collapsed, so the two never
     * overlap.
     */
    private fun showLoadingInputError(message: String?) {
        collapseLoadingInputSuccessStateIfNeeded(animated = true) {
            showLoadingInputErrorCard(message)
        }
    }

    private fun showLoadingInputErrorCard(message: String?) {
        // A null or empty message falls back to the generic loading-scan error text.
        mDataBinding.loadingInputErrorMainTv.text = message?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.loading_scan_error_main)
        mDataBinding.loadingInputErrorCard.animate().cancel()
        mDataBinding.loadingInputErrorCard.scaleX = 1f
        mDataBinding.loadingInputErrorCard.scaleY = 1f
        mDataBinding.loadingInputErrorCard.alpha = 1f
        mDataBinding.loadingInputErrorCard.visibility = View.VISIBLE
        mDataBinding.loadingInputErrorCard.removeCallbacks(hideLoadingInputErrorRunnable)
        mDataBinding.loadingInputErrorCard.postDelayed(hideLoadingInputErrorRunnable, 1000L)
    }

    /**
     * A new oval drawable is built on each call instead of changing the existing background.
     */
    private fun updateScanDotColor(colorInt: Int) {
        mDataBinding.loadingInputScannedDotView.background =
            GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(colorInt) }
    }

    /**
     * Shrinks the hint to 0.2 scale while fading it over 220 ms. If the hint is already hidden, it
     * does nothing.
     */
    fun animateHideLoadingInputSuccessHint() {
        if (mDataBinding.loadingInputSuccessHintIv.visibility != View.VISIBLE) return
        mDataBinding.loadingInputSuccessHintIv.animate().cancel()
        mDataBinding.loadingInputSuccessHintIv.animate()
            .scaleX(0.2f).scaleY(0.2f).alpha(0f)
            .setDuration(220L)
            .withEndAction(ScanInputTask(this, 0)).start()
    }

    fun resetSuccessHint() {
        mDataBinding.loadingInputSuccessHintIv.visibility = View.GONE
        mDataBinding.loadingInputSuccessHintIv.scaleX = 1f
        mDataBinding.loadingInputSuccessHintIv.scaleY = 1f
        mDataBinding.loadingInputSuccessHintIv.alpha = 1f
    }

    fun animateHideLoadingInputErrorCard() {
        if (mDataBinding.loadingInputErrorCard.visibility != View.VISIBLE) return
        mDataBinding.loadingInputErrorCard.animate().cancel()
        mDataBinding.loadingInputErrorCard.animate()
            .scaleX(0.2f).scaleY(0.2f).alpha(0f)
            .setDuration(220L)
            .withEndAction(ScanInputTask(this, 6)).start()
    }

    fun resetErrorCard() {
        mDataBinding.loadingInputErrorCard.visibility = View.GONE
        mDataBinding.loadingInputErrorCard.scaleX = 1f
        mDataBinding.loadingInputErrorCard.scaleY = 1f
        mDataBinding.loadingInputErrorCard.alpha = 1f
    }

    /**
     * Converts dp to pixels using the display density.
     */
    private fun dp(value: Float): Float = value * resources.displayMetrics.density

    /**
     * Only an uppercase A–Z first letter gets a generated hue; anything else gets the fixed
     * fallback. For "C": 2 × 0.618 = 1.236, mod 1 is 0.236, times 360 gives hue ≈ 84.96, with
     * saturation 0.8 and value 0.9.
     */
    private fun routeAliasColor(alias: String?): Int {
        val first = alias?.firstOrNull() ?: return Color.parseColor("#94A3B8")
        return if (first !in 'A'..'Z') Color.parseColor("#94A3B8")
        else Color.HSVToColor(floatArrayOf(((first - 'A') * 0.618 % 1.0 * 360).toFloat(), 0.8f, 0.9f))
    }

    /**
     * Depth-first walk that passes each child to block and then visits that child's children. The
     * receiver itself is never passed, and a non-ViewGroup receiver yields nothing.
     */
    private fun View.forEachDescendantView(block: (View) -> Unit) {
        if (this !is ViewGroup) return
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            block(child)
            child.forEachDescendantView(block)
        }
    }


}
