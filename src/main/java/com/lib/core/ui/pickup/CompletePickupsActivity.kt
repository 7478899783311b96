/*
 * Drives the screen that completes a pickup stop: it collects proof photos, compares the device
 * position with the stop, and sends the save down a network path or shows a network-error dialog.
 * initView binds LocationService, reads the stop from the intent, resets the photo list and then
 * merges in the stop's existing photo URLs. The photo list is the selectImages LiveData held in
 * CompleteStopActivity's companion, so this screen and its adapter work on that one shared list.
 * The save button runs saveBtnCheck, then distanceCheck, then commitData, which branches on an
 * asynchronous connectivity check. Photo capture goes through captureImageWithPermission and
 * onRequestPermissionsResult before chooseImage opens the camera route, and onDestroy clears the
 * shared list and releases the service binding.
 */
package com.lib.core.ui.pickup

import android.Manifest
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.location.Location
import android.os.IBinder
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.trackEvent
import com.lib.core.cache.trackInfoEvent
import com.lib.core.core
import com.lib.core.databinding.ActivityCompletePickupBinding
import com.lib.core.entity.Variables
import com.lib.core.event.FinishStop
import com.lib.core.extensions.Granted
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.enableGps
import com.lib.core.extensions.isGpsEnabled
import com.lib.core.extensions.isNotNull
import com.lib.core.extensions.requestPermissionsWithCallback
import com.lib.core.net.deliveries.entity.ImageSelect
import com.lib.core.net.pickup.PickupChildEntity
import com.lib.core.ui.deliveries.CompleteStopActivity
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.ui.main.LocationService
import com.lib.core.utils.NetUtils
import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.SpanUtil
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.rx.RxBus
import com.lib.core.utils.upload.UploadTrackTask
import com.lib.core.widget.toast.errorTips
import com.lib.widget.extensions.singleClick
import com.nguyenhoanglam.imagepicker.R as ImagePickerR
import com.nguyenhoanglam.imagepicker.helper.DeviceHelper
import com.nguyenhoanglam.imagepicker.helper.PermissionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import zenvirel.ZenviRel

