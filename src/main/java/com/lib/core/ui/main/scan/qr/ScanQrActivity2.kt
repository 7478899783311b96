/*
 * Runs a camera barcode/QR scanning screen that serves several workflows, chosen by boolean intent
 * extras read through bindExtra: parcel-stop lookup, sequence lookup, batch delivery with a proof
 * photo, new-parcel and scan-to-route collection, quick scan, loading scan, and a check-code match
 * that returns a result to the caller. Each decoded code is normalised into result, analysis is
 * paused with stopScan, and onScanResultCallback hands it to the first matching mode, which shows
 * feedback and in most branches calls reStartScan after a 2–3 second wait. The companion launchers
 * deal with the camera permission before the screen is started. Batch mode chains capturePhoto,
 * the TakePicture launcher and addImageAndFinish, and relies on deliverId and result staying set
 * until nextScan clears them. Loading-scan mode drives an animated success panel, an error card
 * and a progress label, whose state is tracked by loadingSuccessExpanded and by two delayed tasks
 * kept as fields.
 */
package com.lib.core.ui.main.scan.qr

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.zxing.Result
import com.gyf.immersionbar.ImmersionBar
import com.hjq.shape.view.ShapeImageView
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.king.zxing.analyze.QRCodeAnalyzer
import com.lib.core.R
import com.lib.core.base.activity.iv.paddingStatusAndNavigation
import com.lib.core.cache.addCompleteSuccessCache
import com.lib.core.cache.addQuickScanCache
import com.lib.core.cache.backgroundUploadWork
import com.lib.core.cache.deliveriesCache
import com.lib.core.cache.getBatchScanEntityByDispatchId
import com.lib.core.cache.getCompleteEntityByDispatchId
import com.lib.core.cache.getCurrentQuickScanCache
import com.lib.core.cache.getParcelStopsIdentifier
import com.lib.core.cache.getUserInfo
import com.lib.core.cache.setQuickScanStartTime
import com.lib.core.cache.updateDeliveriesCache
import com.lib.core.entity.Variables
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.ifTrue
import com.lib.core.extensions.isNotNull
import com.lib.core.extensions.isNull
import com.lib.core.extensions.requestPermissionsWithCallback
import com.lib.core.extensions.resString
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.toastOnError
import com.lib.core.net.Net
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import com.lib.core.net.deliveries.entity.LocalCacheDeliveriesEntity
import com.lib.core.net.deliveries.entity.LocalCompleteEntity
import com.lib.core.net.deliveries.entity.UploadCompleteSuccess
import com.lib.core.net.entity.ScanParcelInfo
import com.lib.core.net.entity.SubItem
import com.lib.core.ui.chooseroute.ScanToRouteActivity
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.ui.main.LocationService
import com.lib.core.ui.new_parcel.NewParcelActivity
import com.lib.core.utils.MediaPlayerUtil
import com.lib.core.utils.file.saveImageToGallery
import com.lib.core.utils.getBitmapFromUri
import com.lib.core.utils.hideLoadingAlert
import com.lib.core.utils.showLoadingAlert
import com.lib.core.utils.vibrate
import com.lib.core.widget.scan.EcMaskView
import com.lib.core.widget.toast.errorTips
import com.lib.core.widget.toast.successTips
import com.lib.core.widget.toast.toastSeq
import com.lib.widget.extensions.and
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.visible
import com.lib.widget.extensions.wait
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import kotlin.jvm.internal.Ref

class ScanQrActivity2 : BarcodeCameraScanActivity() {
    /**
     * Each extra is read through bindExtra under the key shown. ScanInputActivity is started
     * further down with the same keys ("route_id_key", "dispatchId_key", "trackIdList" and the
     * isFrom… flags), so a renamed key here must also be renamed there.
     */
    private val checkCode: String? by bindExtra<String>("checkcode_key")
    private val isCancel: Boolean? by bindExtra<Boolean>("isCancel_key")
    val routeId: String? by bindExtra<String>("route_id_key")
    val dispatchId: String? by bindExtra<String>("dispatchId_key")
    private val trackIdList: String? by bindExtra<String>("trackIdList")
    private val isFromScanToRoute: Boolean? by bindExtra<Boolean>("isFromScanToRoute")
    private val isFromBatchScan: Boolean? by bindExtra<Boolean>("isFromBatchScan")
    private val isFromNewParcel: Boolean? by bindExtra<Boolean>("isFromNewParcel")
    private val isFromParcelStopsIdentifier: Boolean? by bindExtra<Boolean>("isFromParcelStopsIdentifier")
    private val isFromQuickScan: Boolean? by bindExtra<Boolean>("isFromQuickScan")
    private val isFromGetSequence: Boolean? by bindExtra<Boolean>("isFromGetSequence")
    val isFromLoadingScan: Boolean? by bindExtra<Boolean>("isFromLoadingScan")

    private val lightCv by lazy { findViewById<CardView>(R.id.lightCv) }
    private val maskView by lazy { findViewById<EcMaskView>(R.id.maskView) }
    private val packageTv by lazy { findViewById<TextView>(R.id.packageTv) }
    private val llTop by lazy { findViewById<LinearLayout>(R.id.llTop) }

    private val loadingScanFrame by lazy { findViewById<View>(R.id.loadingScanFrame) }
    private val loadingScanDashView by lazy { findViewById<View>(R.id.loadingScanDashView) }
    private val loadingToolsGroup by lazy { findViewById<LinearLayout>(R.id.loadingToolsGroup) }
    private val loadingBottomStartIv by lazy { findViewById<ImageView>(R.id.loadingBottomStartIv) }
    private val loadingBottomEndIv by lazy { findViewById<ImageView>(R.id.loadingBottomEndIv) }
    private val loadingSuccessHintIv by lazy { findViewById<ImageView>(R.id.loadingSuccessHintIv) }
    private val loadingSuccessPanel by lazy { findViewById<LinearLayout>(R.id.loadingSuccessPanel) }
    private val loadingErrorCard by lazy { findViewById<LinearLayout>(R.id.loadingErrorCard) }
    private val loadingErrorMainTv by lazy { findViewById<TextView>(R.id.loadingErrorMainTv) }
    private val loadingSequenceValueTv by lazy { findViewById<TextView>(R.id.loadingSequenceValueTv) }
    private val loadingTrackingValueTv by lazy { findViewById<TextView>(R.id.loadingTrackingValueTv) }
    private val loadingDriverValueTv by lazy { findViewById<TextView>(R.id.loadingDriverValueTv) }
    private val loadingRouteValueTv by lazy { findViewById<TextView>(R.id.loadingRouteValueTv) }
    private val loadingWarningMsg by lazy { findViewById<LinearLayout>(R.id.loadingWarningMsg) }
    private val loadingWarningMsgTv by lazy { findViewById<TextView>(R.id.loadingWarningMsgTv) }
    private val loadingProgressPanel by lazy { findViewById<LinearLayout>(R.id.loadingProgressPanel) }
    private val loadingScannedDotView by lazy { findViewById<View>(R.id.loadingScannedDotView) }
    private val loadingScannedTv by lazy { findViewById<TextView>(R.id.loadingScannedTv) }
    /**
     * True while the loading-scan success panel counts as shown. showLoadingScanSuccess sets it
     * and collapseLoadingSuccessStateIfNeeded clears it. Together with the panel's visibility, it
     * decides whether the entrance runs or the panel is only refreshed.
     */
    private var loadingSuccessExpanded = false

