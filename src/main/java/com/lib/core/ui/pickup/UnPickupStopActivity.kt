/*
 * Records a failed pickup stop: the driver picks a failure reason, attaches photos and saves. The
 * reason arrives as a SelectReasonEvent on the RxBus. The photos live in
 * CompleteStopActivity.selectImages, a LiveData list shared with that screen, so this activity
 * resets it on entry and clears it in onDestroy. Saving runs tvSave → distanceCheck → commitData,
 * which checks the network and then either starts a coroutine or shows the network-error dialog
 * that closes the page. LocationService is bound in initView for fast location updates, and
 * onDestroy switches it back to normal updates before unbinding.
 */
package com.lib.core.ui.pickup

import android.Manifest
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.view.ContextThemeWrapper
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.trackEvent
import com.lib.core.cache.trackInfoEvent
import com.lib.core.core
import com.lib.core.databinding.ActivityUnpickupableStopBinding
import com.lib.core.entity.Variables
import com.lib.core.event.FinishStop
import com.lib.core.event.SelectReasonEvent
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.callPhoneControl
import com.lib.core.extensions.isNotNull
import com.lib.core.extensions.onRXEvent
import com.lib.core.net.deliveries.entity.DeliveriesSelectEntity
import com.lib.core.net.deliveries.entity.ImageSelect
import com.lib.core.net.pickup.PickupChildEntity
import com.lib.core.ui.deliveries.CompleteStopActivity
import com.lib.core.ui.dialog.ChooseMsgSheet
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.ui.dialog.MsgEditDialog
import com.lib.core.ui.main.LocationService
import com.lib.core.utils.NetUtils
import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.SpanUtil
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.rx.RxBus
import com.lib.core.utils.upload.UploadTrackTask
import com.lib.core.widget.toast.errorTips
import com.lib.widget.R as WidgetR
import com.lib.widget.extensions.singleClick
import com.nguyenhoanglam.imagepicker.R as ImagePickerR
import com.nguyenhoanglam.imagepicker.helper.DeviceHelper
import com.nguyenhoanglam.imagepicker.helper.PermissionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.textColor
import zenvirel.ZenviRel

