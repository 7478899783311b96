/*
 * Shows one delivery stop from the serialized "detail" extra and handles what the driver does with
 * it: view the address, notes and proof-of-delivery images; add or delete access-code and driver
 * notes; start the arrive or fail scan; and undo a recent delivery. Notes live in one
 * LocalCacheTipsEntity (currentNote). It is written to the note cache after every change, and the
 * upload tasks pick it up from there. The two on-screen note lists hold the same entry objects as
 * currentNote, so a flag change shows in both. Arrive and fail pass a location-permission and GPS
 * check, then a QR scan whose result opens the complete or undeliverable page. Undo is offered
 * only while the time since deliveredTimestamp is under UNDO_TIME_LIMIT, and it first tries to
 * drop a locally cached completion before calling the server.
 */
package com.lib.core.ui.deliveries

import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.backgroundUploadWork
import com.lib.core.cache.deliveriesCache
import com.lib.core.cache.driverName
import com.lib.core.cache.noteCache
import com.lib.core.cache.removeItemFromCompleteSuccessCacheByTrackingNo
import com.lib.core.cache.trackInfoEvent
import com.lib.core.cache.undoDeliveredCache
import com.lib.core.cache.uploadCompleteSuccessCache
import com.lib.core.cache.uploadNotesCache
import com.lib.core.core
import com.lib.core.databinding.ActivityDeliveriesDetailBinding
import com.lib.core.entity.Variables
import com.lib.core.event.FinishStop
import com.lib.core.event.NoteAddSuccessEvent
import com.lib.core.event.NoteDeleteEvent
import com.lib.core.extensions.Granted
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.callPhoneControl
import com.lib.core.extensions.enableGps
import com.lib.core.extensions.goDestination
import com.lib.core.extensions.ifTrue
import com.lib.core.extensions.isGpsEnabled
import com.lib.core.extensions.isNotNull
import com.lib.core.extensions.isNull
import com.lib.core.extensions.onRXEvent
import com.lib.core.extensions.requestPermissionsWithCallback
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.withLoading
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.AddTipsEntity
import com.lib.core.net.deliveries.entity.AddressTipsEntity
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import com.lib.core.net.deliveries.entity.LocalCacheTipsEntity
import com.lib.core.net.deliveries.entity.StopBackEntity
import com.lib.core.ui.dialog.AddTipsDialog
import com.lib.core.ui.dialog.ChooseMsgSheet
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.ui.main.scan.qr.ScanQrActivity2
import com.lib.core.utils.SpanUtil
import com.lib.core.utils.copyToClip
import com.lib.core.utils.upload.UploadDeleteTipsTask
import com.lib.core.utils.upload.UploadTrackTask
import com.lib.widget.extensions.gone
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.toVisibility
import com.lib.widget.extensions.toVisibilityReverse
import com.lib.widget.extensions.visible
import kotlin.jvm.internal.Ref

/**
 * Registered under an ARouter path so other screens can open it by string. The API-level
 * annotation matches the use of Collection.removeIf in deleteTips, which needs Android N.
 */