    /**
     * Local record of the torch state, flipped by toggleFlashlight; it is never read back from the
     * camera.
     */
    private var lightStatus = false
    /**
     * Target of the current TakePicture request. That contract reports only a Boolean, so
     * onTakePictureResult reads the image location from here.
     */
    private var photoUri: Uri? = null
    /**
     * Normalised text of the last decoded code. Batch mode reads it again in addImageAndFinish as
     * trackingNo, and nextScan resets it to "".
     */
    private var result: String = ""
    /**
     * Id of the out-for-delivery child matched in batch mode, or -1 for none. It must stay set
     * from the scan until addImageAndFinish builds the upload, and it is reset by nextScan or by a
     * failed photo.
     */
    private var deliverId = -1
    private var locationService: LocationService? = null
    /**
     * Whether the LocationService binding is held. It is set from bindService's return value and
     * again in onServiceConnected, and onDestroy checks it so unbindService runs only while bound.
     */
    private var bound = false
    private var deliveriesChilds: List<DeliveriesChildEntity>? = null
    private var tvTitle: TextView? = null
    /**
     * Cached delivery lists for dispatchId, loaded in initUI for the batch, get-sequence and
     * loading-scan modes. onScanResultCallback searches its child lists by tracking number.
     */
    private var localRoute: LocalCacheDeliveriesEntity? = null
    /**
     * Last colour applied by showLoadingScanSuccess. It starts at the same fallback colour that
     * routeAliasColor returns for a missing or out-of-range alias.
     */
    private var currentAliasColor: Int = Color.parseColor("#94A3B8")
    /**
     * Route ids accepted during the current quick-scan session. A LinkedHashSet keeps insertion
     * order and drops duplicates. The quick-scan branch replaces it with the cache's route ids
     * whenever the cache is non-empty.
     */
    var confirmedRouteIds: MutableSet<String> = LinkedHashSet()

    private var lightBg: LinearLayout? = null
    private var loadingLightSIV: ShapeImageView? = null

    /**
     * Both tasks are held as fields so the same Runnable instance given to postDelayed can later
     * be passed to removeCallbacks, which cancels only that exact object. This one is posted 1000
     * ms after a success hint appears, and it is removed on collapse and in onDestroy.
     */
    private val hideLoadingHintRunnable = ScanQrActivityTask(this, 2)

    /**
     * Posted 2500 ms after the error card appears. It is removed when a success replaces the card
     * and in onDestroy.
     */
    private val hideLoadingErrorRunnable = ScanQrActivityTask(this, 3)

    /**
     * Reports a new quick-scan hit: it plays the scan sound, shows a toast with the stop sequence,
     * hands the item to addQuickScanCache and sets the count label from the cache size, then turns
     * analysis back on after 3000 ms. It does no duplicate check of its own, so callers compare
     * against the cache first.
     */
    fun executeQuickScanSuccess(data: SubItem) {
        MediaPlayerUtil.audioPlayer(this)
        val title = R.string.txt_scanned_success.resString()
        val content = String.format(R.string.txt_stop_.resString(), data.sequence.toString())
        title.successTips(content)

        //增加缓存
        addQuickScanCache(data)
        getCurrentQuickScanCache()?.let {
            packageTv.text = String.format(
                resources.getString(R.string.txt_quick_scan_size),
                it.size
            )
        }
        wait(3000L) { reStartScan() }
    }

    /**
     * Completes a batch-scan delivery once the proof photo is saved. It takes the batch entity for
     * dispatchId, appends the new photo path to its podUrls, and builds an UploadCompleteSuccess
     * from the deliverId and result left by onScanResultCallback plus the current location. Both
     * dispatchId and the batch entity must exist, because each is unwrapped with !!.
     */
    fun addImageAndFinish(it: String) {
        Log.i("scanlog", "addImageAndFinish,path:${it}")
        val batchEntity = getBatchScanEntityByDispatchId(dispatchId!!)!!
        val list = mutableListOf<String>()
        // A new list is built so the entity's own podUrls stays unchanged. For example, two saved
        // URLs plus this path gives a list of three.
        list.addAll(batchEntity.podUrls)
        list.add(it)
        // fakeLocation is true only when Variables.latitude is exactly the string "0.0". Version,
        // phone model, cache date, note and drop-off location are copied from the batch entity.
        val success = UploadCompleteSuccess(
            dispatchId = dispatchId!!,
            routeId = routeId,
            deliverId = deliverId,
            dropoffLocation = batchEntity.dropoffLocation,
            lat = Variables.latitude,
            lng = Variables.longitude,
            podUrls = list,
            trackingNo = result,
            fakeLocation = Variables.latitude == "0.0",
            accuracy = Variables.accuracy,
            version = batchEntity.version,
            phoneModel = batchEntity.phoneModel,
            uploadCacheDate = batchEntity.uploadCacheDate,
            driverNote = batchEntity.driverNote
        )
        // 没有该派送的完成缓存时新建，否则追加到已有缓存
        val completeEntity = Ref.ObjectRef<LocalCompleteEntity?>()
        // Ref.ObjectRef wraps the entity so the two action objects passed to ifTrue can replace or
        // change element. The code after ifTrue reads element back through this same holder.
        completeEntity.element = getCompleteEntityByDispatchId(dispatchId!!)
        completeEntity.element.isNull().ifTrue(AddImageCompleteAction(completeEntity, success), CreateLocalCompleteEntity(completeEntity, this, success))
        Log.i("scanlog", "commitStop::" + Gson().toJson(completeEntity.element))
        // If element is still null after the actions, nothing is cached here, but the deliveries
        // update below still runs.
        completeEntity.element?.let {
            addCompleteSuccessCache(it)
        }
        // Passing true marks this deliverId in the cached deliveries for dispatchId.
        // backgroundUploadWork and nextScan run only inside this callback, after the update has
        // been made.
        updateDeliveriesCache(dispatchId!!, deliverId, true) {
            backgroundUploadWork()
            nextScan()
        }
    }

    /**
     * Resets batch-mode state after a delivery. deliverId goes back to -1 and result to "", so a
     * later photo cannot reuse the previous parcel, and analysis restarts after 2000 ms.
     * runOnUiThread runs the task at once if already on the main thread and otherwise queues it
     * there.
     */
    private fun nextScan() {
        runOnUiThread(ScanQrActivityTask(this, 4))
        deliverId = -1
        result = ""
        wait(2000L) { reStartScan() }
    }

    /**
     * Puts the last decoded code into the formatted success message.
     */
    fun showScanSuccessToast() {
        String.format(resources.getString(R.string.scan_business_success_key), result).successTips()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_qr
    }

