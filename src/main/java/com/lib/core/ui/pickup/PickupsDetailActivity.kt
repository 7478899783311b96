/*
 * Shows one pickup stop and lets the driver manage its access-code and driver notes, navigate,
 * call or text the recipient, and move on to completing or cancelling the pickup. The stop arrives
 * as a serialized intent extra in initView. initData fills the views from it, and cacheControl
 * picks or builds the locally cached note bundle that feeds the two note lists and their adapters.
 * Adding a note is optimistic: addControl shows it first, then addTipsNote uploads it and either
 * swaps in the server copy or removes it. The fields currentTip and currentType carry the note
 * being added or deleted between these methods, and loadPic fetches the stored pickup result for
 * stops that are no longer new.
 */
package com.lib.core.ui.pickup

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.backgroundUploadWork
import com.lib.core.cache.driverName
import com.lib.core.cache.pickupCache
import com.lib.core.cache.trackInfoEvent
import com.lib.core.cache.uploadNotesCache
import com.lib.core.core
import com.lib.core.databinding.ActivityPickupsDetailBinding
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
import com.lib.core.net.deliveries.entity.AddTipsEntity
import com.lib.core.net.deliveries.entity.AddressTipsEntity
import com.lib.core.net.deliveries.entity.LocalCacheTipsEntity
import com.lib.core.net.deliveries.entity.StopBackEntity
import com.lib.core.net.pickup.PickupChildEntity
import com.lib.core.net.pickup.PickupNet
import com.lib.core.net.pickup.pickup_failed
import com.lib.core.net.pickup.pickup_new
import com.lib.core.net.pickup.pickup_success
import com.lib.core.ui.dialog.AddTipsDialog
import com.lib.core.ui.dialog.ChooseMsgSheet
import com.lib.core.ui.dialog.ChoosePhoneNumSheet
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.ui.main.scan.qr.ScanQrActivity2
import com.lib.core.utils.SpanUtil
import com.lib.core.utils.copyToClip
import com.lib.core.utils.upload.UploadTrackTask
import com.lib.core.utils.upload.UploadUtils
import com.lib.core.widget.toast.errorTips
import com.lib.widget.extensions.gone
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.toVisibility
import com.lib.widget.extensions.toVisibilityReverse
import com.lib.widget.extensions.visible
import zenvirel.ZenviRel

/**
 * The annotation makes lint treat the class as requiring API level N, which covers calls such as
 * the removeIf used in deleteTips.
 */
@TargetApi(Build.VERSION_CODES.N)
@Route(path = "/pickups/page/PickupsDetailActivity")
class PickupsDetailActivity : MVVMActivity<ActivityPickupsDetailBinding, PickupsViewModel>() {
    /**
     * Assigned from the "detail" intent extra in initView; every other method reads it, so none
     * may run before that assignment.
     */
    lateinit var detail: PickupChildEntity
    val status: String by bindExtra("status")
    /**
     * Forwarded unchanged to the complete and cancel screens by goFinish and onActivityResult.
     */
    val parcelType: String by bindExtra("parcelType")
    val routeId: String by bindExtra("route_id_key")
    val routeName: String by bindExtra("routeName")

    /**
     * Both lists back adapters directly, so they are changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    var addressTips: MutableList<AddressTipsEntity> = mutableListOf()   // 地址备注
    var driversTips: MutableList<AddressTipsEntity> = mutableListOf()

    /**
     * The cached note bundle for this stop; its notes are the source for both lists and receive
     * confirmed additions, and notes flagged "delete" in it stay hidden.
     */
    var currentNote: LocalCacheTipsEntity? = null
    /**
     * The note currently being added or deleted; the lists find it with indexOf and remove, so it
     * must still match the entry shown in the list.
     */
    var currentTip: AddressTipsEntity? = null
    /**
     * Either "PICKUP_ACCESS_CODE" or "PICKUP_DRIVER_NOTE"; with any other value, addControl and
     * the upload callback leave both lists untouched.
     */
    var currentType: String = ""
    var addTip: AddTipsEntity? = null
    private var trackIds: MutableList<String> = mutableListOf() // 收集缓存的全部运单号

    /**
     * Filled by loadPic's response and rendered by backPicControl.
     */
    private var stopBack: StopBackEntity? = null  // pod
    private val imageAdapter by lazy(ImageAdapterFactory(this))           // pod