@TargetApi(Build.VERSION_CODES.N)
@Route(path = "/deliveriesDetail/page/DeliveriesDetailActivity")
class DeliveriesDetailActivity :
    MVVMActivity<ActivityDeliveriesDetailBinding, DeliveriesViewModel>() {
    /**
     * Status as passed by the caller; "DELIVERED" triggers the proof-of-delivery load in initView.
     * The button and undo logic read detail.status instead.
     */
    val status by bindExtra<String>("status")
    /**
     * Compared against "CONTAINER" and "PARCEL" to choose the parcel count shown, which sections
     * are visible, and whether cancel is allowed.
     */
    val parcelType by bindExtra<String>("parcelType")
    val routeName by bindExtra<String>("routeName")
    /**
     * Proof-of-delivery result from loadPic; it stays null until that request succeeds.
     */
    private var stopBack: StopBackEntity? = null
    /**
     * Set in initView from the intent; every other method reads it, so none of them may run before
     * initView.
     */
    lateinit var detail: DeliveriesChildEntity
    /**
     * The note cache entry for this stop. cacheControl always sets it, and the add path, the
     * delete path and the NoteAddSuccessEvent handler all change its notes.
     */
    var currentNote: LocalCacheTipsEntity? = null
    private var addTip: AddTipsEntity? = null

    /**
     * Holds only ACCESS_CODE notes not flagged "delete", with new additions at the top; backs
     * addNoteAdapter.
     */
    private val addressTips = arrayListOf<AddressTipsEntity>()
    /**
     * Holds only DRIVER_NOTE notes not flagged "delete", with new additions at the top; backs
     * driverNoteAdapter.
     */
    private val driversTips = arrayListOf<AddressTipsEntity>()
    /**
     * The tip being added or deleted; deleteTips and deleteUI act on whatever this points to, so
     * it must be set before they run.
     */
    var currentTip: AddressTipsEntity? = null
    /**
     * Chooses which list addControl inserts into.
     */
    private var currentType = ""
    /**
     * All tracking numbers of this stop's dispatch, sent as JSON to the scanner.
     */
    private val trackIds = mutableListOf<String>()
    
    // Undo deliver 功能相关
    var undoCountDownHandler: Handler? = null
    private var undoCountDownRunnable: Runnable? = null
    /**
     * Read once per activity instance. Every remaining-time check is this value minus the time
     * elapsed since deliveredTimestamp.
     */
    private val UNDO_TIME_LIMIT = Variables.undoTimeLimitMs
    /**
     * While true, showUndoFailedDialog no longer offers Retry once the undo window has closed.
     */
    var hasUndoRetryAfterTimeout = false // 标记是否已经有一次超时重试机会
    
    /**
     * Adapters are built lazily by provider objects that hold this activity, so they exist only
     * once first used.
     */
    private val imageAdapter by lazy(ImageAdapterProvider(this))

    private val addNoteAdapter by lazy(AddNoteAdapterProvider(this))

    private val driverNoteAdapter by lazy(DriverNoteAdapterProvider(this))

    /**
     * Builds the screen in a fixed order. initData fills the views, then cacheControl must set
     * currentNote before the notes are split into the two lists. updateButtonVisibility runs last,
     * so its alpha settings win over the earlier one on cancel.
     */
    override fun initView() {
        core.mainPageInit(this)
        mViewModel.preTitle.set(resources.getString(R.string.txt_Stop_Information))

        // Any FinishStop event closes this screen.
        onRXEvent(FinishStop::class.java) { this.finish() }
        // Throws if the extra is missing or is not a DeliveriesChildEntity.
        detail = intent.getSerializableExtra("detail") as DeliveriesChildEntity
        Log.e("wangxin", "detail:${Gson().toJson(detail)}")

        initData()
        
        // 根据配送状态加载Order picture
        if (status == "DELIVERED") {
            loadPic()
        }

        cacheControl()

        // Entries are added by reference, not copied, so later controlType changes made through
        // currentNote.notes also apply to these list items.
        currentNote?.notes?.forEach {
            if (it.type == "ACCESS_CODE" && it.controlType != "delete") addressTips.add(it)
        }
        addressTips.forEach {
            it.deliverId = detail.id // 填充deliverId
        }

        currentNote?.notes?.forEach {
            if (it.type == "DRIVER_NOTE" && it.controlType != "delete") driversTips.add(it)
        }
        driversTips.forEach {
            it.deliverId = detail.id // 填充deliverId
        }

        mDataBinding.ivCopy.singleClick {
            detail.address.copyToClip(this)
        }

        addNoteAdapter.updateData(addressTips)
        driverNoteAdapter.updateData(driversTips)

        mDataBinding.tvAddAccess.singleClick {
            AddTipsDialog.show(this) { tip ->
                currentType = "ACCESS_CODE"
                addTip = AddTipsEntity(detail.id, detail.trackingNo, tip, currentType)
                // Id 0 marks a locally created note; deleteTips relies on this to remove such a
                // note outright instead of flagging it.
                currentTip = AddressTipsEntity(
                    0,
                    tip,
                    "ACCESS_CODE",
                    true,
                    driverName ?: "",
                    "today",
                    detail.id,
                    detail.trackingNo,
                    System.currentTimeMillis(),
                    "add"
                )
                // Cannot be null, since it was assigned just above.
                addTipsNote(addTip!!)
            }
        }
        mDataBinding.tvAddDriverNote.singleClick {
            AddTipsDialog.show(this) { addDriverNote(it) }
        }
        mDataBinding.complete.singleClick {
            goFinish(false)
        }
        // Cancel stays clickable but dimmed; the click handler below repeats the same condition,
        // so tapping a dimmed button does nothing.
        if (detail.status != "OUT_FOR_DELIVERY" || parcelType == "CONTAINER") {
            mDataBinding.cancel.alpha = 0.4f
        }

        mDataBinding.cancel.singleClick {
            if (detail.status == "OUT_FOR_DELIVERY" && parcelType != "CONTAINER") {
                goFinish(true)
            }
        }
        
        mDataBinding.undo.singleClick {
            handleUndoDelivery()
        }
        
        // 更新按钮显示状态
        updateButtonVisibility()
    }

    /**
     * Inserts currentTip at index 0 of the list picked by currentType, so the newest note shows
     * first. An unknown type or a null tip changes nothing.
     */
    private fun addControl() {
        when (currentType) {
            "ACCESS_CODE" -> {
                currentTip?.let {
                    addressTips.add(0, it)
                    addNoteAdapter.notifyDataSetChanged()
                }
            }
            "DRIVER_NOTE" -> {
                currentTip?.let {
                    driversTips.add(0, it)
                    driverNoteAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Same steps as the access-code path in initView, but with type DRIVER_NOTE.
     */
    private fun addDriverNote(tip: String) {
        currentType = "DRIVER_NOTE"
        addTip = AddTipsEntity(detail.id, detail.trackingNo, tip, currentType)
        currentTip = AddressTipsEntity(
            0,
            tip,
            "DRIVER_NOTE",
            true,
            driverName ?: "",
            "today",
            detail.id,
            detail.trackingNo,
            System.currentTimeMillis(),
            "add"
        )
        addTipsNote(addTip!!)
    }

    /**
     * Adds currentTip to the cache entry, writes the entry, and only then updates the visible
     * list. Once the write completes, it calls initItems on the delete-upload task.
     */
    private fun addTipsNote(tip: AddTipsEntity) {
        // currentNote is always set by cacheControl, so the !! below does not throw once initView
        // has run.
        currentNote?.notes?.add(currentTip!!)
        noteCache(currentNote!!) {
            UploadDeleteTipsTask.INSTANCE.initItems()
        }
        addControl()
    }

    /**
     * Seeds a new cache entry with the server's access codes followed by its driver notes; a null
     * list is skipped.
     */
    private fun newCurrentCacheEntity() {
        val list = ArrayList<AddressTipsEntity>()
        detail.accessCodes?.let { list.addAll(it) }
        detail.driverNotes?.let { list.addAll(it) }

        currentNote = LocalCacheTipsEntity(detail.id.toString(), list)
    }

    /**
     * Uses the cached entry whose deliverId equals detail.id as a string, so unsynced local edits
     * survive reopening. If several entries match, the last one wins. If none match or the cache
     * is null, a fresh entry is built.
     */
    private fun cacheControl() {
        val cacheList = uploadNotesCache()
        if (cacheList != null) {
            cacheList.forEach {
                if (it.deliverId == detail.id.toString()) currentNote = it
            }
            currentNote.isNull().ifTrue {
                newCurrentCacheEntity()
            }
            return
        }
        newCurrentCacheEntity()
    }

    /**
     * Removes currentTip from the screen first, then from the cache. A note with id 0 exists only
     * locally and is removed. A server note is kept, flagged "delete", so the upload task can send
     * the deletion; initView filters such entries out next time.
     */
    fun deleteTips(isAddressTips: Boolean) {
        deleteUI(isAddressTips)
        currentTip?.let { newEntity ->
            if (newEntity.id == 0) {
                // 本地添加的用户笔记直接从缓存中删除，不需要保留已删除状态
                currentNote?.notes?.removeIf { it == newEntity }
            } else {
                currentNote?.notes?.forEach {
                    if (it.id == newEntity.id) {
                        it.controlType = "delete"
                    }
                }
            }
            
            // 更新本地缓存
            noteCache(currentNote!!) {
                // Queues the tip for the delete upload once the write completes, for local and
                // server notes alike.
                UploadDeleteTipsTask.INSTANCE.addItem(currentTip!!)
            }
        }
    }

    /**
     * remove drops the first element equal to currentTip; nothing happens if it is absent or null.
     */
    private fun deleteUI(isAddressTips: Boolean) {
        if (isAddressTips) {
            addressTips.remove(currentTip)
            addNoteAdapter.notifyDataSetChanged()
        } else {
            driversTips.remove(currentTip)
            driverNoteAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Applies the loaded proof of delivery and copies its fields onto detail. detail is later
     * passed to the complete and undeliverable pages.
     */
    private fun backPicControl() {
        stopBack?.let {
            mDataBinding.errorTV.gone()
            // A null URL list is treated as empty, which hides both the image title and the image
            // list.
            val urls = it.podUrls ?: listOf()
            mDataBinding.titleImg.visibility = (urls.isNotEmpty()).toVisibility()
            mDataBinding.imgRV.visibility = (urls.isNotEmpty()).toVisibility()
            imageAdapter.updateData(urls)
        
            // 更新detail对象中的其他信息
            detail.podUrls = it.podUrls
            detail.dropoffLocation = it.dropoffLocation
            detail.signature
            detail.signatureName = it.signatureName
            detail.signatureUrl = it.signatureUrl
            detail.recipientAge = it.recipientAge
        }
    }

    /**
     * Only a successful response reaches backPicControl; on error, the image title is shown
     * together with the error text.
     */
    private fun loadPic() {
        DeliveriesNet.deliveryResult(detail.id)
            .doOnError {
                mDataBinding.titleImg.visible()
                mDataBinding.errorTV.visible()
            }
            .subscribeNext {
                stopBack = it.data
                backPicControl()
            }
    }

    /**
     * Fills the static views from detail and wires the navigation, call and message buttons.
     */
    private fun initData() {
        val sb = SpanUtil()
            .append(detail.address.toString()).setBold()
        // The unit is appended after a comma only when non-empty. For example, address "12 Main
        // St" with unit "4B" gives "12 Main St,4B", with the unit at 16sp.
        if (detail.unit.isNotNull()) {
            if (detail.unit.length > 0) {
                sb.append("," + detail.unit).setFontSize(16, true)
            }
        }
        mDataBinding.tvAddressDetail.text = sb.create()
        mDataBinding.tvRecipientDetail.text = detail.recipientName.toString()
        // Containers show their parcel count; every other parcel type shows 1.
        mDataBinding.tvQuantity.text = String.format(
            resources.getString(R.string.txt_parcels),
            if (parcelType == "CONTAINER") {
                detail.parcelCount.toString()
            } else {
                "1"
            }
        )
        mDataBinding.tvStop.text = detail.sequence.toString()
        mDataBinding.tvWindowTime.text =
            if (detail.windowTime.isNullOrEmpty()) "" else detail.windowTime.toString()
        mDataBinding.tvTrackNum.text =
            SpanUtil().append(resources.getString(R.string.txt_tracking_number))
                .setFontSize(12, true)
                .appendLine()
                .append(detail.trackingNo.toString())
                .setFontSize(16, true)
                .setBold()
                .create()

        mDataBinding.tvLatestStatus.visibility = (!detail.finalStatusMsg.isNullOrEmpty()).toVisibility()
        mDataBinding.tvLatestStatus.text =
            SpanUtil().append(resources.getString(R.string.latest_status_key))
                .setFontSize(12, true)
                .appendLine()
                .append(detail.finalStatusMsg.toString())
                .setFontSize(16, true)
                .setBold()
                .create()


        Log.i("wangxin", "detail.notes:::${detail.notes},,,detail.notes.isNotNull:${detail.notes.isNotNull()}")
        mDataBinding.rlCustomerNote.visibility = (!detail.notes.isNullOrEmpty()).toVisibility()
        mDataBinding.noteContent.text = detail.notes
        // The label is chosen from the note's visibility before the toggle, and then that
        // visibility is flipped.
        mDataBinding.tvShowOrHide.singleClick {
            mDataBinding.tvShowOrHide.text = resources.getString(
                (if (mDataBinding.noteContent.visibility == View.VISIBLE)
                    R.string.deliveries_customer_show_key
                else R.string.deliveries_customer_hide_key)
            )
            mDataBinding.noteContent.visibility =
                (mDataBinding.noteContent.visibility == View.VISIBLE).toVisibilityReverse()
        }
        mDataBinding.tvSign.visibility = (detail.signature).toVisibility()
        mDataBinding.tvBadPod.visibility = (detail.badPod).toVisibility()
        mDataBinding.goAddress.singleClick {
            goDestination(this, detail.lat, detail.lng, detail.address)
        }
        mDataBinding.goContact.singleClick {
            // The click is logged even when there is no phone number; the call starts only for a
            // non-empty number.
            trackInfoEvent(
                "detail_phone_click",
                "DELIVERYINFO",
                Variables.currentRouteId,
                Variables.currentRouteName,
                "详情页点击电话",
                detail.trackingNo
            )
            if (detail.recipientPhone.length > 0) {
                callPhoneControl(this, detail.recipientPhone)
            }
        }
        mDataBinding.goMsg.singleClick {
            // With no templates, the click does nothing and is not logged; otherwise only the
            // first template is offered.
            detail.msgTemplates?.takeIf { it.isNotEmpty() }?.let {
                trackInfoEvent(
                    "detail_sms_click",
                    "DELIVERYINFO",
                    Variables.currentRouteId,
                    Variables.currentRouteName,
                    "详情页点击短信",
                    detail.trackingNo
                )
                val template = it[0]
                // 打开短信应用，带上所选模板
                ChooseMsgSheet.showSheet(this, template, InitDataSmsAction(this, template))
            }
        }
        // Tracking numbers come from the cached dispatch, not from detail; if the cache has none,
        // the list stays empty.
        val asd = deliveriesCache(detail.dispatchId)
        asd?.allTrackingNums?.let {
            trackIds.addAll(it)
        }

        // The recipient row is hidden for containers; the note sections' visibility depends only
        // on whether parcelType is "PARCEL".
        mDataBinding.rlRecipient.visibility = (parcelType != "CONTAINER").toVisibility()
        mDataBinding.rlAddressNote.visibility = (parcelType != "PARCEL").toVisibilityReverse()
        mDataBinding.rvAddress.visibility = (parcelType != "PARCEL").toVisibilityReverse()
        mDataBinding.rlDriverNote.visibility = (parcelType != "PARCEL").toVisibilityReverse()
        mDataBinding.rvDriverNote.visibility = (parcelType != "PARCEL").toVisibilityReverse()

        // The awareness title and text are hidden together when awareness is null or empty.
        mDataBinding.tvAwarenessTitle.visibility = detail.awareness.isNullOrEmpty().toVisibilityReverse()
        mDataBinding.tvAwarenessContent.visibility = detail.awareness.isNullOrEmpty().toVisibilityReverse()
        detail.awareness?.let {
            mDataBinding.tvAwarenessContent.text = it
        }
    }

    /**
     * Checks location permissions, then GPS, then starts the QR scan. If GPS is off, the user is
     * sent to enable it and must tap again. A denial shows a dialog instead. The analytics event
     * is sent only when the scan actually starts.
     */
    private fun goFinish(isCancel: Boolean) {
        Log.i("wangxin", "goFinish")
        requestPermissionsWithCallback(
            mutableListOf(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
            )
        ) {
            if (it == Granted) {
                if (isGpsEnabled(this)) {
                    trackInfoEvent(
                        if (isCancel) "detail_fail_click" else "detail_arrive_click",
                        "DELIVERYINFO",
                        Variables.currentRouteId,
                        Variables.currentRouteName,
                        if (isCancel) "详情页点击无法派送" else "详情页点击达到",
                        detail.trackingNo
                    )
                    // isCancel and the dispatch's tracking numbers travel with the scan, and
                    // onActivityResult gets isCancel back.
                    ScanQrActivity2.launch(this, detail.trackingNo, isCancel, Gson().toJson(trackIds))
                } else {
                    enableGps(this)
                }
            } else {
                Log.i("wangxin", "goFinish else")
                InfoDialog.show(
                    this,
                    "",
                    resources.getString(R.string.permission_error_tips),
                    "",
                    resources.getString(R.string.txt_Confirm),
                    // 跳转到应用设置页开启定位权限
                    GoFinishPermissionCallback(this)
                )
            }
        }
    }

    /**
     * Each call replaces the map_view container with a new map fragment. Once the map is ready, it
     * places a marker at the stop's coordinates and zooms to level 15.
     */
    fun loadMapScene() {
        val supportMap = SupportMapFragment()
        supportFragmentManager.beginTransaction().replace(R.id.map_view, supportMap).show(supportMap)
            .commit()
        supportMap.getMapAsync { googleMap ->
            val position = LatLng(detail.lat, detail.lng)
            googleMap.addMarker(
                MarkerOptions().position(position)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))
            )
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
        }
    }

    /**
     * Opens the next page only when the scanned number equals this stop's tracking number. A
     * mismatch, a non-OK result or missing data does nothing. isCancel picks the undeliverable
     * page over the complete page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ScanQrActivity2.requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                val no = data.getStringExtra("no")
                val isCancel = data.getBooleanExtra("isCancel", false)
                if (no == detail.trackingNo) {
                    if (isCancel) {
                        "/UndeliverableStop/page/UndeliverableStopActivity".withParam(
                            "detail" to detail,
                            "parcelType" to parcelType
                        ).open()
                    } else {
                        "/CompleteStop/page/CompleteStopActivity".withParam(
                            "detail" to detail,
                            "parcelType" to parcelType
                        ).open()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Posted to the root view's queue, so the runnable runs after onCreate returns. The event
        // handlers below read detail and rely on initView having set it.
        mDataBinding.root.post(DetailActivityRunnable(this, 3))
        // 删除同步完成后，清理缓存中已删除的笔记
        onRXEvent(NoteDeleteEvent::class.java, DeliveriesDetailOnCreateAction(this))
        // Flags every non-deleted note of this stop that has the event's tracking number as
        // "done". Only the in-memory entry changes here; nothing is written to the cache.
        onRXEvent(NoteAddSuccessEvent::class.java) { noteAdd ->
            if (detail.id == noteAdd.deliverId) {
                currentNote?.notes?.forEach {
                    if (it.trackingNo == noteAdd.trackingNo && it.controlType != "delete") {
                        it.controlType = "done"
                    }
                }
            }
        }
    }

    /**
     * Shows nothing when deliveredTimestamp is null. Inside the window, the given message is shown
     * without Retry. After the window closes, a network-error message replaces it, and Retry is
     * offered only while hasUndoRetryAfterTimeout is false. For example, with a 60000 ms limit and
     * a delivery 70000 ms ago, remainingTime is -10000, so the timeout branch runs.
     */
    fun showUndoFailedDialog(errorMessage: String) {
        var actualErrorMessage = errorMessage
        val deliveredTimestamp = detail.deliveredTimestamp
        // 只有在timestamp存在时才处理
        if (deliveredTimestamp != null) {
            val currentTime = System.currentTimeMillis()
            val timeElapsed = currentTime - deliveredTimestamp
            val remainingTime = UNDO_TIME_LIMIT - timeElapsed

            var showRetry = false

            // 超时后的处理逻辑
            if (remainingTime <= 0) {
                actualErrorMessage = resources.getString(R.string.txt_Undo_failed_network_error)

                // 只有在没有重试过的情况下才显示Retry按钮
                showRetry = !hasUndoRetryAfterTimeout
            }

            val b_content = resources.getString(R.string.txt_Undo_failed)
            val b_text = resources.getString(R.string.txt_go_back)
            val t_text = if (showRetry) {
                resources.getString(R.string.txt_Retry)
            } else {
                ""
            }
            InfoDialog.show(this, b_content, actualErrorMessage, b_text, t_text, UndoFailedDialogCallback(showRetry, remainingTime, this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the countdown here, and in onPause, keeps the handler from ticking while the
        // screen is gone. onResume recomputes the remaining time from the timestamp.
        stopUndoCountDown()
    }

    override fun onPause() {
        super.onPause()
        stopUndoCountDown()
    }
    
    override fun onResume() {
        super.onResume()
        // Runs each time the screen becomes visible: it starts the background upload work and the
        // track upload task, then re-evaluates the undo window.
        backgroundUploadWork()
        UploadTrackTask.INSTANCE.initItems()

        checkAndStartUndoCountDown()
    }

    /**
     * 更新按钮显示状态
     */
    fun updateButtonVisibility() {
        // For delivered stops, complete reads Amend POD, and cancel is hidden inside the undo
        // window and shown dimmed outside it. For other statuses, cancel is at full opacity only
        // for OUT_FOR_DELIVERY non-container stops, matching the click guard in initView. The undo
        // button is hidden here only for non-delivered stops; checkAndStartUndoCountDown handles
        // it for delivered ones.
        if (detail.status == "DELIVERED") {
            mDataBinding.complete.visible()
            mDataBinding.tvComplete.text = resources.getString(R.string.txt_Amend_POD)
            val deliveredTimestamp = detail.deliveredTimestamp
            if (deliveredTimestamp != null) {
                val timeElapsed = System.currentTimeMillis() - deliveredTimestamp
                if (UNDO_TIME_LIMIT - timeElapsed > 0) {
                    mDataBinding.cancel.gone()
                } else {
                    mDataBinding.cancel.visible()
                    mDataBinding.cancel.alpha = 0.4f
                }
            } else {
                mDataBinding.cancel.visible()
                mDataBinding.cancel.alpha = 0.4f
            }
        } else {
            mDataBinding.complete.visible()
            mDataBinding.tvComplete.text = resources.getString(R.string.txt_Arrived)
            mDataBinding.cancel.visible()
            mDataBinding.cancel.alpha =
                if (detail.status == "OUT_FOR_DELIVERY" && parcelType != "CONTAINER") 1.0f else 0.4f
            mDataBinding.undo.gone()
        }
    }
    
    /**
     * 处理撤销配送请求
     */
    private fun handleUndoDelivery() {
        val title = resources.getString(R.string.txt_Undo_delivery)
        val message = resources.getString(R.string.txt_Confirm_undo_delivery)
        val cancelText = resources.getString(R.string.txt_go_back)
        InfoDialog.show(this, title, message, cancelText, resources.getString(R.string.txt_Confirm)) {
            // Only a callback value of 1 runs the undo; any other result leaves the delivery as it
            // is.
            if (it == 1) {
                // 用户点击确认，执行撤销
                performUndoDelivery()
            }
        }
    }
    
    /**
     * 启动撤销倒计时
     */
    private fun startUndoCountDown(remainingTime: Long) {
        // Stops any earlier countdown first, so at most one countdown runnable is posted at a
        // time.
        stopUndoCountDown()
        undoCountDownHandler = Handler(Looper.getMainLooper())
        // The remaining time sits in a mutable Ref.LongRef shared with the task, so the task can
        // change the value in place between runs.
        undoCountDownRunnable = UndoCountDownTask(Ref.LongRef().apply { element = remainingTime }, this)
        undoCountDownHandler?.post(undoCountDownRunnable!!)
    }
    
    /**
     * 停止撤销倒计时
     */
    fun stopUndoCountDown() {
        undoCountDownRunnable?.let {
            undoCountDownHandler?.removeCallbacks(it)
        }
        // Clears both references so the next start builds a fresh handler and runnable.
        undoCountDownHandler = null
        undoCountDownRunnable = null
    }
    
    /**
     * 检查并启动drop(undo)按钮的倒计时功能
     */
    private fun checkAndStartUndoCountDown() {
        // Only delivered stops have an undo window, and without a timestamp the undo button is
        // hidden. For example, with a 120000 ms limit and a delivery 90000 ms ago, remainingTime
        // is 30000: undo shows, cancel hides, and a 30000 ms countdown starts.
        if (detail.status != "DELIVERED") {
            return
        }
        val deliveredTimestamp = detail.deliveredTimestamp
        if (deliveredTimestamp == null) {
            mDataBinding.undo.gone()
            return
        }
        val timeElapsed = System.currentTimeMillis() - deliveredTimestamp
        val remainingTime = UNDO_TIME_LIMIT - timeElapsed
        if (remainingTime > 0) {
            mDataBinding.undo.visible()
            mDataBinding.cancel.gone()
            startUndoCountDown(remainingTime)
        } else {
            mDataBinding.undo.gone()
            mDataBinding.cancel.visible()
            mDataBinding.cancel.alpha = 0.4f
        }
    }
    
    /**
     * 执行撤销配送
     */
    fun performUndoDelivery() {
        // 检查数据库中是否有该trackingno的成功记录
        val localCacheCompleteEntity = uploadCompleteSuccessCache()
        
        // If the completion is still in the local success cache under this dispatch, the undo is
        // done locally: the entry is removed and recorded in the undo cache, and the server is not
        // called. The first dispatch that matches and holds this tracking number ends the method.
        if (localCacheCompleteEntity != null) {
            // 找到对应的dispatchId记录（通过遍历找到包含目标trackingno的CompleteEntity）
            for (completeEntity in localCacheCompleteEntity) {
                if (completeEntity.dispatchId == detail.dispatchId) {
                    // 检查是否包含当前trackingno
                    val hasTrackingNo = completeEntity.completes.any { it.trackingNo == detail.trackingNo }
                    if (hasTrackingNo) {
                        // 1. 从completes中删除指定的trackingno
                        removeItemFromCompleteSuccessCacheByTrackingNo(detail.dispatchId, detail.trackingNo)
                        
                        // 2. 更新CompleteSuccessCache避免这个trackingNo被重新加入
                        undoDeliveredCache(detail.dispatchId, detail.id, detail.trackingNo, UndoDeliveryAction(this))
                        
                        return
                    }
                }
            }
        }
        // 3. 调用 delivered-cancel 接口
        DeliveriesNet.deliveredCancel(detail.trackingNo, detail.routeId!!).withLoading(this)
            .doOnError(UndoErrorAction(this))
            .subscribeNext(UndoDeliveryCallback(this))
    }

    private fun deleteCacheControl() {}
}
