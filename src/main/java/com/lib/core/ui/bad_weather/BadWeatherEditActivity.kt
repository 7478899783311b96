/*
 * Lets a user report bad weather by collecting a photo, a weather type chosen from a local
 * dictionary, a typed note and an address resolved from the current coordinates, then uploading
 * the photo and submitting a report built from it. initView wires the click handlers and the text
 * watcher, starts observing the shared image list, and finally calls initData, which starts
 * location polling and loads the weather types. Every input change calls saveBtnCheck, which
 * recolors the save button and returns whether all inputs are present; commitControl uses that
 * same result as its gate. Photo capture passes through runtime permission checks before routing
 * to a camera page, whose picks come back through CompleteStopActivity.selectImages. Submission
 * chains two network calls, and the file URL returned by the upload feeds the report.
 */
package com.lib.core.ui.bad_weather

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.R as AppCompatR

import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.base.activity.mvvm.BaseViewModel
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.saveLocalDictionary
import com.lib.core.core
import com.lib.core.databinding.ActivityBadWeatherEditBinding
import com.lib.core.entity.Variables
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.toastOnError
import com.lib.core.extensions.withLoading
import com.lib.core.net.Net
import com.lib.core.net.entity.BadWeatherEntity
import com.lib.core.net.entity.GeoAddress
import com.lib.core.ui.deliveries.CompleteStopActivity
import com.lib.core.utils.NetUtils
import com.lib.core.utils.SimpleHUD
import com.lib.core.widget.toast.errorTips
import com.lib.widget.extensions.gone
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.visible
import com.nguyenhoanglam.imagepicker.R as ImagePickerR
import com.nguyenhoanglam.imagepicker.helper.DeviceHelper
import com.nguyenhoanglam.imagepicker.helper.PermissionHelper
import com.nguyenhoanglam.imagepicker.helper.PermissionHelper.STATUS
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent

import com.bumptech.glide.Glide

import com.bumptech.glide.request.RequestOptions

import java.io.File

import org.jetbrains.anko.textColor

@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/BadWeatherEdit/page/BadWeatherEditActivity")
class BadWeatherEditActivity : MVVMActivity<ActivityBadWeatherEditBinding, BaseViewModel>() {

    /**
     * Bound through bindExtra to the launching extra keyed "dispatchId_key".
     */
    val dispatchId: String by bindExtra("dispatchId_key")

    /**
     * Set only by fetchAddressFromLocation; saveBtnCheck needs both its address and zipCode to be
     * non-null.
     */
    var geoAddress: GeoAddress? = null
    /**
     * Holds the dictionary key, not the text shown; selectWeatherType finds it by reverse lookup
     * in weatherTypeMap.
     */
    private var selectedWeatherType: String? = null  // Store the key
    /**
     * Display values shown in the popup, in the map's iteration order.
     */
    private var weatherTypeList: List<String> = emptyList()
    private var weatherTypeMap: Map<String, Any> = emptyMap()
    var note: String? = null
    /**
     * The single photo to upload, taken from the first entry of selectImages and cleared by the
     * delete button.
     */
    var img: File? = null
    /**
     * Counts empty-coordinate polls; the location text's click handler resets it to zero so
     * polling can start over.
     */
    private var locationRetryCount = 0
    private val maxLocationRetries = 5
    /**
     * Created in initData before the first poll and released in onDestroy.
     */
    private var locationRetryHandler: Handler? = null
    private var alertDialog: AlertDialog? = null