    val addNoteAdapter by lazy(AddNoteAdapterFactory(this))           // AccessCode
    val driverNoteAdapter by lazy(DriverNoteAdapterFactory(this))     // 司机备注

    /**
     * The order matters: detail must be set before initData, loadPic and cacheControl, and
     * cacheControl must run before the filtering below because it assigns currentNote.
     */
    override fun initView() {
        core.mainPageInit(this)
        mViewModel.preTitle.set(resources.getString(R.string.txt_Stop_Information))
        onRXEvent(FinishStop::class.java) { finish() }
        detail = intent.getSerializableExtra("detail") as PickupChildEntity
        initData()
        // Only stops that have left the new state have a stored result with photos to fetch.
        if (status != pickup_new) {
            loadPic()
        }
        cacheControl()
        currentNote?.notes?.let {

            addressTips.addAll(
                it.filter { data ->
                    data.type == "PICKUP_ACCESS_CODE" && data.controlType != "delete"
                }
            )
        }
        // Stamping this stop's id lets the note entries be matched back to the stop.
        addressTips.forEach { it.deliverId = detail.id }
        currentNote?.notes?.let {
            driversTips.addAll(
                it.filter { data ->
                    data.type == "PICKUP_DRIVER_NOTE" && data.controlType != "delete"
                }
            )
        }
        driversTips.forEach { it.deliverId = detail.id }
        mDataBinding.tvLocationDetail.text = detail.locationName
        mDataBinding.tvPickupWinDetail.text = detail.windowTime
        mDataBinding.tvLeftGate.text = if (detail.liftgate) "Y" else "N"
        mDataBinding.ivCopy.singleClick {
            detail.address.copyToClip(this)
        }
        addNoteAdapter.updateData(addressTips)
        driverNoteAdapter.updateData(driversTips)
        mDataBinding.tvAddAccess.singleClick {
            AddTipsDialog.show(this, PickupAccessCodeHandler(this))
        }
        mDataBinding.tvAddDriverNote.singleClick {
            AddTipsDialog.show(this, PickupNoteHandler(this))
        }
        // A tap on complete is ignored once the stop has succeeded; cancel below works only while
        // the stop is still new.
        mDataBinding.complete.singleClick {
            if (detail.status != pickup_success) {
                goFinish(false)
            }
        }
        // The dimmed buttons are the ones whose taps are ignored: both after success, and only
        // cancel after failure. A new stop keeps its layout alpha.
        if (detail.status == pickup_success) {
            mDataBinding.cancel.alpha = 0.4f
            mDataBinding.complete.alpha = 0.4f
        } else if (detail.status == pickup_failed) {
            mDataBinding.cancel.alpha = 0.4f
            mDataBinding.complete.alpha = 1f
        }
        mDataBinding.cancel.singleClick {
            if (detail.status == pickup_new) {
                goFinish(true)
            }
        }
    }

    /**
     * Asks for both location permissions. If they are granted and GPS is on, it opens the cancel
     * screen (isCancel) or the complete screen, passing detail and parcelType. If GPS is off, it
     * only prompts to enable it, so the driver must tap again. If permission is denied, it shows
     * an info dialog whose callback handles the follow-up.
     */
    private fun goFinish(isCancel: Boolean) {
        Log.i("devlog", "goFinish")
        requestPermissionsWithCallback(
            mutableListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            if (it == Granted) {
                if (isGpsEnabled(this)) {
                    if (isCancel) {
                        "/UnPickup/page/UnPickupActivity".withParam(
                            "detail" to detail,
                            "parcelType" to parcelType
                        ).open()
                    } else {
                        "/CompletePickups/page/CompletePickupsActivity".withParam(
                            "detail" to detail,
                            "parcelType" to parcelType
                        ).open()
                    }
                } else {
                    enableGps(this)
                }
            } else {
                Log.i("devlog", "goFinish else")
                InfoDialog.show(
                    this,
                    "",
                    resources.getString(R.string.permission_error_tips),
                    "",
                    resources.getString(R.string.txt_Confirm),
                    GoFinishPermissionCallback(this))
            }
        }
    }

