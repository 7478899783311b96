/*
 * Runs the complete-stop screen: the driver picks a drop-off location, takes proof-of-delivery
 * photos and, when the stop asks for them, adds a signature with the recipient's name and a
 * scanned age, and saveBtnCheck re-tints the save button after each change. Saving goes through
 * distanceCheck, then commitData, which asks NetUtils for connectivity and then takes one of the
 * three online chains in uploadControl or the offline caching path. Photos live in the companion's
 * selectImages LiveData, which the camera and preview screens also write. podsImgReset must
 * therefore run before initData seeds that list for an amended stop. Results come back through
 * small helper objects built with this screen and a numeric selector, several of them posted with
 * runOnUiThread.
 */
package com.lib.core.ui.deliveries

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.hjq.shape.view.ShapeImageView
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.base.net.NetResult
import com.lib.core.cache.addCompleteSuccessCache
import com.lib.core.cache.getCompleteEntityByDispatchId
import com.lib.core.cache.saveLocalPhotoIsTrue
import com.lib.core.cache.trackEvent
import com.lib.core.cache.trackInfoEvent
import com.lib.core.cache.updateDeliveriesCache
import com.lib.core.core
import com.lib.core.databinding.ActivityCompleteStopBinding
import com.lib.core.entity.Variables
import com.lib.core.event.FinishStop
import com.lib.core.event.SelectReasonEvent
import com.lib.core.event.SignNameBack
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.onRXEvent
import com.lib.core.net.Net
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.CameraLocation
import com.lib.core.net.deliveries.entity.CompleteChangeImage
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import com.lib.core.net.deliveries.entity.ImageSelect
import com.lib.core.net.deliveries.entity.LocalCompleteEntity
import com.lib.core.net.deliveries.entity.UploadCompleteSuccess
import com.lib.core.net.entity.UploadFile
import com.lib.core.ui.deliveries.camera.ContentImagePreviewActivity
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.ui.main.scan.qr.ScanPDF417Activity
import com.lib.core.utils.NetUtils
import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.SpanUtil
import com.lib.core.utils.file.saveImageToGallery
import com.lib.core.utils.getVersionName
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.rx.RxBus
import com.lib.core.utils.toDayDividerContent
import com.lib.core.utils.upload.UploadCompleteTask
import com.lib.core.widget.toast.errorTips
import com.lib.widget.extensions.gone
import com.lib.widget.extensions.onClick
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.toVisibility
import com.lib.widget.extensions.visible
import com.nguyenhoanglam.imagepicker.helper.DeviceHelper
import com.nguyenhoanglam.imagepicker.helper.PermissionHelper
import com.nguyenhoanglam.imagepicker.helper.PermissionHelper.STATUS
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import io.reactivex.Observable
import io.reactivex.rxkotlin.toObservable
import java.io.File
import org.jetbrains.anko.textColor
import zenvirel.SlimInjector
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector
import com.nguyenhoanglam.imagepicker.R as ImagePickerR

/**
 * Completes a delivery stop: drop-off location, proof-of-delivery photos, a signature and the
 * recipient's age when the stop asks for them. Online the files are uploaded and the delivery
 * posted; offline (or when posting fails) the completion is cached and queued for upload.
 */
@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/CompleteStop/page/CompleteStopActivity")
@Suppress("UNCHECKED_CAST")
class CompleteStopActivity : MVVMActivity<ActivityCompleteStopBinding, DeliveriesViewModel>() {