    companion object {
        /**
         * Tags the check-code launch of ScanInputActivity and is matched again in
         * onActivityResult. allTrackIds is process-wide state that this screen only reads: it is
         * sent as JSON to ScanInputActivity in loading-scan and default modes, so whatever last
         * filled it is what gets sent.
         */
        val requestCode = 1001
        var allTrackIds = mutableListOf<String>()
        var seqMap: HashMap<String, Int>? = null

        /**
         * Each launcher has the same shape. When Android reports that a rationale should be shown
         * for CAMERA, which happens after an earlier denial, an InfoDialog with a settings
         * callback appears instead of a new request. Otherwise the permission is requested, and
         * the named callback object receives the outcome together with the parameters it needs.
         * This overload carries isFromScanToRoute.
         */
        fun launch(activity: FragmentActivity, dispatchId: String, isFromScanToRoute: Boolean) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA)) {
                InfoDialog.show(activity, "", activity.getString(R.string.camera_permission_dialog_content), "", activity.getString(R.string.camera_permission_go_btn), LaunchSettings1(activity))
            } else {
                activity.requestPermissionsWithCallback(mutableListOf(android.Manifest.permission.CAMERA), LaunchPermission1(activity, dispatchId, isFromScanToRoute))
            }
        }

        /**
         * 直接扫码
         * */
        fun launchScan(activity: FragmentActivity, routeId: String, dispatchId: String) {
            // Same permission flow, handing routeId and dispatchId to
            // LaunchScanPermissionCallback.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA)) {
                InfoDialog.show(activity, "", activity.getString(R.string.camera_permission_dialog_content), "", activity.getString(R.string.camera_permission_go_btn), ScanSettings(activity))
            } else {
                activity.requestPermissionsWithCallback(mutableListOf(android.Manifest.permission.CAMERA), LaunchScanPermissionCallback(activity, dispatchId, routeId))
            }
        }

        fun launchFromScanGetSequence(activity: FragmentActivity, dispatchId: String) {
            // Same permission flow for sequence lookup, carrying only dispatchId.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA)) {
                InfoDialog.show(activity, "", activity.getString(R.string.camera_permission_dialog_content), "", activity.getString(R.string.camera_permission_go_btn), GetSequenceSettings(activity))
            } else {
                activity.requestPermissionsWithCallback(mutableListOf(android.Manifest.permission.CAMERA), GetSequencePermission(activity, dispatchId))
            }
        }

        fun launchFromQuickScan(activity: FragmentActivity) {
            // Same permission flow for quick scan, which takes no ids.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA)) {
                InfoDialog.show(activity, "", activity.getString(R.string.camera_permission_dialog_content), "", activity.getString(R.string.camera_permission_go_btn), QuickScanSettings(activity))
            } else {
                activity.requestPermissionsWithCallback(mutableListOf(android.Manifest.permission.CAMERA), QuickScanPermission(activity))
            }
        }

        fun launchFromParcelStopsIdentifier(activity: FragmentActivity) {
            // Same permission flow for the parcel-stop lookup, which takes no ids.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA)) {
                InfoDialog.show(activity, "", activity.getString(R.string.camera_permission_dialog_content), "", activity.getString(R.string.camera_permission_go_btn), ParcelStopsIdentifierSettings(activity))
            } else {
                activity.requestPermissionsWithCallback(mutableListOf(android.Manifest.permission.CAMERA), ParcelStopsIdentifierPermission(activity))
            }
        }

        fun launchFromNewParcel(activity: FragmentActivity, dispatchId: String) {
            // Same permission flow for collecting new parcels under dispatchId.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA)) {
                InfoDialog.show(activity, "", activity.getString(R.string.camera_permission_dialog_content), "", activity.getString(R.string.camera_permission_go_btn), NewParcelSettings(activity))
            } else {
                activity.requestPermissionsWithCallback(mutableListOf(android.Manifest.permission.CAMERA), NewParcelPermission(activity, dispatchId))
            }
        }

        fun launchFromBatchScan(activity: FragmentActivity, dispatchId: String, routeId: String) {
            // Same permission flow for batch delivery, carrying both dispatchId and routeId.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA)) {
                InfoDialog.show(activity, "", activity.getString(R.string.camera_permission_dialog_content), "", activity.getString(R.string.camera_permission_go_btn), BatchScanSettings(activity))
            } else {
                activity.requestPermissionsWithCallback(mutableListOf(android.Manifest.permission.CAMERA), BatchScanPermission(activity, dispatchId, routeId))
            }
        }

        /**
         * 扫描图标
         */
        fun launch(activity: FragmentActivity, checkCode: String, isCancel: Boolean, trackIdList: String) {
            // Check-code launcher, which passes checkCode, isCancel and trackIdList on. In this
            // mode onScanResultCallback and onActivityResult finish with RESULT_OK, carrying "no"
            // and "isCancel".
            Log.i("scanlog", "scan launch")
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA)) {
                InfoDialog.show(activity, "", activity.getString(R.string.camera_permission_dialog_content), "", activity.getString(R.string.camera_permission_go_btn), LaunchSettings2(activity))
            } else {
                activity.requestPermissionsWithCallback(mutableListOf(android.Manifest.permission.CAMERA), LaunchPermissionLogged(activity, checkCode, isCancel, trackIdList))
            }
        }
    }


    /**
     * Binding callback used only in batch mode. On connect it keeps the service taken from the
     * binder, marks bound and asks for fast location updates; the cast assumes the binder is a
     * LocationService.LocationBinder. On disconnect only the reference is dropped, and bound stays
     * true, so onDestroy still unbinds.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            val binder = service as LocationService.LocationBinder
            locationService = binder.getService()
            bound = true
            locationService?.updateLocationFast()
        }

        override fun onServiceDisconnected(arg0: ComponentName?) {
            locationService = null
        }
    }

    /**
     * Sets up the views, system bars and listeners, then configures the screen for the active
     * mode. Later mode blocks overwrite the title set by earlier ones, so when several flags are
     * true the last one checked decides the title. Batch and get-sequence modes require
     * dispatchId, which is unwrapped with !!. Loading-scan mode accepts a null dispatchId and then
     * leaves localRoute null.
     */
    override fun initUI() {
        super.initUI()
        tvTitle = findViewById(R.id.tvTitle)
        lightBg = findViewById(R.id.lightBg)
        loadingLightSIV = findViewById(R.id.loadingLightSIV)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentBar()
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        findViewById<ViewGroup>(R.id.content).paddingStatusAndNavigation(this)

        // 绑定服务
        if (isFromBatchScan == true) {
            val serviceIntent = Intent(this, LocationService::class.java)
            bound = bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
        }
        findViewById<ImageView>(R.id.backIv).setOnClickListener(ScanQrClickListener(this, 0))
        findViewById<View>(R.id.cardView).singleClick {
            openScanInputPage()
        }
        findViewById<View>(R.id.loadingKeyboardCv).singleClick {
            openScanInputPage()
        }
        // The task goes onto previewView's message queue instead of running now, so it runs after
        // this initialisation has returned.
        previewView.post(ScanQrActivityTask(this, 1))

        lightCv.setOnClickListener(ScanQrClickListener(this, 1))

        loadingLightSIV?.setOnClickListener(ScanQrClickListener(this, 2))

        if (isFromScanToRoute == true) {
            tvTitle?.text = resources.getString(R.string.settings_scan_to_route)
        }
        if (isFromBatchScan == true) {
            tvTitle?.text = resources.getString(R.string.business_parcel_button_title_key)
            packageTv.visibility = View.GONE
            localRoute = deliveriesCache(dispatchId!!)
        }
        if (isFromGetSequence == true) {
            tvTitle?.text = resources.getString(R.string.txt_scan_to_get_sequence)
            packageTv.visibility = View.GONE
            localRoute = deliveriesCache(dispatchId!!)
        }
        if (isFromParcelStopsIdentifier == true) {
            tvTitle?.text = resources.getString(R.string.parcel_shop_title_key)
            packageTv.visibility = View.GONE
            // Gson needs a TypeToken subclass to keep the List element type at runtime. The stop
            // list comes from the JSON stored by getParcelStopsIdentifier, and malformed JSON
            // makes fromJson throw here.
            val type = object : TypeToken<List<DeliveriesChildEntity>>() {}.type
            deliveriesChilds = Gson().fromJson(getParcelStopsIdentifier(), type)
        }
        if (isFromQuickScan == true) {
            tvTitle?.text = resources.getString(R.string.txt_quick_scan)
            packageTv.visible()
        }
        // Loading-scan mode replaces the standard header, torch card and input card with its own
        // frame, tool group and progress panel.
        if (isFromLoadingScan == true) {
            llTop.visibility = View.GONE
            lightCv.visibility = View.GONE
            findViewById<CardView>(R.id.cardView).visibility = View.GONE
            loadingScanFrame.visibility = View.VISIBLE
            loadingToolsGroup.visibility = View.VISIBLE
            loadingProgressPanel.visibility = View.VISIBLE
            dispatchId?.let { localRoute = deliveriesCache(it) }
        }
    }

    /**
     * Sizes the mask to previewView's current width and height, which are 0 before layout, so this
     * must run after previewView has been measured. The scan line is hidden in loading-scan mode.
     */
    fun setupMaskView() {
        maskView.setMaskSize(previewView.width, previewView.height)
        maskView.setScanSpeed(10)
        maskView.setShowScanLine(isFromLoadingScan != true)
    }

    /**
     * Fetches scan progress for routeId and writes "scanned/total" into the label of the active
     * mode. Missing counts show as 0: scannedCount 12 with totalCount null gives "12/0 …". A null
     * routeId throws inside the try and is caught, so no request is made.
     */
    @SuppressLint("SetTextI18n")
    private fun queryProgress() {
        try {
            Net.scanProgress(routeId!!).toastOnError()
                .subscribeNext { scanProgress ->
                    scanProgress.data?.let {
                        val scannedCount = it.scannedCount ?: 0
                        val totalCount = it.totalCount ?: 0
                        if (isFromLoadingScan == true) {
                            loadingScannedTv.text = getString(R.string.txt_loading_scan_progress, scannedCount, totalCount)
                        } else {
                            packageTv.text = "$scannedCount/$totalCount ${resources.getString(R.string.txt_packages_scanned)}"
                        }
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses the decoder from the stored user config. barCodeScan true gives MultiFormatAnalyzer
     * with all formats. False, or a missing user or config, gives the QR-only analyzer. Both
     * decode the whole frame with area ratio 1.0, so the mask does not limit where codes are
     * found.
     */
    override fun createAnalyzer(): Analyzer<Result> {
        return if (getUserInfo()?.config?.barCodeScan == true) {
            val decodeConfig = DecodeConfig()
            decodeConfig.setHints(DecodeFormatManager.ALL_HINTS)
            decodeConfig.setFullAreaScan(true) //设置是否全区域识别
            decodeConfig.setAreaRectRatio(1.0f) //设置识别区域比例
            MultiFormatAnalyzer(decodeConfig)
        } else {
            val decodeConfig = DecodeConfig()
            decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)
            decodeConfig.setFullAreaScan(true) //设置是否全区域识别
            decodeConfig.setAreaRectRatio(1.0f) //设置识别区域比例
            QRCodeAnalyzer(decodeConfig)
        }
    }

    override fun onScanResultFailure() {
    }

    /**
     * Handles one decoded code. The text is normalised and analysis paused, and then the first
     * matching mode takes it, in this order: parcel stops, get-sequence, batch, new parcel, quick
     * scan, scan-to-route, check code, and finally the default SPXCacheUtils path. Each branch
     * returns, so later modes never see the code.
     */
    override fun onScanResultCallback(ar: AnalyzeResult<Result>) {
        var scannedResult: String? = ar.result.text
        // If the text contains "SPX", only the part between the first and second "SPX" is kept,
        // and "SPX" is appended. For example, "ABCSPX123" splits into ["ABC", "123"] and becomes
        // "123SPX". Line breaks are removed afterwards, and a null text throws at the !!.
        if ((scannedResult ?: "").indexOf("SPX") != -1) {
            scannedResult = scannedResult!!.split("SPX")[1] + "SPX"
        }
        this.result = scannedResult!!.replace("\n", "")
        // Analysis stays off until a branch calls reStartScan, so a code still in view is not
        // decoded again while its result is being handled.
        stopScan()

        Log.i("scanlog", "onScanResultCallback:result:" + result)

        if (isFromParcelStopsIdentifier == true) {
            // Every stop whose trackingNo matches case-insensitively gets its own sound and a
            // toast with its new and previous sequence. If nothing matches, an error names the
            // scanned code.
            var isFind = false
            deliveriesChilds?.forEach {
                if (it.trackingNo.equals(this.result, ignoreCase = true)) {
                    isFind = true
                    MediaPlayerUtil.audioPlayer(this)
                    val seq = String.format(resources.getString(R.string.parcel_shop_new_seq_key), it.sequence.toString())
                    val lastSeq = String.format(resources.getString(R.string.parcel_shop_last_seq_key), it.prevSequence.toString())
                    toastSeq(seq, lastSeq)
                }
            }
            if (!isFind) {
                String.format(resources.getString(R.string.usiness_not_current_route_key, result)).errorTips()
            }
            wait(2000L) { reStartScan() }
            return
        }
        if (isFromGetSequence == true) {
            // The out-for-delivery, delivered and failed-attempt lists are searched in that order
            // without stopping, so a later list overrides an earlier one. A number found with
            // sequence 4 in delivered and 7 in failed-attempt shows stop 7. -1 means not found, so
            // a child whose sequence is itself -1 also reads as not found.
            var seq = -1
            localRoute?.let { local ->
                Log.i("scanlog", "onScanResultCallback:local.deliveredChildren:" + local.deliveredChildren?.size)
                local.outForDeliveryChildren?.forEach {
                    if (it.trackingNo.equals(this.result, ignoreCase = true)) {
                        seq = it.sequence
                    }
                }
                local.deliveredChildren?.forEach {
                    if (it.trackingNo.equals(this.result, ignoreCase = true)) {
                        seq = it.sequence
                    }
                }
                local.failedAttemptChildren?.forEach {
                    if (it.trackingNo.equals(this.result, ignoreCase = true)) {
                        seq = it.sequence
                    }
                }
            }
            if (seq == -1) {
                R.string.scan_to_get_sequence_error.resString().errorTips()
            } else {
                MediaPlayerUtil.audioPlayer(this)
                String.format(resources.getString(R.string.txt_stop_), seq.toString()).toastSeq()
            }
            wait(2000L) { reStartScan() }
            return
        }
        if (isFromBatchScan == true) {
            // Batch mode first rejects parcels already in deliveredChildren. Otherwise it takes
            // the id of a matching out-for-delivery child, the last one if several match, and
            // opens the camera for a proof photo. That path does not restart analysis here and
            // leaves it to the photo flow.
            var isDelivered = false
            localRoute?.let { local ->
                Log.i("scanlog", "onScanResultCallback:local.deliveredChildren:" + local.deliveredChildren?.size)
                local.deliveredChildren?.forEach { deliver ->
                    if (deliver.trackingNo.equals(this.result, ignoreCase = true)) {
                        isDelivered = true
                    }
                }
            }
            Log.i("scanlog", "onScanResultCallback:isDelivered:" + isDelivered)
            if (isDelivered) {
                String.format(resources.getString(R.string.scan_business_completed_key, result)).errorTips()
                wait(2000L) { reStartScan() }
                return
            }
            localRoute?.let { local ->
                local.outForDeliveryChildren?.forEach { deliver ->
                    Log.i("scanlog", "onScanResultCallback:trackingNo:" + deliver.trackingNo + ",result:" + this.result)
                    if (deliver.trackingNo.equals(this.result, ignoreCase = true)) {
                        deliverId = deliver.id
                    }
                }
            }
            Log.i("scanlog", "onScanResultCallback:deliverId:$deliverId")
            // deliverId is not reset before the search, so this test relies on nextScan or a
            // failed photo having set it back to -1.
            if (deliverId != -1) {
                capturePhoto()
            } else {
                String.format(resources.getString(R.string.usiness_not_current_route_key), result).errorTips()
                wait(2000L) { reStartScan() }
            }
            return
        }

        if (isFromNewParcel == true) {
            // Looks the code up on the server for dispatchId. On success the parcel is added to
            // NewParcelActivity.addList unless an equal item is already there, and the list is
            // written back to addList.value. On error only the delayed restart runs.
            Net.additionalParcelInfoForNewParcel(dispatchId!!, result).toastOnError().doOnError {
                wait(3000L) { reStartScan() }
            }.subscribeNext {
                it.data?.let {
                    MediaPlayerUtil.audioPlayer(this)
                    R.string.txt_scanned_success.resString().successTips()
                    //刚添加的，重复了当前添加的list中不添加
                    NewParcelActivity.addList.value.apply {
                        if (this.isNullOrEmpty()) {
                            this!!.add(it)
                        } else {
                            if (!this.contains(it)) {
                                this.add(it)
                            }
                        }
                    }.also {
                        NewParcelActivity.addList.value = it
                    }
                }
                wait(3000L) { reStartScan() }
            }
            return
        }
        if (isFromQuickScan == true) {
            // Quick scan first checks the local quick-scan cache, so a repeated scan shows its
            // stop without a network call. For a new code it queries the server with an empty
            // dispatch id and then checks the cache again, this time matching on the trackingNo
            // the server returned rather than the scanned text.
            val currentCache = getCurrentQuickScanCache()
            val filterData = currentCache?.find {
                it.trackingNo.equals(this.result, ignoreCase = true)
            }
            filterData?.let {
                MediaPlayerUtil.audioPlayer(this)
                val title = R.string.txt_scanned_success.resString()
                val content = String.format(R.string.txt_stop_.resString(), it.sequence.toString())
                title.successTips(content)
                wait(3000L) { reStartScan() }
                return
            }
            Net.additionalParcelInfo("", this.result)
                .toastOnError()
                .doOnError {
                    wait(3000L) { reStartScan() }
                }
                .subscribeNext { result ->
                    result.data?.let { it ->
                        val currentData = it
                        val currentList = getCurrentQuickScanCache()?.find {
                            it.trackingNo.equals(currentData.trackingNo ?: "", ignoreCase = true)
                        }
                        //有缓存，走已经扫描过流程
                        //命中缓存
                        if (currentList != null) {
                            MediaPlayerUtil.audioPlayer(this)
                            val title2 = R.string.txt_scanned_success.resString()
                            val content2 = String.format(R.string.txt_stop_.resString(), currentList.sequence.toString())
                            title2.successTips(content2)
                            wait(3000L) { reStartScan() }
                        } else {
                            val currentNo = currentData.routeId    // 当前tag单路线
                            // A parcel from a route already present in the cache is accepted
                            // directly. While the cache is non-empty, a parcel from another route,
                            // or one with no routeId, opens a confirmation dialog whose handler
                            // receives the route id and the parcel. An empty cache means this is
                            // the session's first parcel: it is accepted, its route recorded and
                            // the session start time set.
                            if (!currentCache.isNullOrEmpty()) {
                                // Rebuilt from the cache's non-null routeIds on each such scan,
                                // replacing the previous set.
                                confirmedRouteIds = currentCache.mapNotNull { it.routeId }.toMutableSet()
                                if (currentNo != null && confirmedRouteIds.contains(currentNo)) {
                                    //走后续流程
                                    executeQuickScanSuccess(it)
                                } else {
                                    showAnotherRouteDialog(this.result, QuickScanResultHandler(currentNo, this, currentData))
                                }
                            } else {
                                executeQuickScanSuccess(it)
                                currentNo?.let { confirmedRouteIds.add(it) }
                                setQuickScanStartTime(System.currentTimeMillis())
                            }
                        }
                    }
                }
            return
        }
        if (isFromScanToRoute == true) {
            // Same pattern as new-parcel mode, against dispatchId and ScanToRouteActivity.addList.
            Net.additionalParcelInfo(dispatchId!!, result).toastOnError().doOnError {
                wait(3000L) { reStartScan() }
            }.subscribeNext {
                it.data?.let {
                    MediaPlayerUtil.audioPlayer(this)
                    R.string.txt_scanned_success.resString().successTips()
                    ScanToRouteActivity.addList.value.apply {
                        if (this.isNullOrEmpty()) {
                            this!!.add(it)
                        } else {
                            if (!this.contains(it)) {
                                this.add(it)
                            }
                        }
                    }.also {
                        ScanToRouteActivity.addList.value = it
                    }
                }
                wait(3000L) { reStartScan() }
            }
            return
        }
        //验证扫码
        if (checkCode.isNotNull()) {
            // Check-code mode. A case-insensitive match returns the scanned text as "no" with the
            // caller's isCancel and closes the screen. A mismatch plays the warning sound,
            // vibrates for 100 ms, shows the expected code and turns analysis back on after 3000
            // ms.
            if (checkCode.equals(this.result, ignoreCase = true)) {
                MediaPlayerUtil.audioPlayer(this)
                val intent = Intent()
                intent.putExtra("no", this.result)
                intent.putExtra("isCancel", isCancel)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                MediaPlayerUtil.audioPlayer(this, R.raw.warn)
                vibrate(this, 100L)
                ("Scan failed: Not a valid for current stop\n" + checkCode).errorTips()
                Unit.wait(3000L) {
                    reStartScan()
                }
            }
        } else {
            // Default path, in which dispatchId and routeId must both be set because both are
            // unwrapped with !!. A loading alert covers the SPXCacheUtils call. A null result only
            // restarts analysis; otherwise ifTrue on the result flag picks between the failure and
            // success actions, the progress label is refreshed and RestartScanDelay is invoked.
            val codeString = this.result
            Log.i("scanlog", "scanCode::$codeString")
            this.showLoadingAlert()
            SPXCacheUtils.instance.scannedSPXNo(dispatchId!!, codeString, routeId!!, false) { scanResult ->
                this.hideLoadingAlert()
                scanResult.isNull().ifTrue { reStartScan() }
                scanResult?.let {
                    it.result.ifTrue(ScanFailureAction(this, it), ScanSuccessAction(this, codeString, it))
                    queryProgress()
                    RestartScanDelay(this).invoke()
                }
            }
        }
    }

    /**
     * Shrinks the success hint to 20% and fades it out over 220 ms. It returns early when the hint
     * is not visible, so a late call after a collapse does nothing, and any running hint animation
     * is cancelled before the new one starts.
     */
    fun animateHideLoadingSuccessHint() {
        if (loadingSuccessHintIv.visibility != View.VISIBLE) return
        loadingSuccessHintIv.animate().cancel()
        loadingSuccessHintIv.animate()
            .scaleX(0.2f)
            .scaleY(0.2f)
            .alpha(0f)
            .setDuration(220L)
            .withEndAction(ScanQrActivityTask(this, 7))
            .start()
    }

    /**
     * Hides the hint and restores full scale and opacity, undoing the shrink so the next showing
     * starts at normal size.
     */
    fun resetLoadingSuccessHint() {
        loadingSuccessHintIv.visibility = View.GONE
        loadingSuccessHintIv.scaleX = 1f
        loadingSuccessHintIv.scaleY = 1f
        loadingSuccessHintIv.alpha = 1f
    }

    /**
     * The same shrink-and-fade as for the hint, applied to the error card and skipped when the
     * card is not visible.
     */
    fun animateHideLoadingErrorCard() {
        if (loadingErrorCard.visibility != View.VISIBLE) return
        loadingErrorCard.animate().cancel()
        loadingErrorCard.animate()
            .scaleX(0.2f)
            .scaleY(0.2f)
            .alpha(0f)
            .setDuration(220L)
            .withEndAction(ScanQrActivityTask(this, 5))
            .start()
    }

    /**
     * Hides the error card and undoes the animation's scale and alpha.
     */
    fun resetLoadingErrorCard() {
        loadingErrorCard.visibility = View.GONE
        loadingErrorCard.scaleX = 1f
        loadingErrorCard.scaleY = 1f
        loadingErrorCard.alpha = 1f
    }

    /**
     * Builds a new oval drawable in the given colour on every call instead of tinting the existing
     * background.
     */
    private fun updateScanDotColor(color: Int) {
        val gd = GradientDrawable()
        gd.shape = GradientDrawable.OVAL
        gd.setColor(color)
        loadingScannedDotView.background = gd
    }

    /**
     * Shows a no/yes dialog naming the tracking number, with onAllow passed inside
     * RouteDialogCallback as the dialog's callback.
     */
    private fun showAnotherRouteDialog(trackingNo: String, onAllow: (res: Int) -> Unit) {
        val res = resources.getString(R.string.txt_another_route_tips)
        val content = String.format(res, trackingNo)
        InfoDialog.show(this, "", content, resources.getString(R.string.txt_no), resources.getString(R.string.txt_yes), RouteDialogCallback(onAllow))
    }

    /**
     * Turns frame analysis off on the camera scan.
     */
    private fun stopScan() {
        this@ScanQrActivity2.cameraScan.setAnalyzeImage(false)
    }

    /**
     * Turns frame analysis back on. Delayed restarts call this, and any exception is caught and
     * printed instead of being thrown.
     */
    fun reStartScan() {
        try {
            this@ScanQrActivity2.cameraScan.setAnalyzeImage(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In loading-scan mode the success panel is first collapsed with animation, and the input page
     * opens only once that has finished; other modes open it at once.
     */
    private fun openScanInputPage() {
        if (isFromLoadingScan == true) {
            collapseLoadingSuccessStateIfNeeded(true) {
                openScanInputPageInternal()
            }
            return
        }
        openScanInputPageInternal()
    }

    /**
     * Starts ScanInputActivity with the extras each mode needs, checking modes in this order:
     * loading scan, parcel stops, batch, get-sequence, quick scan, scan-to-route, new parcel.
     * Batch mode unwraps the batch entity's allTrackingNums and get-sequence mode unwraps
     * localRoute, so both must exist. With no mode flag, a non-empty dispatchId opens the page
     * plainly; otherwise the check-code extras are forwarded and the page is started for a result.
     */
    private fun openScanInputPageInternal() {
        if (isFromLoadingScan == true) {
            startActivity(Intent(this, ScanInputActivity::class.java).apply {
                putExtra("isFromLoadingScan", true)
                putExtra("route_id_key", routeId)
                putExtra("dispatchId_key", dispatchId)
                putExtra("trackIdList", Gson().toJson(allTrackIds))
            })
            return
        }
        if (isFromParcelStopsIdentifier == true) {
            // Collects every stop's tracking number, nulls included, and sends the list as JSON.
            val trackNos = mutableListOf<String?>().apply {
                deliveriesChilds?.forEach {
                    add(it.trackingNo)
                }
            }
            startActivity(Intent(this, ScanInputActivity::class.java).apply {
                putExtra("isFromParcelStopsIdentifier", isFromParcelStopsIdentifier)
                putExtra("trackIdList", Gson().toJson(trackNos))
            })
            return
        }

        if (isFromBatchScan == true) {
            startActivity(Intent(this, ScanInputActivity::class.java).apply {
                putExtra("isFromBatchScan", isFromBatchScan)
                putExtra("dispatchId_key", dispatchId)
                putExtra("route_id_key", routeId ?: "")
                putExtra("trackIdList", Gson().toJson(getBatchScanEntityByDispatchId(dispatchId!!)?.allTrackingNums!!))
            })
            return
        }
        if (isFromGetSequence == true) {
            startActivity(Intent(this, ScanInputActivity::class.java).apply {
                putExtra("isFromGetSequence", isFromGetSequence)
                putExtra("dispatchId_key", dispatchId)
                putExtra("trackIdList", Gson().toJson(localRoute!!.allTrackingNums))
            })
            return
        }
        if (isFromQuickScan == true) {
            startActivity(Intent(this, ScanInputActivity::class.java).apply {
                putExtra("isFromQuickScan", isFromQuickScan)
            })
            return
        }
        if (isFromScanToRoute == true) {
            startActivity(Intent(this, ScanInputActivity::class.java).apply {
                putExtra("isFromScanToRoute", isFromScanToRoute)
                putExtra("dispatchId_key", dispatchId)
            })
            return
        }
        if (isFromNewParcel == true) {
            startActivity(Intent(this, ScanInputActivity::class.java).apply {
                putExtra("isFromNewParcel", isFromNewParcel)
                putExtra("dispatchId_key", dispatchId)
            })
            return
        }

        if (!dispatchId.isNullOrEmpty()) {
            startActivity(Intent(this, ScanInputActivity::class.java).apply {
                putExtra("route_id_key", routeId)
                putExtra("dispatchId_key", dispatchId)
                putExtra("trackIdList", Gson().toJson(allTrackIds))
            })
        } else {
            //checkCode传递
            startActivityForResult(Intent(this, ScanInputActivity::class.java).apply {
                // Started for a result under requestCode, so onActivityResult can forward a code
                // entered on that page.
                putExtra("checkcode_key", checkCode)
                putExtra("isCancel_key", isCancel)
                putExtra("trackIdList", trackIdList)
            }, ScanQrActivity2.requestCode)
        }
    }

    /**
     * Relays a manually entered code. Only with the matching requestCode, RESULT_OK and a
     * non-empty "no" does it return that value with this screen's isCancel and finish; any other
     * outcome leaves the scanner open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("scanlog", "onActivityResult,requestCode:$requestCode,resultCode:$resultCode")
        if (requestCode == ScanQrActivity2.requestCode && resultCode == RESULT_OK) {
            data?.let {
                val scanResult = it.getStringExtra("no")
                if (!scanResult.isNullOrEmpty()) {
                    val intent = Intent()
                    intent.putExtra("no", scanResult)
                    intent.putExtra("isCancel", isCancel)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    /**
     * Removes the two pending tasks so they do not run on a destroyed screen. Then, if a binding
     * is held, it asks the service for normal updates, unbinds, and clears bound so a second
     * unbind cannot happen.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingSuccessHintIv.removeCallbacks(hideLoadingHintRunnable)
        loadingErrorCard.removeCallbacks(hideLoadingErrorRunnable)
        if (bound) {
            locationService?.updateLocationNormal()
            unbindService(connection)
            bound = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, which includes returning from ScanInputActivity or from the
        // camera app.
        packageTv.post(ScanQrActivityTask(this, 8))
    }

    /**
     * Chooses the label text by priority. A non-empty checkCode is shown as is; otherwise quick
     * scan shows the cache size; otherwise loading scan requests progress. In any other mode the
     * label is left unchanged.
     */
    fun refreshPackageCount() {
        if (!checkCode.isNullOrEmpty()) {
            packageTv.text = checkCode
        } else if (isFromQuickScan == true) {
            getCurrentQuickScanCache()?.let {
                packageTv.text = String.format(resources.getString(R.string.txt_quick_scan_size), it.size)
            }
        } else if (isFromLoadingScan == true) {
            queryProgress()
        }
    }

    /**
     * Opens the camera app for a batch proof photo. The FileProvider authority must match a
     * provider declared as "<package>.fileprovider". The uri is stored in photoUri before
     * launching, because the result reports only success or failure. If no file could be created,
     * nothing is launched.
     */
    private fun capturePhoto() {
        val photoFile = createImageFile()
        if (photoFile != null) {
            val uriForFile = FileProvider.getUriForFile(this, "${applicationContext.packageName}.fileprovider", photoFile)
            photoUri = uriForFile
            if (uriForFile != null) {
                takePicture.launch(uriForFile)
            }
        }
    }

    /**
     * Creates an empty, uniquely named file such as JPEG_<yyyyMMdd_HHmmss>_<random digits>.jpg
     * under the app's external "Pictures" folder; Locale.US keeps the digits ASCII. Any error is
     * printed and gives null. If external storage is unavailable, storageDir is null and
     * createTempFile falls back to the system temp directory.
     */
    private fun createImageFile(): File? {
        var imageFile: File? = null
        try {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            val externalFilesDir = getExternalFilesDir(null)
            val storageDir = externalFilesDir?.let { File(it, "Pictures") }
            storageDir?.mkdirs() // 如果目录不存在，创建目录
            imageFile = File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return imageFile
    }

    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity is started. The handler receives the Boolean from TakePicture.
     */
    private val takePicture: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture(), ScanQrResultHandler(this))

    /**
     * On success it calls wait with 2000 ms and RestartScanCallbackTakePicture, decodes the photo
     * at photoUri, saves a copy to the gallery named "complete_" plus the current millis, and
     * passes the save result to TakePictureSaveCallback. A null bitmap throws at the !!. On
     * failure or cancel the matched parcel is dropped by setting deliverId to -1, and analysis
     * resumes at once.
     */
    fun onTakePictureResult(success: Boolean) {
        if (success) {
            photoUri?.let { uri ->
                Log.i("scanlog", "Photo saved to: $uri")
                wait(2000L, RestartScanCallbackTakePicture)
                val bitmap = getBitmapFromUri(uri, this)
                Log.i("scanlog", "Photo saved bitmap: $bitmap")
                TakePictureSaveCallback(this).invoke(bitmap!!.saveImageToGallery(this, "complete_" + System.currentTimeMillis()))
            }
        } else {
            Log.i("scanlog", "Photo capture failed or canceled.")
            deliverId = -1
            reStartScan()
        }
    }

    /**
     * Flips lightStatus together with the torch. When cameraScan.camera is null the torch calls do
     * nothing, but the flag still flips.
     */
    fun toggleFlashlight() {
        if (lightStatus) {
            closeFlashlight()
            lightStatus = false
        } else {
            openFlashlight()
            lightStatus = true
        }
    }

    private fun closeFlashlight() {
        val camera = this@ScanQrActivity2.cameraScan.camera
        camera?.cameraControl?.enableTorch(false)
    }

    private fun openFlashlight() {
        val camera = this@ScanQrActivity2.cameraScan.camera
        camera?.cameraControl?.enableTorch(true)
    }

    /**
     * Fills the loading-scan success panel after cancelling any pending hide of the error card and
     * resetting that card. Each field falls back in order: the sequence is "alias-seq" or "--";
     * the tracking number comes from the server or the scanned text; the driver from the server,
     * then the signed-in user, then "--"; the route from the server, then the cached route, then
     * routeId, then "--". Alias "B" with seq 12 gives "B-12".
     */
    fun showLoadingScanSuccess(scannedNo: String?, scanParcelInfo: ScanParcelInfo? = null) {
        loadingErrorCard.removeCallbacks(hideLoadingErrorRunnable)
        loadingErrorCard.animate().cancel()
        loadingErrorCard.visibility = View.GONE
        loadingErrorCard.scaleX = 1f
        loadingErrorCard.scaleY = 1f
        loadingErrorCard.alpha = 1f

        loadingSequenceValueTv.text = scanParcelInfo?.let { "${it.routeAlias}-${it.seq}" } ?: "--"
        loadingTrackingValueTv.text = scanParcelInfo?.trackingNo ?: scannedNo
        loadingDriverValueTv.text = scanParcelInfo?.driverName ?: getUserInfo()?.fullName ?: "--"
        loadingRouteValueTv.text = scanParcelInfo?.routeName ?: localRoute?.routeName ?: routeId ?: "--"

        // The alias colour is applied to the sequence and driver text and, in loading-scan mode,
        // to the progress dot.
        val aliasColor = routeAliasColor(scanParcelInfo?.routeAlias)
        loadingSequenceValueTv.setTextColor(aliasColor)
        loadingDriverValueTv.setTextColor(aliasColor)
        currentAliasColor = aliasColor
        if (isFromLoadingScan == true) {
            updateScanDotColor(aliasColor)
        }

        val warningMsg = scanParcelInfo?.warningMsg
        if (!warningMsg.isNullOrEmpty()) {
            loadingWarningMsgTv.text = warningMsg
            loadingWarningMsg.visibility = View.VISIBLE
        } else {
            loadingWarningMsg.visibility = View.GONE
        }

        // On the first success the panel is only made visible and a task is posted instead of run
        // now, because the panel's height is not measured until it has been laid out. If the panel
        // is already expanded, it is put back in place, the layout is re-run at its current height
        // without overshoot, and its children fade.
        val wasExpanded = loadingSuccessExpanded
        loadingSuccessExpanded = true
        if (!wasExpanded) {
            loadingSuccessPanel.visibility = View.VISIBLE
            loadingSuccessPanel.post(ScanQrActivityTask(this, 6))
        } else {
            loadingSuccessPanel.translationY = 0f
            loadingSuccessPanel.alpha = 1f
            loadingSuccessPanel.visibility = View.VISIBLE
            animateLoadingSuccessLayout(true, false, loadingSuccessPanel.height)
            animateLoadingSuccessPanelChildrenFade()
        }

        // The check mark restarts at full size each time. The hide task is removed and then posted
        // again, so only the latest success's 1000 ms timer counts.
        loadingSuccessHintIv.animate().cancel()
        loadingSuccessHintIv.clearAnimation()
        loadingSuccessHintIv.scaleX = 1f
        loadingSuccessHintIv.scaleY = 1f
        loadingSuccessHintIv.alpha = 1f
        loadingSuccessHintIv.visibility = View.VISIBLE
        loadingSuccessHintIv.removeCallbacks(hideLoadingHintRunnable)
        loadingSuccessHintIv.postDelayed(hideLoadingHintRunnable, 1000)
    }

    fun playLoadingSuccessEntrance() {
        // 面板从底部滑入，同时压缩扫描框
        val height = loadingSuccessPanel.height
        // Slides the panel up from one panel-height below and fades it in over 420 ms, while the
        // scan frame shrinks with overshoot. It reads the panel's measured height, so it must run
        // after layout; at height 0 there is neither a slide nor a shrink of the frame.
        loadingSuccessPanel.alpha = 0f
        loadingSuccessPanel.translationY = height.toFloat()
        loadingSuccessPanel.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(420L)
            .withEndAction(ScanQrActivityTask(this, 0))
            .start()
        animateLoadingSuccessLayout(true, true, height)
    }

    /**
     * The error card appears only after the success panel has finished collapsing, so the two are
     * never on screen together.
     */
    fun showLoadingScanError(message: String?) {
        collapseLoadingSuccessStateIfNeeded(true) {
            showLoadingErrorCard(message)
        }
    }

    /**
     * Always cancels and hides the success hint. If the panel is neither marked expanded nor
     * visible, onCollapsed runs at once. Otherwise the state is cleared and the frame restored,
     * and the panel then either hides immediately or slides down and fades over 240 ms, with
     * onCollapsed passed to the end action.
     */
    private fun collapseLoadingSuccessStateIfNeeded(withAnimation: Boolean, onCollapsed: (() -> Unit)? = null) {
        loadingSuccessHintIv.removeCallbacks(hideLoadingHintRunnable)
        loadingSuccessHintIv.animate().cancel()
        loadingSuccessHintIv.visibility = View.GONE
        loadingSuccessHintIv.scaleX = 1f
        loadingSuccessHintIv.scaleY = 1f
        loadingSuccessHintIv.alpha = 1f

        val panelVisible = loadingSuccessPanel.visibility == View.VISIBLE
        if (!loadingSuccessExpanded && !panelVisible) {
            onCollapsed?.invoke()
            return
        }

        loadingSuccessExpanded = false
        // The slide distance is read before the panel is hidden. An unmeasured panel uses 150 dp
        // instead, for example 450 px at density 3.
        val panelHeight = loadingSuccessPanel.height.let { if (it <= 0) dp(150f).toInt() else it }
        animateLoadingSuccessLayout(false, false)
        loadingSuccessPanel.animate().cancel()
        if (!withAnimation) {
            loadingSuccessPanel.visibility = View.GONE
            loadingSuccessPanel.translationY = 0f
            loadingSuccessPanel.alpha = 1f
            onCollapsed?.invoke()
            return
        }

        loadingSuccessPanel.animate()
            .translationY(panelHeight.toFloat())
            .alpha(0f)
            .setDuration(240L)
            .withEndAction(ActivityCallbackRunnable(this, onCollapsed, 1))
            .start()
    }

    /**
     * Returns the panel to hidden with no offset and full opacity, so the next entrance starts
     * from known values, then runs the callback.
     */
    fun finishCollapse(onCollapsed: (() -> Unit)?) {
        loadingSuccessPanel.visibility = View.GONE
        loadingSuccessPanel.translationY = 0f
        loadingSuccessPanel.alpha = 1f
        onCollapsed?.invoke()
    }

    /**
     * Turns an uppercase first letter into a hue with a step of 0.618. 'A' gives hue 0; 'C' gives
     * 2 × 0.618 = 1.236, whose fractional part 0.236 × 360 is about 85. Saturation 0.8 and value
     * 0.9 are fixed. A null or empty alias, or one starting with a lowercase letter or a
     * non-letter, gets the fallback colour.
     */
    private fun routeAliasColor(alias: String?): Int {
        val first = alias?.firstOrNull() ?: return Color.parseColor("#94A3B8")
        val aliasIdx = first - 'A'
        if (aliasIdx !in 0..25) return Color.parseColor("#94A3B8")
        val hue = ((aliasIdx * 0.618) % 1.0 * 360.0).toFloat()
        return Color.HSVToColor(floatArrayOf(hue, 0.80f, 0.90f))
    }

    /**
     * Shrinks or restores the dashed scan frame and moves the bottom icons and the tool group up
     * by the same overlap. Expanding takes 460 ms and collapsing 260 ms, with overshoot only when
     * withSpring is true. The overlap is the panel height minus 16 dp, never below zero: frame 600
     * px, panel 300 px and density 2 give 300 − 32 = 268, so the dash animates to 332 px and the
     * icons rise 268 px. Collapsing uses overlap 0 and returns to the full frame.
     */
    private fun animateLoadingSuccessLayout(expand: Boolean, withSpring: Boolean, panelHeight: Int = 0) {
        val duration = if (expand) 460L else 260L
        val interpolator = if (withSpring) OvershootInterpolator(0.9f) else null
        val frameH = loadingScanFrame.height
        val tightPaddingPx = dp(16f).toInt()
        val overlapPx = if (expand) {
            (panelHeight - tightPaddingPx).coerceAtLeast(0)
        } else {
            0
        }
        val targetDashH = (frameH - overlapPx).coerceAtLeast(0)
        // A non-positive layout height (MATCH_PARENT or WRAP_CONTENT) is not a pixel size, so the
        // frame height is used as the starting value instead.
        val startDashH = loadingScanDashView.layoutParams.height.takeIf { it > 0 } ?: frameH

        Log.i("scanlog", "frameH:$frameH,overlapPx:$overlapPx,targetDashH:$targetDashH,startDashH:$startDashH")

        ValueAnimator.ofInt(startDashH, targetDashH).apply {
            this.duration = duration
            if (interpolator != null) setInterpolator(interpolator)
            // Each frame writes the animated height into the layout params and requests layout,
            // because changing the params alone does not re-measure the view.
            addUpdateListener { anim ->
                val lp = loadingScanDashView.layoutParams
                lp.height = anim.animatedValue as Int
                loadingScanDashView.requestLayout()
            }
        }.start()

        loadingBottomStartIv.animate()
            .translationY(-overlapPx.toFloat())
            .setDuration(duration)
            .setInterpolator(interpolator)
            .start()
        loadingBottomEndIv.animate()
            .translationY(-overlapPx.toFloat())
            .setDuration(duration)
            .setInterpolator(interpolator)
            .start()
        loadingToolsGroup.animate()
            .translationY(-overlapPx.toFloat())
            .setDuration(duration)
            .setInterpolator(interpolator)
            .start()
    }

    /**
     * Applies ChildFadeLambda to every view inside the success panel, at any depth.
     */
    fun animateLoadingSuccessPanelChildrenFade() {
        forEachDescendantView(loadingSuccessPanel, ChildFadeLambda)
    }

    /**
     * Visits views depth-first, each parent before its children. The root itself is never passed
     * to block, and a root that is not a ViewGroup visits nothing.
     */
    private fun forEachDescendantView(root: View, block: (View) -> Unit) {
        if (root !is ViewGroup) return
        for (index in 0 until root.childCount) {
            val child = root.getChildAt(index)
            block(child)
            forEachDescendantView(child, block)
        }
    }

    /**
     * Converts dp to pixels using the screen density; for example, 16 dp at density 2.5 is 40 px.
     */
    private fun dp(value: Float): Float = value * resources.displayMetrics.density

    /**
     * A null or empty message shows the default error text. The card is reset from any
     * half-finished hide and shown, and its hide task is posted again for 2500 ms, so a repeated
     * error keeps the card up longer.
     */
    private fun showLoadingErrorCard(message: String?) {
        loadingErrorMainTv.text = if (message.isNullOrEmpty()) {
            getString(R.string.loading_scan_error_main)
        } else {
            message
        }
        loadingErrorCard.animate().cancel()
        loadingErrorCard.scaleX = 1f
        loadingErrorCard.scaleY = 1f
        loadingErrorCard.alpha = 1f
        loadingErrorCard.visibility = View.VISIBLE
        loadingErrorCard.removeCallbacks(hideLoadingErrorRunnable)
        loadingErrorCard.postDelayed(hideLoadingErrorRunnable, 2500)
    }

}