    /**
     * Fills the static views from detail and wires the navigation, call, message and show/hide
     * actions.
     */
    private fun initData() {
        SpanUtil().apply {
            append(detail.address.toString()).setBold()
            // A non-empty unit is appended after a comma in a smaller font; for example, address
            // "12 Main St" with unit "4B" shows as "12 Main St,4B".
            if (detail.unit.isNotNull()) {
                if (detail.unit.length > 0) {
                    append(",${detail.unit}").setFontSize(16, true)
                }
            }
        }.let { mDataBinding.tvAddressDetail.setText(it.create()) }

        mDataBinding.tvRecipientDetail.text = detail.recipientName.toString()

        mDataBinding.tvQuantity.text =
            String.format(resources.getString(R.string.txt_parcels), detail.parcelCount.toString())

        mDataBinding.tvStop.text = detail.sequence.toString()

        mDataBinding.tvTrackNum.text =
            SpanUtil().append(resources.getString(R.string.txt_pickup_order))
                .setFontSize(12, true)
                .appendLine()
                .append(
                    detail
                        .trackingNo
                        .toString()
                )
                .setFontSize(16, true)
                .setBold()
                .create()

        // The latest-status block is hidden when finalStatusMsg is null or empty.
        mDataBinding.tvLatestStatus.visibility =
            (detail.finalStatusMsg.isNullOrEmpty().not()).toVisibility()
        mDataBinding.tvLatestStatus.text =
            SpanUtil().append(resources.getString(R.string.latest_status_key))
                .setFontSize(12, true)
                .appendLine()
                .append(
                    detail
                        .finalStatusMsg
                        .toString()
                )
                .setFontSize(16, true)
                .setBold()
                .create()

        Log.i("devlog","detail.notes:::"+detail.notes+",,,detail.notes.isNotNull:"+detail.notes.isNotNull())
        mDataBinding.rlCustomerNote.visibility =
            detail.notes.isNullOrEmpty().not().toVisibility()
        mDataBinding.noteContent.text = detail.notes

        // The label is set before visibility flips, so it names the next action: while the note is
        // visible, a tap hides it and the label switches to the "show" text.
        mDataBinding.tvShowOrHide.singleClick {
            mDataBinding.tvShowOrHide.text =
                if (mDataBinding.noteContent.visibility == View.VISIBLE) {
                    resources.getString(R.string.deliveries_customer_show_key)
                } else {
                    resources.getString(R.string.deliveries_customer_hide_key)
                }
            mDataBinding.noteContent.visibility =
                (mDataBinding.noteContent.visibility == View.VISIBLE).toVisibilityReverse()
        }
        mDataBinding.tvSign.visibility = detail.signature.toVisibility()
        mDataBinding.tvBadPod.visibility = detail.badPod.toVisibility()
        mDataBinding.goAddress.singleClick {
            goDestination(this, detail.lat, detail.lng, detail.address)
        }
        mDataBinding.goContact.singleClick {
            // Numbers are separated by ";". For example, "555;666" offers two numbers in a sheet,
            // and a single "555" still opens the sheet with one entry. Only a string made entirely
            // of blank parts, such as ";", falls back to calling the raw string.
            if (detail.recipientPhone.length > 0) {

                val phoneList = detail.recipientPhone.split(";").filter { !it.isBlank() }
                if(phoneList.isNotEmpty()){
                    ChoosePhoneNumSheet.showSheet(this, phoneList)
                }else{
                    callPhoneControl(this, detail.recipientPhone)
                }

            }
        }

        // 发短信模板信息
        mDataBinding.goMsg.singleClick {
            // The click is logged whenever the template list is non-null, even when it turns out
            // to be empty.
            detail.msgTemplates?.let { list ->
                trackInfoEvent("detail_sms_click", "DELIVERYINFO", Variables.currentRouteId, Variables.currentRouteName, "详情页点击短信",detail.trackingNo)
                // Only the first template entry is offered, and an empty list offers nothing.
                val message = list.firstOrNull() ?: return@let
                ChooseMsgSheet.showSheet(this, message, SmsSendCallback(this, message))
            }
        }

        // 收集缓存的全部运单号
        val entity = pickupCache(detail.routeId!!)
        entity?.allTrackingNums?.apply {
            trackIds.addAll(this)
        }

        // The title and content share one condition, so they appear together only when the
        // awareness text is non-empty.
        mDataBinding.tvAwarenessTitle.visibility = detail.awareness.isNullOrEmpty().toVisibilityReverse()
        mDataBinding.tvAwarenessContent.visibility = detail.awareness.isNullOrEmpty().toVisibilityReverse()

        detail.awareness?.let {
            mDataBinding.tvAwarenessContent.text = it
        }

    }