    /**
     * State here is static and outlives any one activity instance. Every stop screen sees the same
     * photo list until podsImgReset replaces it, and the same camera position until a new one is
     * posted.
     */
    companion object {
        private const val TAG = "CompleteStopActivity"
        /**
         * Request code of the PDF417 ID scan. onActivityResult reads the age only for this code
         * together with RESULT_OK and non-null data.
         */
        private const val ID_SCAN_REQUEST = 2001

        /** The photo list shared with the camera, the preview and the other stop screens. */
        val selectImages = MutableLiveData<MutableList<ImageSelect>>(mutableListOf())

        /** Where the device was when the camera screen took its photos. */
        val cameraLocation = MutableLiveData<CameraLocation>()

        /** The picked photos that still have to be uploaded. */
        @JvmStatic
        fun selectedFiles(): List<File> = selectImages.value?.mapNotNull { it.file } ?: emptyList()

        /** A failure of an online step, shown to the driver and logged. */
        @JvmStatic
        fun onCommitError(e: Exception) {
            // The error is logged with its stack trace, then the progress HUD is hidden so the
            // driver is not left behind a spinner, then the exception text is shown.
            CoreLog.e(TAG, "exception in commitData", e)
            SimpleHUD.dismiss()
            "exception in commitData:$e".errorTips()
        }
    }

    /**
     * Read from the intent extra on first use and passed on unchanged to the drop-off location
     * picker.
     */
    val parcelType: String by bindExtra("parcelType")
    /**
     * Set in initView from the serialized intent extra. Every other method reads it, so none of
     * them may run before initView.
     */
    lateinit var detail: DeliveriesChildEntity
    /**
     * Holds the chosen reason's value, not its title. Null or empty keeps a new delivery from
     * saving, and buildUpload sends an empty string for null.
     */
    private var dropoffLocation: String? = null
    private var driverNote: String? = null
    /**
     * Local file of the drawn signature. Its presence alone selects the signature chain in
     * uploadControl, and offline it is cached as the signature url.
     */
    private var signPath: String? = null
    private var ageInputType = ""
    /**
     * Filled only by the ID scan result. It must be above 0 for a stop with adultSignatureIdScan
     * to save.
     */
    private var recipientAge = 0
    /**
     * The string 0.0 means no camera position has arrived yet, and buildUpload then falls back to
     * Variables. For accuracy, the empty string plays that role instead.
     */
    private var cameraLat = "0.0"
    private var cameraLng = "0.0"
    private var cameraAcc = ""
    /**
     * Kept so the cancel button of the permission dialog can dismiss it.
     */
    private var alertDialog: AlertDialog? = null

    /** Caps the photos of the stop (the stop's own podLimit when it has one). */
    internal var maxImg = 4

    /**
     * Built lazily on its first use, which is the observer registered in podsImgReset. The grid
     * has three columns and no item animator.
     */
    private val imageAdapter: ZenviRel by lazy {
        ZenviRel.create()
            .register(ImageSelect::class.java, R.layout.item_image_choose, DeliveriesTotalLoadInjector(this, 1) as SlimInjector<ImageSelect>)
            .attachTo(mDataBinding.imgRV.apply {
                itemAnimator = null
                layoutManager = GridLayoutManager(this@CompleteStopActivity, 3)
            })
    }