@Route(path = "/CompletePickups/page/CompletePickupsActivity")
class CompletePickupsActivity : MVVMActivity<ActivityCompletePickupBinding, PickupsViewModel>() {
    internal val TAG: String = "CompletePickupsActivity"
    val parcelType: String by bindExtra("parcelType")
    /**
     * Set only in initView; initData, the save path and the tracking calls all read it, so none of
     * them may run before initView.
     */
    internal lateinit var detail: PickupChildEntity
    private var driverNote: String? = null
    private var idScanAge = 0
    private var idScanType = ""
    private var alertDialog: AlertDialog? = null
    /**
     * Camera position fields are strings, refreshed by the cameraLocation observer registered in
     * initView; they stay "0.0", "0.0" and empty until that LiveData emits.
     */
    internal var cameraLat = "0.0"
    internal var cameraLng = "0.0"
    internal var cameraAcc = ""
    private var locationService: LocationService? = null
    /**
     * Holds the result of bindService and is set again on connect; onDestroy unbinds only when it
     * is true and then resets it in a finally block.
     */
    private var bound = false
    /**
     * Cap on photos: initData adds the add-placeholder tile only while the list is shorter than
     * this, and chooseImage passes it to the camera route.
     */
    internal var maxImg = 4
    /**
     * On connect the binder is cast to LocationService.LocationBinder, so binding to any other
     * service would throw here; the service is then switched to fast location updates, which
     * onDestroy switches back to normal before unbinding.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            val binder = service as LocationService.LocationBinder
            locationService = binder.getService()
            bound = true
            locationService?.updateLocationFast()
        }

        override fun onServiceDisconnected(arg0: ComponentName?) {
            // The binding stays until onDestroy releases it; only the service reference is dropped.
            locationService = null
        }
    }

    override fun initView() {
        core.mainPageInit(this)
        mViewModel.preTitle.set(resources.getString(R.string.txt_Complete_Stop))

        // Start location service
        val locationIntent = Intent(this, LocationService::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running; the returned flag records
        // whether a binding now exists that onDestroy must release.
        bound = bindService(locationIntent, connection, Context.BIND_AUTO_CREATE)

        // The cast throws if the "detail" extra is missing or of another type, so this screen must
        // always be opened with a PickupChildEntity.
        detail = intent.getSerializableExtra("detail") as PickupChildEntity
        val gson = Gson()
        Log.i("jdoe", "CompletePickupsActivity::" + gson.toJson(detail))
        Log.i(
            "jdoe",
            "initView,selectImages::" + !CompleteStopActivity.Companion.selectImages.value.isNullOrEmpty()
        )
        CoreLog.i(TAG, "initView:routeId:" + detail.routeId + ",trackingNo:" + detail.trackingNo)

        Log.i(
            "jdoe",
            "initView，selectImages:" + CompleteStopActivity.Companion.selectImages.value?.size + ",selectImages.value:" + CompleteStopActivity.Companion.selectImages.value
        )
        mDataBinding.tvSave.singleClick {
            distanceCheck()
        }
        // A stop with a dropoff location opened while offline shows the network-error dialog at
        // once; its index-1 callback closes the screen.
        if (detail.dropoffLocation.isNotNull()) {
            NetUtils.isConnected { isConnected ->
                if (!isConnected) {
                    commitDataAgainCheck()
                }
            }
        }

        // Bottom data
        podsImgReset()

        // Observing with this activity as lifecycle owner ties the observer to the activity, so it
        // is dropped on destroy.
        CompleteStopActivity.Companion.cameraLocation.observe(this) { location ->
            cameraLat = location.lat
            cameraLng = location.lng
            cameraAcc = location.accuracy
        }
        initData()
    }

    private fun initData() {
        val tips = SpanUtil().append(getResources().getString(R.string.txt_REQUIREMENTS))
            .setBold().setFontSize(12, true).appendLine()
            .append(getResources().getString(R.string.txt_taka_as_one))
            .setFontSize(12, true).appendLine()
            .append(getResources().getString(R.string.txt_pickup_house_num))
            .create()
        mDataBinding.tvTips.text = tips
        val address = SpanUtil().append(getResources().getString(R.string.txt_ADDRESS))
            .setBold().appendLine()
            .append(detail.address)
            .create()
        mDataBinding.tvAddress.text = address

        // If the stop already has podUrls, show them in the image list
        if (detail.podUrls.isNotNull() && !detail.podUrls.isNullOrEmpty()) {
            if (detail.status != "FAILED") {

                val existing = detail.podUrls!!.map {
                    ImageSelect(url = it)
                }
                val images = CompleteStopActivity.Companion.selectImages.value!!
                // The shared list is changed in place without setting the LiveData value, so
                // observers are not told; that is why the adapter is updated directly below.
                images.addAll(existing)

                val picked = images.filter { !it.isAdd }
                images.clear()
                images.addAll(picked)
                if (images.size < maxImg) {
                    images.add(ImageSelect(isAdd = true))
                }

                // Update adapter directly
                imageAdapter.updateData(images)
            }
        }
    }

    /**
     * Gate for the save button. An empty photo list stops it here; otherwise it ends in commitData
     * either straight away or after the distance dialog.
     */
    private fun distanceCheck() {
        CoreLog.i("CompleteStop", "CompleteStop-distanceCheck:distanceCheck start")
        if (!saveBtnCheck()) return
        if (null != CompleteStopActivity.Companion.selectImages.value && CompleteStopActivity.Companion.selectImages.value!!.size <= 0) {
            return
        }

        try {
            Log.i("jdoe", "latitude:" + Variables.latitude + "," + Variables.longitude)

            // Check if location data is available
            if (Variables.latitude.length > 0 && Variables.longitude.length > 0) {
                val endPoint = Location("A")
                endPoint.latitude = detail.lat
                endPoint.longitude = detail.lng
                val startPoint = Location("B")
                startPoint.latitude = Variables.latitude.toDouble()
                startPoint.longitude = Variables.longitude.toDouble()

                // Location.distanceTo returns metres. Example: 2500 m reaches the 2000 m limit and
                // shows the dialog, where only callback index 1 commits; 1500 m commits without
                // asking.
                val distance = endPoint.distanceTo(startPoint)
                CoreLog.i(
                    TAG,
                    "latitude::" + Variables.latitude + "," + Variables.longitude + ",detail.lat:" + detail.lat + ",detail.lng:" + detail.lng
                )
                CoreLog.i("CompleteStop", "distance::$distance")

                if (distance >= 2000f) {
                    InfoDialog.Companion.show(
                        this,
                        getResources().getString(R.string.txt_Alert),
                        getResources().getString(R.string.txt_disances_over_tips),
                        getResources().getString(R.string.txt_go_back),
                        getResources().getString(R.string.txt_Submit)
                    ) { index ->
                        if (index == 1) {
                            commitData()
                        }
                    }
                } else {
                    commitData()
                }
            } else {
                // If location data is not available, proceed with commitData
                CoreLog.i(TAG, "distanceCheck: location data is empty, proceed with commitData")
                commitData()
            }
        } catch (e: Exception) {
            // Catch any unexpected exceptions and fallback to commitData
            CoreLog.e(TAG, "distanceCheck: error calculating distance", e)
            commitData()
        }
    }