    // 在地图页屏幕初始化之后被调用
    fun loadMapScene() {
        // Each call puts a new fragment into map_view. The marker and the camera at zoom level 15
        // are applied only once getMapAsync delivers the map.
        val mapFragment = SupportMapFragment()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.map_view, mapFragment)
            .show(mapFragment)
            .commit()
        mapFragment.getMapAsync { googleMap ->
            val pos = LatLng(detail.lat, detail.lng)
            val markerOption = MarkerOptions().position(pos)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))
            googleMap.addMarker(markerOption)
            val camera = CameraUpdateFactory.newLatLngZoom(pos, 15f)
            googleMap.moveCamera(camera)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posting to the root view defers the runnable until the main thread processes its queue,
        // after creation finishes.
        mDataBinding.root.post(MVVMActivityRunnable(this, 4))
        onRXEvent(NoteDeleteEvent::class.java, NoteDeleteHandler(this))

        // 添加备注成功更新状态
        onRXEvent(NoteAddSuccessEvent::class.java) {
            // Add-success events for other stops are ignored.
            if(detail.id == it.deliverId){
                // Every cached note with the matching trackingNo is marked "done", not just one; a note
                // waiting to be deleted keeps its flag.
                currentNote?.notes?.forEach { entity ->
                    if(entity.trackingNo == it.trackingNo && entity.controlType != "delete"){
                        entity.controlType = "done"
                    }
                }
            }
        }
    }

    // 先把新增的备注显示到对应列表的顶部
    private fun addControl() {
        // A new note goes to index 0, so it shows at the top of its list before the upload
        // finishes.
        if (currentType == "PICKUP_ACCESS_CODE") {
            currentTip?.let {
                addressTips.add(0, it)
                addNoteAdapter.notifyDataSetChanged()
            }
        } else if (currentType == "PICKUP_DRIVER_NOTE") {
            currentTip?.let {
                driversTips.add(0, it)
                driverNoteAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds both the upload request and a local placeholder note. Id 0 and controlType "add" mark
     * the placeholder as unconfirmed, and its creation time later identifies it in deleteTips.
     */
    fun addDriverNote(text: String) {
        currentType = "PICKUP_DRIVER_NOTE"
        addTip =
            AddTipsEntity(
                detail.id,
                detail.trackingNo,
                text,
                currentType
            )
        currentTip = AddressTipsEntity(
            0,
            text,
            "PICKUP_DRIVER_NOTE",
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
     * Shows currentTip at once, then uploads. On success with a returned id, the placeholder is
     * replaced in its list by a copy carrying that id and "done". On failure, the placeholder is
     * removed and an error toast appears.
     */
    fun addTipsNote(addTip: AddTipsEntity) {
        addControl()
        UploadUtils.upLoadAddPickupTips(addTip) { isResult, code, deliverId ->
            if (isResult) {
                if (deliverId != null) {
                    currentTip?.let { tip ->
                        val newData = AddressTipsEntity(
                            deliverId,
                            tip.note,
                            tip.type,
                            tip.editable,
                            tip.driverName,
                            tip.createdAt,
                            tip.deliverId,
                            tip.trackingNo,
                            tip.time,
                            "done"
                        )
                        if (currentType == "PICKUP_ACCESS_CODE") {
                            // If the placeholder has been removed in the meantime, index is -1 and
                            // the list is left as it is.
                            val index = addressTips.indexOf(tip)
                            if (index >= 0) {
                                addressTips[index] = newData
                                addNoteAdapter.notifyDataSetChanged()
                            }
                        } else if (currentType == "PICKUP_DRIVER_NOTE") {
                            val index = driversTips.indexOf(tip)
                            if (index >= 0) {
                                driversTips[index] = newData
                                driverNoteAdapter.notifyDataSetChanged()
                            }
                        }
                        // Pointing currentTip at the confirmed copy means the cache below stores
                        // the version that carries the server id.
                        currentTip = newData
                    }
                }
                // A success without a returned id still adds the note to the cache, keeping id 0.
                currentNote?.notes?.add(currentTip!!)
            } else {
                if (currentType == "PICKUP_ACCESS_CODE") {
                    addressTips.remove(currentTip)
                    addNoteAdapter.notifyDataSetChanged()
                } else if (currentType == "PICKUP_DRIVER_NOTE") {
                    driversTips.remove(currentTip)
                    driverNoteAdapter.notifyDataSetChanged()
                }
                "Failed to add note. Please try again".errorTips()
            }
        }
    }

    /**
     * Scans every cached bundle and keeps the last one whose deliverId string equals this stop's
     * id. When there is no cache or no match, it builds a fresh bundle from detail.
     */
    private fun cacheControl() {
        val uploadNotes = uploadNotesCache()
        if (uploadNotes != null) {
            uploadNotes.forEach { data ->
                if (data.deliverId == detail.id.toString())
                    currentNote = data
            }
            currentNote.isNull().ifTrue { // null 需要重新实例化
                newCurrentCacheEntity()
            }
        } else {
            newCurrentCacheEntity()
        }
    }

    /**
     * Merges the stop's access codes and then its driver notes into one list; the resulting bundle
     * is only held in currentNote here.
     */
    private fun newCurrentCacheEntity() {
        val notes = mutableListOf<AddressTipsEntity>()
        detail.accessCodes?.let { notes.addAll(it) }
        detail.driverNotes?.let { notes.addAll(it) }
        currentNote = LocalCacheTipsEntity(
            detail.id.toString(),
            notes
        )
    }

    /**
     * A note with id 0 never reached the server, so it is dropped from the list and from the
     * cache, matched by creation time and type. Any other note leaves the list at once, and the
     * server delete is handed to DeleteTipsCallback along with the entity.
     */
    fun deleteTips(isAddressTips: Boolean) {
        currentTip?.let { entity ->
            if (entity.id == 0) {
                deleteUI(isAddressTips)
                currentNote?.notes?.removeIf {// 删除本地备注中未上传成功的备注
                    entity.time == it.time && entity.type == it.type
                }
            } else {
                deleteUI(isAddressTips)
                UploadUtils.upLoadDeletePickupTips(entity.id, DeleteTipsCallback(this, isAddressTips, entity))
            }
        }
    }


    /**
     * Removes currentTip, which is the same note deleteTips was called for.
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
     * On error, the title and error text are shown; on success, the result is stored and rendered.
     */
    private fun loadPic() {
        val result =
            PickupNet.pickupResult(detail.routeId!!, detail.trackingNo).doOnError {
                mDataBinding.titleImg.visible()
                mDataBinding.errorTV.visible()
            }
        result.subscribeNext {
            stopBack = it.data
            backPicControl()
        }
    }

    /**
     * Null photo URLs are treated as an empty list, so the photo title and list appear only when
     * there is at least one URL. The error text is hidden whenever a result arrives.
     */
    private fun backPicControl() {
        stopBack?.let {
            mDataBinding.errorTV.gone()
            val podUrls = it.popUrls ?: emptyList<String>()
            Log.i("devlog",
                "PickupsDetailActivity backPicControl - podUrls size: ${podUrls.size}, isNull: ${it.popUrls == null}, podUrls: $podUrls")
            val hasPic = podUrls.isNotEmpty()
            mDataBinding.titleImg.visibility = hasPic.toVisibility()
            mDataBinding.imgRV.visibility = hasPic.toVisibility()
            Log.i("devlog", "PickupsDetailActivity backPicControl - adapter initialized, updating with ${podUrls.size} items")
            imageAdapter.updateData(podUrls)
            // Copying the result onto detail means the complete and cancel screens opened later
            // receive these fields; podUrls stays null when the response has none.
            detail.podUrls = it.popUrls?.toMutableList()
            detail.dropoffLocation = it.dropoffLocation
            detail.signature
            detail.signatureName=it.signatureName
            detail.signatureUrl=it.signatureUrl
            detail.recipientAge = it.recipientAge
        }
    }

    /**
     * Runs on every return to the screen, restarting background uploads and reinitialising the
     * track-upload task.
     */
    override fun onResume() {
        super.onResume()
        backgroundUploadWork()
        UploadTrackTask.INSTANCE.initItems()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful scan result that carries data is handled; the request code must match
        // the scanner's.
        if (requestCode == ScanQrActivity2.requestCode && resultCode == Activity.RESULT_OK && null != data) {
            val no = data.getStringExtra("no")
            val isCancel = data.getBooleanExtra("isCancel", false)

            // A scanned number that differs from this stop's tracking number is ignored without
            // feedback, and isCancel picks which screen to open.
            if (no == detail.trackingNo) {
                if (isCancel) {
                    "/UnPickup/page/UnPickupActivity".withParam(
                        "detail" to detail,
                        "parcelType" to parcelType
                    ).open()
                } else {
                    "/CompletePickups/page/CompletePickupsActivity".withParam(
                        "detail" to detail,
                        "parcelType" to parcelType
                    ).open()
                }
            }
        }
    }
}