    /**
     * On API 29 and above only the camera permission is checked; below that, storage write
     * permission is also needed. If CAMERA is not declared in the manifest, the newer path opens
     * the camera page directly and the older path checks storage alone.
     */
    private fun captureImageWithPermission() {
        val camera = PermissionHelper.isPermissionDeclared(this, Manifest.permission.CAMERA)
        if (DeviceHelper.isMinSdk29) {
            // >= 10
            if (camera) {
                val status =
                    PermissionHelper.checkPermission(this, Manifest.permission.CAMERA)
                when (status) {
                    STATUS.GRANTED -> chooseImage()
                    STATUS.NOT_GRANTED -> PermissionHelper.requestAllPermissions(
                        this,
                        arrayOf(Manifest.permission.CAMERA),
                        1002
                    )

                    STATUS.DENIED -> PermissionHelper.requestAllPermissions(
                        this,
                        arrayOf(Manifest.permission.CAMERA),
                        1002
                    )

                    else -> {
                        val msg = resources.getString(ImagePickerR.string.imagepicker_msg_no_camera_permission)
                        showOpenSettingDialog(msg)
                    }
                }
            } else {
                chooseImage()
            }
        } else {
            if (camera) {
                // <= 9
                val statuses = PermissionHelper.checkPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
                // Indexes follow the array order above: 0 is camera, 1 is storage.
                if (statuses[0] === STATUS.GRANTED && statuses[1] === STATUS.GRANTED) {
                    chooseImage()
                } else {
                    // When both are DISABLED the camera message wins; when only one is, the
                    // message names that permission.
                    if (statuses[0] === STATUS.DISABLED && statuses[1] === STATUS.DISABLED) {
                        showOpenSettingDialog(resources.getString(ImagePickerR.string.imagepicker_msg_no_camera_permission))
                    } else if (statuses[0] === STATUS.DISABLED) {
                        showOpenSettingDialog(resources.getString(ImagePickerR.string.imagepicker_msg_no_camera_permission))
                    } else if (statuses[1] === STATUS.DISABLED) {
                        showOpenSettingDialog(resources.getString(ImagePickerR.string.imagepicker_msg_no_photo_access_permission))
                    } else {
                        // Requests only the permissions still askable, e.g. camera GRANTED and
                        // storage DENIED yields a request for storage alone.
                        val needPermissions: MutableList<String> = ArrayList()
                        for (i in statuses.indices) {
                            if (statuses[i] === STATUS.NOT_GRANTED || statuses[i] === STATUS.DENIED) {
                                val permission =
                                    if (i == 0) Manifest.permission.CAMERA else Manifest.permission.WRITE_EXTERNAL_STORAGE
                                needPermissions.add(permission)
                            }
                        }
                        PermissionHelper.requestAllPermissions(
                            this,
                            needPermissions.toTypedArray(),
                            1002
                        )
                    }
                }
            } else {
                val status =
                    PermissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                when (status) {
                    STATUS.GRANTED -> chooseImage()
                    // Code 1001 marks storage-only requests and 1002 camera requests;
                    // onRequestPermissionsResult treats both the same way.
                    STATUS.NOT_GRANTED -> PermissionHelper.requestAllPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        1001
                    )

                    STATUS.DENIED -> PermissionHelper.requestAllPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        1001
                    )

                    else -> {
                        val msg =
                            resources.getString(ImagePickerR.string.imagepicker_msg_no_photo_access_permission)
                        showOpenSettingDialog(msg)
                    }
                }
            }
        }
    }


    /**
     * Both buttons finish the activity, so the report screen closes whether the user cancels or
     * goes to settings.
     */
    private fun showOpenSettingDialog(message: String) {
        val builder = AlertDialog.Builder(
            ContextThemeWrapper(this, AppCompatR.style.Theme_AppCompat_Light_Dialog)
        )
        builder.setMessage(message)
        builder.setNegativeButton(
            ImagePickerR.string.imagepicker_action_cancel,
            DialogInterface.OnClickListener { _, _ ->
                finishOnSettingsCancel()
            })
        builder.setPositiveButton(
            ImagePickerR.string.imagepicker_action_ok,
            DialogInterface.OnClickListener { _, _ ->
                openSettingsAndFinish()
            })
        alertDialog = builder.create()
        alertDialog!!.show()
    }

    fun finishOnSettingsCancel() {
        finish()
    }

    fun openSettingsAndFinish() {
        PermissionHelper.openAppSettings(this)
        finish()
    }

    /**
     * The picked photo does not return through a result callback here; it arrives through the
     * selectImages observer set up in initSelectedImg.
     */
    private fun chooseImage() {
        "/Camera/page/CameraActivity".withParam(
            "maxImg" to 1,
            "hideTips" to true,
            "from" to "badWeather"
        ).open()
    }


    fun initSelectedImg() {
        // Empties any images left in the shared list before observing, so a photo from an earlier
        // screen is not carried into this report.
        CompleteStopActivity.selectImages.value?.clear()
        CompleteStopActivity.selectImages.observe(this) {

            // Only the first image is used, matching the camera page's limit of one.
            if (it.isNotEmpty()) {
                this.img = it[0].file
                Glide.with(this)
                    .load(img)
                    .apply(RequestOptions().centerCrop()).into(mDataBinding.ivImg)
                mDataBinding.ivCamera.gone()
                mDataBinding.tvCameraTips.gone()
                mDataBinding.rlImg.visible()
            } else {
                mDataBinding.ivCamera.visible()
                mDataBinding.tvCameraTips.visible()
                mDataBinding.rlImg.gone()
            }

            saveBtnCheck()
        }

    }


    /**
     * saveBtnCheck both refreshes the button and decides whether to submit, so a disabled-looking
     * button still receives clicks but does nothing.
     */
    private fun commitControl() {
        val result = saveBtnCheck()
        if (!result) {
            return
        }
        commitData()
    }

    private fun commitData() {
        // Returns without feedback when no photo is set.
        val s = img ?: return
        // The connectivity check answers through a callback, so the upload starts only after it
        // reports.
        NetUtils.isConnected { isConnected ->
            if (isConnected) {
                SimpleHUD.show(this@BadWeatherEditActivity)
                // On upload error the message is toasted and the HUD closed; bindUntilEvent stops
                // both chains from delivering results after the activity is destroyed.
                Net.uploadImage(s)
                    .toastOnError()
                    .doOnError { SimpleHUD.dismiss() }
                    .bindUntilEvent(this, ActivityEvent.DESTROY)
                    .subscribeNext { imgUploadRes ->
                        val fileUrl = imgUploadRes.data?.fileUrl
                        // An upload response without a file URL closes the HUD and sends no
                        // report.
                        if (fileUrl == null) {
                            SimpleHUD.dismiss()
                            return@subscribeNext
                        }
                        // The non-null assertions depend on the same fields saveBtnCheck required
                        // before commitData was called.
                        val address = BadWeatherEntity(
                            geoAddress?.address!!,
                            geoAddress?.zipCode!!,
                            selectedWeatherType!!,
                            note!!,
                            fileUrl
                        )
                        Log.i("jsmith", "submitData:$address")
                        // Runs only after a successful upload; the HUD closes and the screen
                        // finishes only when this second call succeeds.
                        Net.reportBadWeather(address)
                            .toastOnError()
                            .doOnError { SimpleHUD.dismiss() }
                            .bindUntilEvent(this, ActivityEvent.DESTROY)
                            .subscribeNext { _ ->
                                SimpleHUD.dismiss()
                                finish()
                            }
                    }
            } else {
                "please check network".errorTips()
            }
        }
    }

    private fun fetchAddressFromLocation() {
        // Uses the global coordinates that tryGetLocationAddress has already checked.
        Net.geoAddress(Variables.latitude, Variables.longitude)
            .withLoading(this)!!
            .toastOnError()
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext { geoAddress2 ->
                geoAddress = geoAddress2.data
                // Shown as zip code, a space, then the address.
                mDataBinding.locationContent.text =
                    geoAddress?.zipCode + " " + geoAddress?.address
                saveBtnCheck()
                Log.d("BadWeatherEdit", "Address fetched successfully: ${geoAddress?.address}")
            }
    }

    /**
     * The handler must exist before tryGetLocationAddress runs, since the retry posts through it
     * with a safe call and would otherwise be skipped silently.
     */
    private fun initData() {
        // Initialize handler for location retry
        locationRetryHandler = Handler(Looper.getMainLooper())

        // Start location retry process
        tryGetLocationAddress()

        // With no dictionary the map is empty and the popup shows no items.
        weatherTypeMap = saveLocalDictionary?.weatherTypes ?: emptyMap()
        // Values that are not strings are dropped, so they can never be selected.
        weatherTypeList = weatherTypeMap.values.mapNotNull { it as? String }.toMutableList()

        Log.d("BadWeatherEdit", "Weather type map: $weatherTypeMap")
        Log.d("BadWeatherEdit", "Weather type list: $weatherTypeList")
    }

    /**
     * Coordinates are compared as strings, and either one equal to "0.0" counts as missing. Trace:
     * calls raise the count 1 through 5, each posting the next try 2000 ms later; the sixth call
     * finds the count at 5 and shows the failure text, so polling gives up after about ten
     * seconds.
     */
    fun tryGetLocationAddress() {
        // Check if location is available
        if (Variables.latitude == "0.0" || Variables.longitude == "0.0") {
            // Location not available, retry after delay
            if (locationRetryCount < maxLocationRetries) {
                locationRetryCount++
                Log.d(
                    "BadWeatherEdit",
                    "Location not available, retry $locationRetryCount/$maxLocationRetries"
                )
                // The progress text includes the attempt, e.g. "(3/5)".
                mDataBinding.locationContent.text =
                    "正在获取位置信息... ($locationRetryCount/$maxLocationRetries)"

                locationRetryHandler?.postDelayed({
                    tryGetLocationAddress()
                }, 2000) // Retry every 2 seconds
            } else {
                // Max retries reached
                Log.w(
                    "BadWeatherEdit",
                    "Failed to get location after $maxLocationRetries retries"
                )
                mDataBinding.locationContent.text =
                    resources.getString(R.string.txt_location_get_failed)
                // geoAddress keeps whatever it held before, so the button state is refreshed from
                // that.
                saveBtnCheck()
            }
        } else {
            // Location available, fetch address
            fetchAddressFromLocation()
        }
    }

    /**
     * Builds a new popup each time, one text row per weather type, as wide as the select row. The
     * arrow turns to 0 degrees while the popup is open and back to 180 when it is dismissed by any
     * means.
     */
    private fun showWeatherTypePopup(weatherTypeList: List<String>) {
        val context = mDataBinding.root.context
        val popupView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(android.R.drawable.dialog_holo_light_frame)
        }

        popupView.removeAllViews()

        weatherTypeList.forEach { type ->
            val item = LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, popupView, false)
            (item as TextView).apply {
                text = type
                // Padding values are in pixels.
                setPadding(32, 16, 32, 16)
                setOnClickListener { view ->
                    selectWeatherType(type, view)
                }
            }
            popupView.addView(item)
        }

        // Focusable, so touches outside dismiss it; kept in a field so selectWeatherType can close
        // it.
        weatherPopup = PopupWindow(
            popupView,
            mDataBinding.rlSelect.width,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            setOnDismissListener {
                mDataBinding.icArrow.animate().rotation(180f).setDuration(200).start()
            }
        }

        // Animate arrow rotation to 0 degrees
        mDataBinding.icArrow.animate().rotation(0f).setDuration(200).start()

        weatherPopup?.showAsDropDown(mDataBinding.rlSelect, 0, 0)
    }

    /**
     * The key is found by value; if two keys share a display value, the first in map order wins,
     * and if none match the key becomes null and saving stays blocked.
     */
    private fun selectWeatherType(displayValue: String, view: View) {
        mDataBinding.tvSelect.text = displayValue
        mDataBinding.tvSelect.textColor = resources.getColor(com.lib.widget.R.color.black)
        // Find the key corresponding to the selected display value
        selectedWeatherType = weatherTypeMap.entries.find { it.value == displayValue }?.key

        Log.d("BadWeatherEdit", "Selected display value: $displayValue, key: $selectedWeatherType")

        saveBtnCheck()
        weatherPopup?.dismiss()
    }


    private var weatherPopup: PopupWindow? = null

    /**
     * Requires a photo, a weather type key, a non-empty note, and an address with both address and
     * zip code. Example: photo, type and address set but an empty note gives false and the second
     * color.
     */
    internal fun saveBtnCheck(): Boolean {
        val enabled = img != null && selectedWeatherType != null &&
                note?.isNotEmpty() == true && geoAddress?.address != null &&
                geoAddress?.zipCode != null

        // If the builder is absent, the button is not recolored but the result is still returned.
        mDataBinding.tvSave.shapeDrawableBuilder?.let {
            it.setSolidColor(
                Color.parseColor(
                    if (enabled) {
                        "#1AA3FF"
                    } else {
                        "#A0A3BD"
                    }
                )
            )
            // Applies the new solid color to the button background.
            it.intoBackground()
        }

        return enabled
    }

    override fun initView() {
        core.mainPageInit(this)

        mViewModel.preTitle.set(resources.getString(R.string.settings_bad_weather_key))

        mDataBinding.tvSave.singleClick {
            commitControl()
        }

        mDataBinding.ivCamera.singleClick {
            captureImageWithPermission()
        }
        mDataBinding.tvCameraTips.singleClick {
            captureImageWithPermission()
        }

        mDataBinding.rlSelect.singleClick {
            showWeatherTypePopup(weatherTypeList)
        }

        // Tapping the location text restarts polling with a full set of retries.
        mDataBinding.locationContent.singleClick {
            locationRetryCount = 0
            tryGetLocationAddress()
        }

        // Clearing the shared list in place does not trigger the observer, so the views are reset
        // directly here.
        mDataBinding.delIV.singleClick {
            img = null
            CompleteStopActivity.selectImages.value?.clear()
            mDataBinding.ivCamera.visible()
            mDataBinding.tvCameraTips.visible()
            mDataBinding.rlImg.gone()
            saveBtnCheck()
        }

        mDataBinding.descET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Keeps note in step with the text on every edit so saveBtnCheck sees the latest
                // value.
                note = "$s"
                saveBtnCheck()
            }
        })

        runOnUiThread {
            initSelectedImg()
        }
        // Starts pointing the closed way, matching the popup's dismiss rotation.
        mDataBinding.icArrow.rotation = 180f

        // Runs last so location polling writes to views that are already set up.
        initData()
    }

    /**
     * Removing pending posts stops tryGetLocationAddress from running after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clean up handler to prevent memory leaks
        locationRetryHandler?.removeCallbacksAndMessages(null)
        locationRetryHandler = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Either request code opens the camera page once the grant results are granted; a refusal
        // does nothing.
        if ((requestCode == 1001 || requestCode == 1002)
            && PermissionHelper.hasGranted(grantResults)
        ) {
            chooseImage()
        }
    }
}