    /**
     * Order matters here: detail and maxImg are set before podsImgReset, whose observer checks the
     * save button. initData runs last so a delivered stop's server photos overwrite the reset
     * list.
     */
    override fun initView() {
        core.mainPageInit(this)
        mViewModel.preTitle.set(resources.getString(R.string.txt_Complete_Stop))
        detail = intent.getSerializableExtra("detail") as DeliveriesChildEntity
        // A null, zero or negative podLimit keeps the default of 4. For example, podLimit 6 lets
        // the camera take 6 photos and the grid hold 6 entries.
        detail.podLimit?.takeIf { it > 0 }?.let { maxImg = it }
        CoreLog.i(TAG, "initView:dispatchId:${detail.dispatchId},trackingNo:${detail.trackingNo},status:${detail.status}")

        // The picker answers over the event bus. The title is shown in black to mark a choice,
        // while the value and the driver note are kept for the upload.
        onRXEvent(SelectReasonEvent::class.java) {
            dropoffLocation = it.reason.value
            driverNote = it.reason.driverNote
            mDataBinding.tvSelect.text = it.reason.title
            mDataBinding.tvSelect.textColor = resources.getColor(com.lib.widget.R.color.black)
            saveBtnCheck()
        }
        // The signature screen answers with a file path. The placeholder text is hidden and the
        // image is loaded from that file.
        onRXEvent(SignNameBack::class.java) {
            signPath = it.filePath
            mDataBinding.signTV.gone()
            Glide.with(this).load(File(it.filePath)).into(mDataBinding.signIV)
            saveBtnCheck()
        }
        mDataBinding.rlSelect.singleClick {
            "/DropoffLocation/page/DropoffLocationActivity".withParam(
                "isSuccess" to true,
                "parcelType" to parcelType,
                "isSign" to (detail.signature == true)
            ).open()
        }
        // The signature area and the ID scan row show only when the stop asks for them, and
        // saveBtnCheck reads the same two flags.
        mDataBinding.llSign.visibility = (detail.signature == true).toVisibility()
        mDataBinding.signRL.singleClick { "/Sign/page/SignActivity".open() }
        // The recipient name counts only for signature stops, so every keystroke rechecks the
        // button.
        mDataBinding.nameET.addTextChangedListener { saveBtnCheck() }
        mDataBinding.rlIdScan.visibility = (detail.adultSignatureIdScan == true).toVisibility()
        mDataBinding.rlIdScan.singleClick {
            startActivityForResult(Intent(this, ScanPDF417Activity::class.java), ID_SCAN_REQUEST)
        }
        // The button stays clickable whatever its tint, so distanceCheck checks the requirements
        // again before anything is sent.
        mDataBinding.tvSave.singleClick { distanceCheck() }

        mDataBinding.tvAddress.text = SpanUtil().append(resources.getString(R.string.txt_ADDRESS))
            .setBold().appendLine()
            .append(detail.address)
            .create()
        mDataBinding.tvTips.text = SpanUtil().append(resources.getString(R.string.txt_REQUIREMENTS))
            .setBold().setFontSize(12, true).appendLine()
            .append(resources.getString(R.string.txt_taka_as_one))
            .setFontSize(12, true).appendLine()
            .append(resources.getString(R.string.txt_pickup_house_num))
            .create()

        // Until the camera reports a position the current one is used.
        cameraLocation.observe(this) { location ->
            cameraLat = location.lat
            cameraLng = location.lng
            cameraAcc = location.accuracy
        }
        podsImgReset()
        initData()
    }

    /** A delivered stop (amending its proof of delivery) starts from what the server holds. */
    private fun initData() {
        // Only a delivered stop is prefilled. Signature and age are not restored, since
        // saveBtnCheck needs only photos when amending.
        if (!isAmend()) return
        dropoffLocation = detail.dropoffLocation
        mDataBinding.tvSelect.text = detail.dropoffLocation
        detail.signatureName?.let { mDataBinding.nameET.setText(it) }
        // Server photos become url entries. For example, 3 urls with maxImg 4 get an add tile as
        // the fourth entry, while 4 urls get none. A null or empty list leaves just the add tile
        // from the reset.
        detail.podUrls?.takeIf { it.isNotEmpty() }?.let { urls ->
            val images = urls.map { ImageSelect(url = it) }.toMutableList<ImageSelect>()
            if (images.size < maxImg) images.add(ImageSelect(isAdd = true))
            selectImages.value = images
        }
    }

    /**
     * The stop's delivered status alone decides amending. It switches the save requirements, the
     * online chain and the offline empty-photo check.
     */
    private fun isAmend() = detail.status == com.lib.core.net.deliveries.entity.Variables.delivered

    /**
     * An entry with neither file nor url is the add tile, so it shows the capture icon instead of
     * an image. The whole cell's clicks go to DeliveryClickListener.
     */
    fun injectImage(select: ImageSelect, injector: IViewInjector) {
        injector
            .visibility(R.id.captureIV, (select.file == null && select.url == null).toVisibility())
            .visibility(R.id.imageIV, (select.file != null || select.url != null).toVisibility())
            .with(R.id.imageIV, CompleteStopImageAction(select, this, 0))
            .with(R.id.delIV, CompleteStopImageAction(select, this, 1))
            .clicked(R.id.parentRL, DeliveryClickListener(1, select, this))
    }