    /**
     * Records the save click, shows the progress HUD, then picks the path from the connectivity
     * callback: online goes to commitDataWithNetwork, offline to the network-error dialog.
     * onDestroy dismisses the HUD as well.
     */
    private fun commitData() {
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

        SimpleHUD.show(this)

        try {
            CoreLog.i(TAG, "commitData:dropoffLocation:" + detail.dropoffLocation.isNotNull())

            // Fetch network status and proceed accordingly
            NetUtils.isConnected { isConnected ->
                CoreLog.i(TAG, "commitData:netWork status:" + isConnected)
                if (isConnected) {
                    commitDataWithNetwork()
                } else {
                    commitDataAgainCheck()
                }
            }

        } catch (e: Exception) {
            // The catch reports the exception both to the log and as a tracked ERROR event, then
            // hides the HUD and shows the message to the user.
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

            SimpleHUD.dismiss()
            "exception in commitData:$e".errorTips()
        }
    }


    /**
     * Shared by initView and commitData for the offline case; the dialog gets an empty third label
     * and only callback index 1 acts, by finishing the activity.
     */
    private fun commitDataAgainCheck() {
        InfoDialog.show(
            this,
            this@CompletePickupsActivity.resources.getString(R.string.txt_Alert),
            this@CompletePickupsActivity.resources.getString(R.string.txt_network_error),
            "",
            this@CompletePickupsActivity.resources.getString(R.string.txt_Ok),
            { index ->
                if (index == 1) {
                    this@CompletePickupsActivity.finish()
                }
            }
        )
    }

    private fun commitDataWithNetwork() {
        CoreLog.i("CompleteStop", "commitDataWithNetwork start")
        // GlobalScope is not tied to this activity, so the upload keeps running after finish().
        GlobalScope.launch(Dispatchers.Main, block = CommitDataWithNetworkAction(this))
    }

    /**
     * Public, and not called from within this class; it records the network-error event and runs
     * commitDataWithOutNetRoutine on the main dispatcher.
     */
    fun commitDataWithOutNet() {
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

        Log.i("jdoe", "did network is not connected")
        CoreLog.i(TAG, "commitDataWithOutNet start")
        GlobalScope.launch(Dispatchers.Main) {
            commitDataWithOutNetRoutine()
        }
    }