/*
* pickups失败界面
* */
@Route(path = "/UnPickup/page/UnPickupActivity")
@RequiresApi(Build.VERSION_CODES.N)
class UnPickupStopActivity :
    MVVMActivity<ActivityUnpickupableStopBinding, PickupsViewModel>() {

    /**
     * Read in initView from the "detail" intent extra; the cast throws if the extra is missing or
     * of another type, and reading the field before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detail: PickupChildEntity
    /**
     * Read from the "parcelType" intent extra and forwarded unchanged to the reason picker page.
     */
    val parcelType: String by bindExtra("parcelType")
    /**
     * Stays null until a SelectReasonEvent arrives; saveBtnCheck treats null as not ready, so
     * saving is blocked until a reason is chosen.
     */
    var selectReason: DeliveriesSelectEntity? = null

    /**
     * Caps the photo grid: an add tile is appended only while the list is below this size, and the
     * value is passed to the camera page. With 4 server photos no add tile is shown.
     */
    var maxImg: Int = 4

    /**
     * Defaults are replaced by the cameraLocation observer registered in initView; they are kept
     * as strings, as the LiveData delivers them.
     */
    var cameraLat = "0.0"
    var cameraLng = "0.0"
    var cameraAcc = ""
    /**
     * Set in onServiceConnected and cleared on disconnect; every call goes through ?., so a null
     * service makes those calls no-ops.
     */
    private var locationService: LocationService? = null
    private var bound = false

    override fun initView() {
        Log.d("UnPickupStopActivity", "initView: 初始化派送失败页面")
        CoreLog.i("UnPickupStopActivity", "initView: 初始化派送失败页面")
        core.mainPageInit(this)
        mViewModel.preTitle.set(resources.getString(R.string.txt_Unpickupable_stop))

        // BIND_AUTO_CREATE starts the service if it is not running; storing bindService's result
        // lets onDestroy unbind even if onServiceConnected never fires.
        Intent(this, LocationService::class.java).apply {
            bound = bindService(this, connection, Context.BIND_AUTO_CREATE)
        }

        // Must run before anything below reads detail, such as tvName, the address text or
        // podUrls.
        detail = intent.getSerializableExtra("detail") as PickupChildEntity
        Log.d("UnPickupStopActivity", "initView: 派送详情 - routeId: ${detail.routeId}, id: ${detail.id}, trackingNo: ${detail.trackingNo}")
        CoreLog.i("UnPickupStopActivity", "initView: 派送详情 - routeId: ${detail.routeId}, id: ${detail.id}, trackingNo: ${detail.trackingNo}")

        // Stores the reason and its driverNote, shows its title, then calls saveBtnCheck so the
        // button color updates as soon as a reason is chosen.
        onRXEvent(SelectReasonEvent::class.java) {
            selectReason = it.reason
            driverNote = it.reason.driverNote
            Log.d("UnPickupStopActivity", "onRXEvent: 选择失败原因 - reason: ${it.reason.title}, driverNote: $driverNote")
            CoreLog.i("UnPickupStopActivity", "onRXEvent: 选择失败原因 - reason: ${it.reason.title}, driverNote: $driverNote")
            mDataBinding.tvSelect.text = selectReason?.title


            mDataBinding.tvSelect.textColor = resources.getColor(WidgetR.color.black)

            saveBtnCheck()
        }
        mDataBinding.tvName.text = detail.recipientName
        mDataBinding.goMsg.singleClick {
            // Only the first message template is used; a null or empty template list makes the
            // click do nothing.
            val template = detail.msgTemplates?.firstOrNull() ?: return@singleClick
            ChooseMsgSheet.showSheet(this@UnPickupStopActivity, template) {
                MsgEditDialog.showDialog(this@UnPickupStopActivity, template, detail.recipientPhone)
            }
        }

        mDataBinding.goContact.singleClick {
            Log.d("UnPickupStopActivity", "goContact: 拨打电话 - phone: ${detail.recipientPhone}")
            CoreLog.i("UnPickupStopActivity", "goContact: 拨打电话 - phone: ${detail.recipientPhone}")
            callPhoneControl(this, detail.recipientPhone)
        }
        // Save always goes through distanceCheck rather than commitData, so the readiness check
        // and the distance prompt run first.
        mDataBinding.tvSave.singleClick {
            distanceCheck()
        }

        // When a dropoff location is already set and the device is offline on entry, the
        // network-error dialog appears at once, and its OK button closes the page.
        if (detail.dropoffLocation.isNotNull()) {
            NetUtils.isConnected {

                if (!it) {
                    commitDataAgainCheck()
                }
            }
        }

        // Opens the reason picker with isSuccess false and isPickup true; isSign is true only when
        // detail.signature is exactly true, so null counts as false.
        mDataBinding.rlSelect.singleClick {
            Log.d("UnPickupStopActivity", "rlSelect: 选择失败原因")
            CoreLog.i("UnPickupStopActivity", "rlSelect: 选择失败原因")
            "/DropoffLocation/page/DropoffLocationActivity".withParam(
                "isSuccess" to false,
                "parcelType" to parcelType,
                "isPickup" to true,
                "isSign" to (detail.signature == true)
            ).open()
        }


        // Builds a bold address label, a line break, then the stop address.
        mDataBinding.tvAddress.text = SpanUtil()
            .append(resources.getString(R.string.txt_ADDRESS))
            .setBold()
            .appendLine()
            .append(detail.address)
            .create()
        // Runs before podUrls are loaded, so the list starts as a single add tile and server
        // photos are merged into it below.
        podsImgReset()

        // cameraLocation is shared LiveData; the observer is tied to this activity's lifecycle and
        // stops when it is destroyed.
        CompleteStopActivity.cameraLocation.observe(this) {
            cameraLat = it.lat
            cameraLng = it.lng
            cameraAcc = it.accuracy
        }

        if (detail.podUrls.isNotNull()) {
            detail.podUrls?.also {
                if (it.isNotEmpty()) {
                    val networkImage: List<ImageSelect> =
                        detail.podUrls!!.map { image ->
                            ImageSelect(url = image)
                        }

                    // The value is non-null because podsImgReset just set it. Trace with 2 URLs:
                    // [add] → [add,u1,u2] → filter → [u1,u2] → [u1,u2,add]. The list is changed in
                    // place, so LiveData observers are not notified and the adapter is updated
                    // directly.
                    CompleteStopActivity.selectImages.value!!.apply {
                        addAll(networkImage)
                        this.filter { !it.isAdd }.also {
                            clear()
                            addAll(it)
                        }

                        if (this.size < maxImg) {
                            add(ImageSelect(isAdd = true))
                        }
                        imageAdapter.updateData(this)
                    }

                }
            }

        }
    }

    /**
     * Hides the HUD, posts FinishStop on the default bus so other listeners can react, then closes
     * this page.
     */
    internal fun finishAction() {
        dismissLoading()
        RxBus.defaultBus.post(FinishStop())
        finish()
    }

    /**
     * Built on first access by invoking the factory with this activity; later reads reuse the same
     * instance.
     */
    internal val imageAdapter: ZenviRel by lazy(UnPickupImageAdapterFactory(this))

    /*
    * 图片清空
    * */
    internal fun podsImgReset() {
        // Empties the previous list object in place, then gives the LiveData a new list holding
        // only the add tile.
        CompleteStopActivity.selectImages.value?.clear()
        CompleteStopActivity.selectImages.value = mutableListOf(
            ImageSelect(
                isAdd = true
            )
        )

        // runOnUiThread runs the task at once when already on the UI thread, otherwise it posts
        // the task.
        runOnUiThread(UnPickupStopRunnable(this, 4))
    }

    /**
     * Pushes the current list to the adapter, then re-renders on every later emission. An empty
     * list gets an add tile put back in place before ImageAdapterUpdater is applied, so the grid
     * always has at least one cell.
     */
    fun bindSelectImagesToAdapter() {
        imageAdapter.updateData(CompleteStopActivity.selectImages.value)
        //选择图片校验
        CompleteStopActivity.selectImages.observe(this) { list ->
            list?.also {
                if (it.isEmpty()) {
                    it.add(ImageSelect(isAdd = true))
                }
                ImageAdapterUpdater(this)(it)
            }
        }
    }

    /**
     * Opens the camera page with the photo cap; "from" tells that page which screen called it.
     */
    private fun chooseImage() {
        Log.i("wangxin", "did chooseImage")
        "/Camera/page/CameraActivity".withParam(
            "maxImg" to maxImg,
            "hideTips" to false,
            "from" to "unPickup"
        ).open()

    }

    /**
     * Camera permission is checked only if the manifest declares it. If it is not declared, API
     * 29+ goes straight to the camera, and older versions check storage only. Requests that
     * include the camera use code 1002, and storage-only requests use 1001.
     */
    internal fun captureImageWithPermission() {
        var cameraPermission = false
        if (PermissionHelper.isPermissionDeclared(this, Manifest.permission.CAMERA)) {
            cameraPermission = true
        }
        if (DeviceHelper.isMinSdk29) {
            if (cameraPermission) {
                val permission: PermissionHelper.STATUS =
                    PermissionHelper.checkPermission(
                        this,
                        Manifest.permission.CAMERA
                    )
                // GRANTED opens the camera, NOT_GRANTED or DENIED asks again, and any other status
                // shows the settings dialog.
                when (permission) {
                    PermissionHelper.STATUS.GRANTED -> {
                        chooseImage()
                    }

                    PermissionHelper.STATUS.NOT_GRANTED, PermissionHelper.STATUS.DENIED -> {
                        PermissionHelper.requestAllPermissions(
                            this, arrayOf(
                                Manifest.permission.CAMERA
                            ), 1002
                        )
                    }

                    else -> {
                        showOpenSettingDialog(resources.getString(ImagePickerR.string.imagepicker_msg_no_camera_permission))
                    }
                }
            } else {
                chooseImage()
            }
        } else {
            if (cameraPermission) {
                val permissions: Array<PermissionHelper.STATUS> =
                    PermissionHelper.checkPermissions(
                        this, arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                // Below API 29 both permissions are needed. A DISABLED camera takes precedence for
                // the dialog message, then a DISABLED storage; otherwise only the missing ones are
                // requested.
                if (permissions[0] == PermissionHelper.STATUS.GRANTED && permissions[1] == PermissionHelper.STATUS.GRANTED) {
                    chooseImage()
                } else if (permissions[0] == PermissionHelper.STATUS.DISABLED && permissions[1] == PermissionHelper.STATUS.DISABLED) {
                    showOpenSettingDialog(resources.getString(ImagePickerR.string.imagepicker_msg_no_camera_permission))
                } else if (permissions[0] == PermissionHelper.STATUS.DISABLED) {
                    showOpenSettingDialog(resources.getString(ImagePickerR.string.imagepicker_msg_no_camera_permission))
                } else if (permissions[1] == PermissionHelper.STATUS.DISABLED) {
                    showOpenSettingDialog(resources.getString(ImagePickerR.string.imagepicker_msg_no_photo_access_permission))
                } else {
                    val permissionList: MutableList<String> =
                        ArrayList()
                    // Index 0 is the camera and index 1 is storage, matching the array order
                    // passed to checkPermissions. Example: camera GRANTED and storage DENIED
                    // requests only WRITE_EXTERNAL_STORAGE.
                    for (i in permissions.indices) {
                        if (permissions[i] == PermissionHelper.STATUS.NOT_GRANTED || permissions[i] == PermissionHelper.STATUS.DENIED) {
                            if (i == 0) {
                                permissionList.add(Manifest.permission.CAMERA)
                            } else {
                                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            }
                        }
                    }
                    PermissionHelper.requestAllPermissions(
                        this,
                        permissionList.toTypedArray(),
                        1002
                    )
                }
            } else {
                // Camera not declared: only write access to storage is checked.
                val permission: PermissionHelper.STATUS =
                    PermissionHelper.checkPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                when (permission) {
                    PermissionHelper.STATUS.GRANTED -> {
                        chooseImage()
                    }

                    PermissionHelper.STATUS.NOT_GRANTED, PermissionHelper.STATUS.DENIED -> {
                        PermissionHelper.requestAllPermissions(
                            this, arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), 1001
                        )
                    }

                    else -> {
                        showOpenSettingDialog(resources.getString(ImagePickerR.string.imagepicker_msg_no_photo_access_permission))
                    }
                }
            }
        }
    }

    /**
     * Holds the last settings dialog built by showOpenSettingDialog.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * The listeners receive this activity with 0 for cancel and 1 for OK; the builder uses the
     * AppCompat light dialog theme.
     */
    private fun showOpenSettingDialog(message: String) {
        val builder =
            AlertDialog.Builder(
                ContextThemeWrapper(
                    this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog
                )
            )
        builder.setMessage(message)
            .setNegativeButton(
                ImagePickerR.string.imagepicker_action_cancel,
                UnPickupStopDialogListener(this, 0))
            .setPositiveButton(
                ImagePickerR.string.imagepicker_action_ok,
                UnPickupStopDialogListener(this, 1))
        alertDialog = builder.create()
        alertDialog!!.show()
    }

    companion object {
        private const val TAG = "UnPickupStopActivity"
    }

    /**
     * 校验图片和失败原因，刷新保存按钮颜色
     * */
    internal fun saveBtnCheck(): Boolean {
        val coreCheck = checkImageIsNotEmpty() && selectReason.isNotNull()
        mDataBinding.tvSave.shapeDrawableBuilder?.apply {
            setSolidColor(
                if (coreCheck) {

                    Color.parseColor("#1AA3FF")
                } else {
                    Color.parseColor("#A0A3BD")
                }
            )
            intoBackground()
        }
        return coreCheck
    }

    //选择图片有大于等于1张的校验
    private fun checkImageIsNotEmpty(): Boolean {
        return CompleteStopActivity.selectImages.value?.size?.let {
            it > 0 && (CompleteStopActivity.selectImages.value?.size != 1 || CompleteStopActivity.selectImages.value!![0].file.isNotNull() || CompleteStopActivity.selectImages.value!![0].url.isNotNull())
        } ?: false
    }

    /**
     * bound becomes true once bindService succeeds. onDestroy unbinds only when it is set.
     */
    private val connection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast assumes the binder is a LocationBinder. Fast updates are requested right
            // after connecting; onDestroy restores normal updates.
            val binder = service as LocationService.LocationBinder
            locationService = binder.getService()
            bound = true
            // Use the service
            locationService?.updateLocationFast()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Only the reference is cleared; bound stays set, so onDestroy still unbinds.
            locationService = null
        }
    }

    /**
     * Returns silently when not ready. It commits directly when the device position is unknown or
     * parsing fails, and prompts first when the driver is 2000 m or more from the stop.
     */
    private fun distanceCheck() {
        CoreLog.i("CompleteStop", "CompleteStop-distanceCheck:distanceCheck start")
        if(!saveBtnCheck()){
            return
        }

        // 检查是否有图片选择
        if(CompleteStopActivity.selectImages.value?.let { it.size <= 0 } == true){
            return
        }

        try {
            //对比当前位置和 detail地址位置的距离
            var lat = Variables.latitude
            var lng = Variables.longitude
            Log.i("wangxin","latitude:" + lat + "," + lng)
            // Either coordinate empty means the position is unknown, so the distance check is
            // skipped and the data is submitted.
            if(lat.isEmpty() || lng.isEmpty()){
                CoreLog.i("UnPickupStopActivity", "distanceCheck: location data is empty, proceed with commitData")
                commitData()
                return
            }
            val locationA = Location("A").apply {
                latitude = detail.lat.toDouble()
                longitude = detail.lng.toDouble()
            }
            val locationB = Location("B").apply {
                latitude = lat.toDouble()
                longitude = lng.toDouble()
            }


            val distance = locationA.distanceTo(locationB)//单位是米
            CoreLog.i("UnPickupStopActivity", "latitude::${lat},${lng},detail.lat:${detail.lat},detail.lng:${detail.lng}")
            CoreLog.i("CompleteStop","distance::$distance")
            // Example: 2500 m shows the dialog and submits only on choice 1; 1999 m submits at
            // once.
            if (distance >= 2000) {
                //如果距离超过2000米，提示确认后再提交
                InfoDialog.show(this, resources.getString(R.string.txt_Alert),
                    resources.getString(R.string.txt_disances_over_tips), resources.getString(R.string.txt_go_back), resources.getString(
                        R.string.txt_Submit)
                    ){

                    if (it == 1) {
                        commitData()
                    }



                }
            } else {


                commitData()

            }
        } catch (e: Exception) {
            CoreLog.e("UnPickupStopActivity", "distanceCheck: error calculating distance", e)
            commitData()
        }
    }

    /**
     * isLoading blocks a second submit while the HUD is up. With a dropoff location already set,
     * only the photos are uploaded again; otherwise the full commit runs. Offline in either branch
     * shows the network-error dialog, and after finish onDestroy hides the HUD.
     */
    private fun commitData() {
        if (isLoading) {
            Log.w(TAG, "commitData: 正在处理中，忽略重复请求")
            CoreLog.i(TAG, "commitData: 正在处理中，忽略重复请求")
            return
        }

        val routeId = Variables.currentRouteId
        val routeName = Variables.currentRouteName
        trackInfoEvent(
            "delivery_save_click",
            "DELIVERY",
            routeId,
            routeName,
            "完成派送保存",
            detail.trackingNo
        )
        showLoading()
        try {
            CoreLog.i(TAG, "commitData:dropoffLocation:${detail.dropoffLocation.isNotNull()}")
            if (detail.dropoffLocation.isNotNull()) {
                NetUtils.isConnected {
                    CoreLog.i(TAG, "commitData, update pod again:netWork status:$it")
                    if (it) {
                        updateImgDataWithNetwork()
                    } else {
                        commitDataAgainCheck()
                    }
                }
            } else {
                NetUtils.isConnected {
                    CoreLog.i(TAG, "commitData:netWork status:$it")
                    if (it) {
                        commitDataWithNetwork()
                    } else {
                        commitDataAgainCheck()
                    }
                }
            }
        } catch (e: Exception) {
            // Logs, sends an ERROR event, and hides the HUD so isLoading resets and the driver can
            // retry, then shows the error text.
            CoreLog.e(TAG, "exception in commitData", e)
            val routeId = Variables.currentRouteId
            val routeName = Variables.currentRouteName
            trackEvent(
                "ERROR",
                "complete_stop_exception",
                "DELIVERY",
                routeId,
                routeName,
                "exception in commitData: $e",
                detail.trackingNo
            )
            dismissLoading()
            "exception in commitData:$e".errorTips()
        }
    }

    /**
     * Guarded by isLoading, so repeated calls are harmless and show/dismiss need not be strictly
     * paired.
     */
    private fun dismissLoading() {
        if (isLoading) {
            Log.d(TAG, "dismissLoading: 关闭loading弹窗")
            isLoading = false
            SimpleHUD.dismiss()
        }
    }

    private fun showLoading() {
        if (!isLoading) {
            Log.d(TAG, "showLoading: 显示loading弹窗")
            isLoading = true
            SimpleHUD.show(this)
        }
    }

    /**
     * The only busy flag; it is set by showLoading and cleared by dismissLoading.
     */
    private var isLoading = false

    /**
     * Copied from the chosen reason in the event handler; it may be null.
     */
    private var driverNote: String? = null

    /**
     * Sends a tracking event, then runs CommitDataWithOutNetTask on the main dispatcher.
     * GlobalScope is not tied to this activity, so the coroutine keeps running after finish.
     */
    internal fun commitDataWithOutNet() {
        val routeId = Variables.currentRouteId
        val routeName = Variables.currentRouteName
        trackInfoEvent(
            "delivery_network_error",
            "DELIVERY",
            routeId,
            routeName,
            "网络错误，走缓存",
            detail.trackingNo
        )
        Log.i("wangxin", "did network is not connected")
        CoreLog.i(TAG, "commitDataWithOutNet start")
        GlobalScope.launch(Dispatchers.Main) {
            CommitDataWithOutNetTask(this@UnPickupStopActivity).run()
        }
    }

    /**
     * Same GlobalScope pattern: the coroutine runs on the main thread and outlives the activity.
     */
    private fun commitDataWithNetwork() {
        CoreLog.i("CompleteStop", "commitDataWithNetwork start")
        GlobalScope.launch(Dispatchers.Main) {
            commitWithNetworkCoroutine()
        }
    }
    /**
     * The negative label is empty; only choice 1 closes the page, and it closes without saving.
     */
    private fun commitDataAgainCheck() {

        InfoDialog.show(this, resources.getString(R.string.txt_Alert),
            resources.getString(R.string.txt_network_error),"",
            resources.getString(R.string.txt_Ok)){
            if (it == 1){
                finish()
            }
        }
    }
    /**
     * Starts the photo re-upload in GlobalScope on the main thread.
     */
    private fun updateImgDataWithNetwork() {
        CoreLog.i(TAG, "updateImgDataWithNetwork start")
        GlobalScope.launch(Dispatchers.Main) {
            updateImgDataWithNetworkBody()
        }
    }
    /**
     * Runs on every resume, so the track-upload items are re-initialized each time the page comes
     * back.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: 页面恢复")
        CoreLog.i(TAG, "onResume: 页面恢复")

        //上传轨迹点
        UploadTrackTask.INSTANCE.initItems()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            dismissLoading()
            // Clears the shared photo list so the next stop screen does not inherit these photos.
            CompleteStopActivity.selectImages.value?.clear()
            if (bound) {
                try {
                    // Restores normal location updates before unbinding. bound is reset in finally
                    // so a repeat call never unbinds twice, and the outer catch keeps teardown
                    // errors from propagating.
                    locationService?.updateLocationNormal()
                    unbindService(connection)
                } catch (e: Exception) {
                    CoreLog.e("CompleteStop", "error unbinding service", e)
                } finally {
                    bound = false
                }
            }

            // 记录页面销毁
            CoreLog.i("CompleteStop", "onDestroy completed")
        } catch (e: Exception) {
            CoreLog.e("CompleteStop", "error in onDestroy", e)
        }

    }

}