    fun bindPreview(select: ImageSelect, view: ShapeImageView) {
        // A local file is loaded in preference to a url when an entry has both.
        Glide.with(this).load(select.file ?: select.url).apply(RequestOptions().centerCrop()).into(view)
    }

    fun bindDelete(select: ImageSelect, view: ImageView) {
        view.visibility = (select.file != null || select.url != null).toVisibility()
        view.onClick {
            // The picture is removed in place; the add tile comes back when there is room again.
            val images = selectImages.value ?: return@onClick
            images.remove(select)
            // For example, with maxImg 4 and four photos and no add tile, deleting one leaves
            // three and appends the add tile. The none check keeps a second tile from appearing.
            if (images.none { it.isAdd } && images.size < maxImg) {
                images.add(ImageSelect(isAdd = true))
            }
            // Setting the same list object again is what notifies the observer. The in-place
            // remove alone would not redraw the grid or recheck the button.
            selectImages.value = images
        }
    }

    fun onImageClick(select: ImageSelect, v: View?) {
        if (select.file == null && select.url == null) {
            captureImageWithPermission()
        } else if (v != null) {
            // Positions are counted without the add tile, so the preview opens at the tapped
            // photo. Each photo is passed as its local path, or as its url when it has no file.
            val shown = selectImages.value!!.filter { !it.isAdd }
            ContentImagePreviewActivity.start(v.context, shown.map { it.file?.absolutePath ?: it.url!! }, shown.indexOf(select))
        }
    }

    fun podsImgReset() {
        // The shared list starts again with only the add tile, so photos of an earlier stop never show.
        selectImages.value?.clear()
        selectImages.value = mutableListOf(ImageSelect(isAdd = true))
        // The observer hands the adapter a copy made with toList. In-place edits therefore show
        // only after the value is set again.
        selectImages.observe(this) {
            imageAdapter.updateData(it?.toList())
            saveBtnCheck()
        }
    }

    /**
     * True once any entry is a real photo with a file or url. The add tile alone gives false, and
     * so does a null list.
     */
    private fun checkImageIsNotEmpty(): Boolean =
        selectImages.value?.any { it.file != null || it.url != null } == true

    /**
     * Photos are always needed. A new delivery also needs the drop-off location, the signature
     * and the recipient's name when the stop asks for a signature, and a verified age when it
     * asks for an ID check.
     */
    internal fun saveBtnCheck(): Boolean {
        // For example, a new delivery with one photo, a chosen drop-off and a required signature
        // that is drawn but has a blank name gives false. An amend with one url photo gives true
        // whatever else is missing.
        val isB = checkImageIsNotEmpty() && (isAmend() || (!dropoffLocation.isNullOrEmpty()
                && (detail.signature != true || (!signPath.isNullOrEmpty() && !mDataBinding.nameET.text.isNullOrBlank()))
                && (detail.adultSignatureIdScan != true || recipientAge > 0)))
        // Blue when saving is allowed and grey otherwise. Only the background tint changes.
        mDataBinding.tvSave.shapeDrawableBuilder?.let {
            it.setSolidColor(Color.parseColor(if (isB) "#1AA3FF" else "#A0A3BD"))
            it.intoBackground()
        }
        return isB
    }

    private fun distanceCheck() {
        if (!saveBtnCheck()) return
        try {
            // Saving 2 km or more away from the stop needs the driver's confirmation.
            if (Variables.latitude.isNotEmpty() && Variables.longitude.isNotEmpty()) {
                // distanceTo measures in metres. For example, 2500 m shows the dialog, while 1999
                // m saves directly.
                val stop = Location("A").apply { latitude = detail.lat; longitude = detail.lng }
                val here = Location("B").apply {
                    latitude = Variables.latitude.toDouble()
                    longitude = Variables.longitude.toDouble()
                }
                val distance = stop.distanceTo(here)
                CoreLog.i(TAG, "distanceCheck:distance:$distance")
                if (distance >= 2000f) {
                    // Only the second button (index 1, Submit) continues the save. The go-back
                    // button just closes the dialog.
                    InfoDialog.show(
                        this,
                        resources.getString(R.string.txt_Alert),
                        resources.getString(R.string.txt_disances_over_tips),
                        resources.getString(R.string.txt_go_back),
                        resources.getString(R.string.txt_Submit)
                    ) { index -> if (index == 1) commitData() }
                    return
                }
            }
        } catch (e: Exception) {
            // A stored coordinate that is not a number ends up here, and the save then goes on
            // without the distance check.
            CoreLog.e(TAG, "distanceCheck: error calculating distance", e)
        }
        commitData()
    }