    private fun updateImgDataWithNetwork() {
        CoreLog.i(TAG, "updateImgDataWithNetwork start")
        // Launched on Dispatchers.Main, so the adapter update always runs on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            imageAdapter.updateData(CompleteStopActivity.Companion.selectImages.value)
        }
    }

    /**
     * Posting FinishStop on the default RxBus before finishing lets other subscribers react to the
     * completed stop.
     */
    fun finishAction() {
        Log.i("jdoe", "did delivered finishAction")
        RxBus.defaultBus.post(FinishStop())
        finish()
    }

    /**
     * False when the list is null or empty, or when its single entry has neither file nor url,
     * which is the add placeholder. Example: [placeholder] gives false; [photo, placeholder] gives
     * true.
     */
    private fun checkImageIsNotEmpty(): Boolean {
        if (CompleteStopActivity.Companion.selectImages.value.isNullOrEmpty()) return false
        if (CompleteStopActivity.Companion.selectImages.value?.size == 1 && !CompleteStopActivity.Companion.selectImages.value!![0].file.isNotNull() && !CompleteStopActivity.Companion.selectImages.value!![0].url.isNotNull()
        ) return false
        return true
    }

    /**
     * Besides returning the photo check, it recolours the save button, using one colour when
     * photos exist and another when they do not.
     */
    internal fun saveBtnCheck(): Boolean {
        val isB = checkImageIsNotEmpty()

        mDataBinding.tvSave.shapeDrawableBuilder?.let {
            it.setSolidColor(Color.parseColor(if (isB) "#1AA3FF" else "#A0A3BD"))
            it.intoBackground()
        }

        return isB
    }

    /**
     * From SDK 29 only the camera permission is checked, and only when the manifest declares it;
     * without a declaration the picker opens directly. Below 29 the camera and storage permissions
     * are checked together. Requests for camera use code 1002, and storage-only requests use 1001.
     */
    internal fun captureImageWithPermission() {
        val isCameraDeclared = PermissionHelper.isPermissionDeclared(this, Manifest.permission.CAMERA)
        if (DeviceHelper.isMinSdk29) {
            if (isCameraDeclared) {
                // Check the camera permission
                when (PermissionHelper.checkPermission(this, Manifest.permission.CAMERA)) {
                    PermissionHelper.STATUS.GRANTED -> {
                        chooseImage()
                    }
                    PermissionHelper.STATUS.NOT_GRANTED -> {
                        PermissionHelper.requestAllPermissions(
                            this,
                            arrayOf(Manifest.permission.CAMERA),
                            1002
                        )
                    }
                    PermissionHelper.STATUS.DENIED -> {
                        PermissionHelper.requestAllPermissions(
                            this,
                            arrayOf(Manifest.permission.CAMERA),
                            1002
                        )
                    }
                    else -> {
                        // Any status other than granted, not granted or denied leads to the
                        // settings dialog instead of a request.
                        val msg = resources.getString(ImagePickerR.string.imagepicker_msg_no_camera_permission)
                        showOpenSettingDialog(msg)
                        return
                    }
                }
            } else {
                chooseImage()
            }
        } else if (isCameraDeclared) {
            // Check the camera and storage permissions
            val list = PermissionHelper.checkPermissions(
                this,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
            // The list follows the order of the array above: index 0 is CAMERA and index 1 is
            // WRITE_EXTERNAL_STORAGE.
            if (list[0] == PermissionHelper.STATUS.GRANTED && list[1] == PermissionHelper.STATUS.GRANTED) {
                chooseImage()
            } else if (list[0] == PermissionHelper.STATUS.DISABLED && list[1] == PermissionHelper.STATUS.DISABLED) {
                val msg =
                    resources.getString(ImagePickerR.string.imagepicker_msg_no_camera_permission)
                showOpenSettingDialog(msg)
            } else if (list[0] == PermissionHelper.STATUS.DISABLED) {
                val msg = resources.getString(ImagePickerR.string.imagepicker_msg_no_camera_permission)
                showOpenSettingDialog(msg)
            } else if (list[1] == PermissionHelper.STATUS.DISABLED) {
                val msg =
                    resources.getString(ImagePickerR.string.imagepicker_msg_no_photo_access_permission)
                showOpenSettingDialog(msg)
            } else {
                // Request every permission that is not granted yet
                val permissions: MutableList<String> = ArrayList()
                // Only permissions that can still be asked for are requested. Example: camera
                // GRANTED and storage DENIED gives a request for WRITE_EXTERNAL_STORAGE alone,
                // under code 1002.
                for (i in list.indices) {
                    if (list[i] == PermissionHelper.STATUS.NOT_GRANTED || list[i] == PermissionHelper.STATUS.DENIED) {
                        permissions.add(if (i == 0) Manifest.permission.CAMERA else Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
                PermissionHelper.requestAllPermissions(
                    this,
                    permissions.toTypedArray<String>(),
                    1002
                )
            }
        } else {
            // Check 1 permission
            when (PermissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionHelper.STATUS.GRANTED -> {
                    chooseImage()
                }
                PermissionHelper.STATUS.NOT_GRANTED -> {
                    PermissionHelper.requestAllPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        1001
                    )
                }
                PermissionHelper.STATUS.DENIED -> {
                    PermissionHelper.requestAllPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        1001
                    )
                }
                else -> {
                    val msg =
                        resources.getString(ImagePickerR.string.imagepicker_msg_no_photo_access_permission)
                    showOpenSettingDialog(msg)
                    return
                }
            }
        }
    }

    /**
     * The dialog is kept in alertDialog; each button gets a CompletePickupsDialogClickListener
     * with this activity and index 0 for cancel or 1 for OK.
     */
    private fun showOpenSettingDialog(msg: String) {
        val builder = AlertDialog.Builder(
            ContextThemeWrapper(
                this,
                androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog
            )
        )
        builder.setMessage(msg)
        builder.setNegativeButton(ImagePickerR.string.imagepicker_action_cancel, CompletePickupsDialogClickListener(this, 0))
        builder.setPositiveButton(ImagePickerR.string.imagepicker_action_ok, CompletePickupsDialogClickListener(this, 1))
        alertDialog = builder.create()
        alertDialog!!.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both request codes lead to the same outcome: the picker opens only when the results
        // count as granted, and a refusal leaves the screen unchanged.
        if (requestCode == 1001 || requestCode == 1002) {
            if (PermissionHelper.hasGranted(grantResults)) {
                chooseImage()
            }
        }
    }

    private fun chooseImage() {
        Log.i("jdoe", "did chooseImage")
        "/Camera/page/CameraActivity".withParam("maxImg" to maxImg, "hideTips" to false, "from" to "pickup").open()
    }

    override fun onResume() {
        super.onResume()
        Log.i("jdoe", "CompleteStopActivity,latitude:"+ Variables.latitude+",longitude:"+Variables.longitude)
        // Runs on every resume, so coming back from system settings repeats the location
        // permission and GPS checks below.
        UploadTrackTask.INSTANCE.initItems()

        requestPermissionsWithCallback(
            mutableListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            if (it == Granted) {
                if (!isGpsEnabled(this)) {
                    enableGps(this@CompletePickupsActivity)
                }
            } else {
                Log.i("jdoe", "goFinish else")

                InfoDialog.show(this@CompletePickupsActivity,
                    "",
                    "open Permissions",
                    "",
                    "go",
                    { index ->
                        if (index == 1) {
                            PermissionHelper.openAppSettings(this@CompletePickupsActivity)
                        } else {
                            finish()
                        }
                    })
            }
        }
    }

    /**
     * The old list is cleared before a new one-placeholder list replaces it, so any holder of the
     * previous list object also sees it emptied. The runnable is handed this activity and 4 and
     * runs on the UI thread.
     */
    internal fun podsImgReset() {
        CompleteStopActivity.Companion.selectImages.value?.clear()
        CompleteStopActivity.Companion.selectImages.value = mutableListOf(ImageSelect(isAdd = true))
        runOnUiThread(CompletePickupsRunnable(this, 4))
    }

    /**
     * Besides filling the adapter now, it registers an observer on the shared list; each call adds
     * one more observer, and all of them end when this activity is destroyed.
     */
    fun resetPodsImgOnUi() {
        imageAdapter.updateData(CompleteStopActivity.Companion.selectImages.value)
        CompleteStopActivity.Companion.selectImages.observe(this@CompletePickupsActivity) { images ->
            Log.i(
                "jdoe",
                "image size: " + CompleteStopActivity.Companion.selectImages.value?.size?.toString()
            )

            imageAdapter.updateData(images)
            imageAdapter.notifyDataSetChanged()
            // Fade the list out and back in after the update
            mDataBinding.imgRV.postDelayed({
                try {
                    val fadeOut = AlphaAnimation(1f, 0f).apply {
                        duration = 100
                    }

                    val fadeIn = AlphaAnimation(0f, 1f).apply {
                        duration = 100
                    }

                    mDataBinding.imgRV.isEnabled = false
                    mDataBinding.imgRV.startAnimation(fadeOut)

                    fadeOut.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {}
                        override fun onAnimationEnd(animation: Animation?) {
                            mDataBinding.imgRV.startAnimation(fadeIn)
                            mDataBinding.imgRV.isEnabled = true
                        }
                        override fun onAnimationRepeat(animation: Animation?) {}
                    })
                } catch (e: Exception) {
                    Log.e("jdoe", "Animation error: " + e.message, e)
                }
            }, 300)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            SimpleHUD.dismiss()

            // The shared photo list lives beyond this activity, so clearing it here keeps this
            // stop's photos out of the next screen that reads it.
            CompleteStopActivity.Companion.selectImages.value?.clear()

            // Unbind the location service
            if (bound) {
                // Location updates go back to the normal rate before unbinding, undoing the fast
                // mode set when the service connected; the finally block resets bound even if
                // unbinding throws.
                try {
                    locationService?.updateLocationNormal()
                    unbindService(connection)
                } catch (e: Exception) {
                    CoreLog.e(TAG, "error unbinding service", e)
                } finally {
                    bound = false
                }
            }

            CoreLog.i(TAG, "onDestroy completed")
        } catch (e: Exception) {
            CoreLog.e(TAG, "error in onDestroy", e)
        }
    }

    /**
     * Created once by createImageAdapter on first use, so initData, the observers and the update
     * methods all work on the same adapter.
     */
    internal val imageAdapter: ZenviRel  by lazy{
        createImageAdapter()

    }
}