    private fun commitData() {
        trackInfoEvent(
            "delivery_save_click",
            "DELIVERY",
            Variables.currentRouteId,
            Variables.currentRouteName,
            "完成派送保存",
            detail.trackingNo
        )
        // The HUD shown here is dismissed on the finishing, error and offline-empty paths.
        SimpleHUD.show(this)
        NetUtils.isConnected { isConnected ->
            CoreLog.i(TAG, "commitData:netWork status:$isConnected")
            // Online saves go to uploadControl, and offline saves go to commitDataWithOutNet.
            if (isConnected) uploadControl() else commitDataWithOutNet()
        }
    }

    /** Online: new photos of a delivered stop, a delivery with a signature, or one with photos only. */
    private fun uploadControl() {
        // The try only catches what is thrown while a chain is built and subscribed. Errors inside
        // a stream go to that subscription's error consumer instead.
        try {
            when {
                isAmend() -> updateImgDataWithNetwork()
                // A drawn signature, not the stop's signature flag, selects the signature chain.
                !signPath.isNullOrEmpty() -> uplateImgWithSignImgDataWithNetwork()
                else -> commitDataWithNetwork()
            }
        } catch (e: Exception) {
            runOnUiThread(CompleteStopErrorRunnable(e, 5))
        }
    }

    /** Uploads each file; the server's urls come back in completion order. */
    private fun uploadFiles(files: List<File>, flow: Int): Observable<ArrayList<String>> =
        files.toObservable()
            .flatMap { Net.uploadImage(it) }
            .collect({ ArrayList<String>() }, CompleteStopBiConsumer(flow) { urls, result ->
                (urls as ArrayList<String>).add((result as NetResult<UploadFile>).data!!.fileUrl)
            })
            .toObservable()

    private fun commitDataWithNetwork() {
        // The callable runs at subscription, and its result is treated as the files to upload.
        // Their urls and an empty signature url go into one delivered post. On success the cache
        // is updated in deliveredOnline, and any error falls back to caching.
        Observable.fromCallable(CompleteStopCallable(0))
            .flatMap { uploadFiles(it as List<File>, 0) }
            .flatMap { urls -> DeliveriesNet.delivered(buildUpload(urls, "")) }
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribe(CompleteStopConsumer(0) { deliveredOnline() }, CompleteStopConsumer(7) { onlineFailed(it as Throwable) })
    }

    private fun uplateImgWithSignImgDataWithNetwork() {
        // The photo uploads and the single signature upload run side by side. zip waits for both
        // and takes the first signature url, so a failure of either sends the whole save to
        // onlineFailed.
        val images = Observable.fromCallable(CompleteStopCallable(2)).flatMap { uploadFiles(it as List<File>, 3) }
        val sign = uploadFiles(listOf(File(signPath!!)), 2)
        Observable.zip(images, sign, CompleteStopCombiner(0) { urls, signUrls -> urls to (signUrls as List<String>).first() })
            .flatMap {
                val (urls, signUrl) = it as Pair<List<String>, String>
                DeliveriesNet.delivered(buildUpload(urls, signUrl))
            }
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribe(CompleteStopConsumer(3) { deliveredOnline() }, CompleteStopConsumer(7) { onlineFailed(it as Throwable) })
    }

    /** New photos of a delivered stop: the kept urls and the new uploads replace its proof of delivery. */
    private fun updateImgDataWithNetwork() {
        // Urls of photos kept from the server are read now, and new uploads are appended after
        // them. For example, 2 kept photos and 1 new one send 3 urls in that order, together with
        // the stop's existing signature url.
        val kept = selectImages.value?.mapNotNull { it.url } ?: emptyList()
        Observable.fromCallable(CompleteStopCallable(1))
            .flatMap { uploadFiles(it as List<File>, 1) }
            .flatMap { urls -> DeliveriesNet.uploadImg(CompleteChangeImage(detail.id.toString(), kept + urls, detail.signatureUrl)) }
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribe(CompleteStopConsumer(2) { runOnUiThread(CompleteStopTaskRunnable(this, 3)) }, CompleteStopConsumer(1) {
                runOnUiThread(CompleteStopErrorRunnable(Exception(it as Throwable), 3))
            })
    }

    /**
     * The camera position is used unless it is still 0.0. fakeLocation is true when the live
     * latitude is the string 0.0. The same object is posted online and cached offline; in the
     * cached copy, podUrls and signatureUrl may hold local paths.
     */
    private fun buildUpload(podUrls: List<String>, signatureUrl: String) = UploadCompleteSuccess(
        dispatchId = detail.dispatchId,
        routeId = detail.routeId,
        deliverId = detail.id,
        dropoffLocation = dropoffLocation ?: "",
        lat = if (cameraLat != "0.0") cameraLat else Variables.latitude,
        lng = if (cameraLng != "0.0") cameraLng else Variables.longitude,
        podUrls = podUrls,
        trackingNo = detail.trackingNo,
        signatureName = mDataBinding.nameET.text?.toString() ?: "",
        signatureUrl = signatureUrl,
        ageInputType = ageInputType,
        recipientAge = recipientAge,
        fakeLocation = Variables.latitude == "0.0",
        accuracy = cameraAcc.ifEmpty { Variables.accuracy },
        version = getVersionName(this),
        phoneModel = Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE,
        uploadCacheDate = System.currentTimeMillis().toDayDividerContent(),
        driverNote = driverNote
    )

    private fun deliveredOnline() {
        trackInfoEvent("delivery_completion", "DELIVERY", Variables.currentRouteId, Variables.currentRouteName, "", detail.trackingNo)
        // The stop is marked delivered in the local cache with the current time, and the screen
        // finishes only in that cache call's callback.
        updateDeliveriesCache(detail.dispatchId, detail.id, true, System.currentTimeMillis()) {
            runOnUiThread(CompleteStopTaskRunnable(this, 0))
        }
    }

    /** A failed upload or post keeps the completion: it is cached and queued like an offline one. */
    private fun onlineFailed(e: Throwable) {
        CoreLog.e(TAG, "commitDataWithNetwork failed, caching", e)
        // The cached completion goes through the same runnable type as the offline path, with its
        // own selector.
        runOnUiThread(CompleteStopTaskRunnable(this, 1))
    }

    /** Offline: the completion (with local file paths) is cached and queued for UploadCompleteTask. */
    fun commitDataWithOutNet() {
        try {
            val pods = selectedFiles().map { it.absolutePath }
            // A new delivery with no local photo files stops here, resets the grid and asks for
            // photos again. An amend may go on with urls only.
            if (pods.isEmpty() && !isAmend()) {
                podsImgReset()
                "current pods is empty,please add pods again".errorTips()
                SimpleHUD.dismiss()
                return
            }
            // Local file paths come before kept server urls in podUrls.
            val upload = buildUpload(pods + (selectImages.value?.mapNotNull { it.url } ?: emptyList()), signPath ?: "")
            val local = getCompleteEntityByDispatchId(detail.dispatchId)
                ?: LocalCompleteEntity(detail.dispatchId, detail.routeId, mutableListOf())
            // Only one entry per deliverId is cached. A repeated save of the same stop replaces
            // its earlier cached completion instead of adding a second.
            local.completes.removeAll { it.deliverId == upload.deliverId }
            local.completes.add(upload)
            addCompleteSuccessCache(local)
            CoreLog.i(TAG, "commitDataWithOutNet:cached:${Gson().toJson(upload)}")
            // The upload task receives the item only after the deliveries cache has marked the
            // stop delivered.
            updateDeliveriesCache(detail.dispatchId, detail.id, true, System.currentTimeMillis()) {
                UploadCompleteTask.INSTANCE.addItem(upload)
                runOnUiThread(CompleteStopTaskRunnable(this, 2))
            }
        } catch (e: Exception) {
            // Any failure while building or caching the completion is handed to the main thread
            // together with this screen.
            runOnUiThread(DeliveriesCallbackRunnable(0, e, this))
        }
    }

    fun onOfflineError(e: Exception) {
        // The failure is recorded as an ERROR event with the stop's tracking number before the HUD
        // is hidden and the message shown.
        trackEvent(
            "ERROR",
            "complete_stop_offline_exception",
            "DELIVERY",
            Variables.currentRouteId,
            Variables.currentRouteName,
            "exception in commitDataOffline: $e",
            detail.trackingNo
        )
        SimpleHUD.dismiss()
        "exception in commitDataOffline:$e".errorTips()
    }

    fun finishAction() {
        SimpleHUD.dismiss()
        // The photos go to the gallery too when the driver asked for it.
        if (saveLocalPhotoIsTrue()) {
            // Each local file is decoded and saved under its own name without extension. Files
            // that fail to decode are skipped, and url-only photos are not saved.
            selectedFiles().forEach { file ->
                android.graphics.BitmapFactory.decodeFile(file.absolutePath)?.saveImageToGallery(this, file.nameWithoutExtension)
            }
        }
        // FinishStop tells other screens over the bus that the stop is done, and then this screen
        // closes.
        RxBus.defaultBus.post(FinishStop())
        finish()
    }

    private fun captureImageWithPermission() {
        // From API 29 on, only the camera permission is requested. Older versions also need
        // permission to write to storage.
        val permissions = if (DeviceHelper.isMinSdk29) arrayOf(Manifest.permission.CAMERA)
        else arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val status = PermissionHelper.checkPermissions(this, permissions)
        // If all permissions are granted, the camera opens. If any is permanently disabled, the
        // driver is offered the app settings. Otherwise the system request runs with code 1002.
        when {
            status.all { it == STATUS.GRANTED } -> chooseImage()
            status.any { it == STATUS.DISABLED } ->
                showChoicePhotoDialog(resources.getString(ImagePickerR.string.imagepicker_msg_no_camera_permission))
            else -> PermissionHelper.requestAllPermissions(this, permissions, 1002)
        }
    }

    private fun showChoicePhotoDialog(message: String) {
        alertDialog = AlertDialog.Builder(ContextThemeWrapper(this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog))
            .setMessage(message)
            .setNegativeButton(ImagePickerR.string.imagepicker_action_cancel, CompleteStopDialogClickListener(this, 0))
            .setPositiveButton(ImagePickerR.string.imagepicker_action_ok, CompleteStopDialogClickListener(this, 1))
            .create()
        alertDialog!!.show()
    }

    fun onChoicePhotoDialogCancel() {
        alertDialog?.dismiss()
    }

    fun onChoicePhotoDialogConfirm() {
        // The confirm button sends the driver to this app's system settings, where the disabled
        // permission can be turned on.
        PermissionHelper.openAppSettings(this)
    }

    private fun chooseImage() {
        "/Camera/page/CameraActivity".withParam("maxImg" to maxImg, "hideTips" to false, "from" to "delivery").open()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera opens after the system dialog only when request 1002 was granted.
        if (requestCode == 1002 && PermissionHelper.hasGranted(grantResults)) {
            chooseImage()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ID_SCAN_REQUEST && resultCode == RESULT_OK && data != null) {
            // A missing age extra reads as 0, which saveBtnCheck treats as no verified age.
            recipientAge = data.getIntExtra("idScan_age", 0)
            ageInputType = data.getStringExtra("age_input_type") ?: ""
            mDataBinding.idScanVerified.visible()
            mDataBinding.tvIdScan.text = "${resources.getString(R.string.lbl_recipient_s_age)} $recipientAge"
            saveBtnCheck()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the HUD in case the screen closes while a save is still running.
        SimpleHUD.dismiss()
    }
}
