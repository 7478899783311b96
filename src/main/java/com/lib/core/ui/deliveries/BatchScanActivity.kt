/*
 * Runs the batch scan screen for one commercial address, where the driver picks a drop-off reason,
 * attaches photos and saves the result as a local cache entry. Photos live in the shared
 * CompleteStopActivity.selectImages list, which this screen resets when it opens, changes on
 * delete and watches to refresh a three-column grid. Tapping the empty "add" slot runs the camera
 * permission check, which opens the camera route either directly or after the permission callback.
 * The reason comes back as a SelectReasonEvent, and the Save button becomes active only once a
 * reason is set and at least one photo is present. Saving parses the tracking numbers, writes a
 * BatchScanEntity on the IO dispatcher, posts RefreshBatchScan on success and closes the screen.
 */
package com.lib.core.ui.deliveries

import android.Manifest
import android.app.AlertDialog
import android.graphics.Color
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.shape.view.ShapeImageView
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.ResourceIds
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.addBatchScanCache
import com.lib.core.core
import com.lib.core.databinding.ActivityBatchScanBinding
import com.lib.core.entity.Variables
import com.lib.core.event.RefreshBatchScan
import com.lib.core.event.SelectReasonEvent
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.goDestinationWithAddress
import com.lib.core.extensions.onRXEvent
import com.lib.core.net.deliveries.entity.BatchScanEntity
import com.lib.core.net.deliveries.entity.ImageSelect
import com.lib.core.ui.deliveries.camera.ContentImagePreviewActivity
import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.copyToClip
import com.lib.core.utils.getVersionName
import com.lib.core.utils.rx.RxBus
import com.lib.core.utils.toDayDividerContent
import com.lib.core.widget.toast.errorTips
import com.lib.widget.extensions.onClick
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.toVisibility
import com.nguyenhoanglam.imagepicker.R
import com.nguyenhoanglam.imagepicker.helper.DeviceHelper
import com.nguyenhoanglam.imagepicker.helper.PermissionHelper
import com.nguyenhoanglam.imagepicker.helper.PermissionHelper.STATUS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.textColor
import zenvirel.SlimInjector
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/BatchScan/page/BatchScanActivity")
@Suppress("UNCHECKED_CAST")
class BatchScanActivity : MVVMActivity<ActivityBatchScanBinding, DeliveriesViewModel>() {

    /**
     * Holds the most recent "open settings" dialog, which is replaced each time
     * showOpenSettingDialog runs.
     */
    private var alertDialog: AlertDialog? = null
    val dispatchId by bindExtra<String>("dispatchId_key")
    val commercialAddress by bindExtra<String>("commercialAddress")
    /**
     * Expected to be a JSON array of strings, which commitData parses into the entity's tracking
     * number list.
     */
    val allTrackingNums by bindExtra<String>("allTrackingNums")
    val parcelCount by bindExtra<String>("parcelCount")
    /**
     * Stays null until a SelectReasonEvent arrives, and saveBtnCheck treats null as "cannot
     * submit".
     */
    private var selectReason: String? = null
    private var driverNote: String? = null

    /**
     * Upper bound on list entries, counting the add slot, and used only by the delete handler to
     * decide whether an add slot may be restored.
     */
    internal var maxImg: Int = 3

    //------------ 相机权限开始 ----------------
    private fun captureImageWithPermission() {

        // Checks whether the manifest declares CAMERA, not whether it is granted; when undeclared,
        // the camera opens directly on API 29+ and only storage is checked below API 29.
        val havePermission: Boolean = PermissionHelper.isPermissionDeclared(this, Manifest.permission.CAMERA)

        if (DeviceHelper.isMinSdk29) {
            if (havePermission) {

                when (PermissionHelper.checkPermission(this, Manifest.permission.CAMERA)) {
                    STATUS.GRANTED -> chooseImage()
                    // NOT_GRANTED and DENIED both trigger a request under code 1002, and
                    // onRequestPermissionsResult opens the camera if the result is granted.
                    STATUS.NOT_GRANTED -> PermissionHelper.requestAllPermissions(this, arrayOf(Manifest.permission.CAMERA), 1002)
                    STATUS.DENIED -> PermissionHelper.requestAllPermissions(this, arrayOf(Manifest.permission.CAMERA), 1002)
                    else -> showOpenSettingDialog(resources.getString(R.string.imagepicker_msg_no_camera_permission))
                }
            } else {
                chooseImage()
            }
        } else {
            if (havePermission) {
                // Below API 29 the camera and write-storage permissions are checked together, and
                // index 0 is camera while index 1 is storage in the result array.
                val permissionStatus = PermissionHelper.checkPermissions(this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                if (permissionStatus[0] == STATUS.GRANTED && permissionStatus[1] == STATUS.GRANTED) {
                    chooseImage()
                } else {
                    var message: String = ""
                    // A disabled camera takes precedence, so camera DISABLED with storage GRANTED
                    // still shows the camera message.
                    if (permissionStatus[0] == STATUS.DISABLED && permissionStatus[1] == STATUS.DISABLED)
                        message = resources.getString(R.string.imagepicker_msg_no_camera_permission)
                    else if (permissionStatus[0] == STATUS.DISABLED)
                        message = resources.getString(R.string.imagepicker_msg_no_camera_permission)
                    else if (permissionStatus[1] == STATUS.DISABLED)
                        message = resources.getString(R.string.imagepicker_msg_no_photo_access_permission)
                    else {
                        // Requests only the permissions still open to a prompt; for example,
                        // camera GRANTED with storage DENIED requests storage alone under code
                        // 1002.
                        val requestPermissions = ArrayList<String>()
                        for (i in permissionStatus.indices) {
                            val status = permissionStatus[i]
                            if (status == STATUS.NOT_GRANTED || status == STATUS.DENIED) {
                                val permission = if (i == 0) Manifest.permission.CAMERA else Manifest.permission.WRITE_EXTERNAL_STORAGE
                                requestPermissions.add(permission)
                            }
                        }
                        PermissionHelper.requestAllPermissions(this, requestPermissions.toTypedArray(), 1002)
                    }
                    // The message is empty only on the request branch, so the dialog appears only
                    // when a permission is disabled.
                    if (message.isNotEmpty()) showOpenSettingDialog(message)
                }
            } else {
                // No camera permission is declared here, so only storage is checked, under request
                // code 1001.
                when (PermissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    STATUS.GRANTED -> chooseImage()
                    STATUS.NOT_GRANTED -> PermissionHelper.requestAllPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1001)
                    STATUS.DENIED -> PermissionHelper.requestAllPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1001)
                    else -> showOpenSettingDialog(resources.getString(R.string.imagepicker_msg_no_photo_access_permission))

                }
            }
        }
    }

    /**
     * Opens the camera route with a fixed limit of 3 and a "batchScan" source tag; captured images
     * are expected to come back through the shared selectImages list.
     */
    private fun chooseImage() {
        "/Camera/page/CameraActivity".withParam(
                "maxImg" to 3,
                "hideTips" to false,
                "from" to "batchScan"
            ).open()
    }

    private fun showOpenSettingDialog(message: String) {
        // The listener's second argument is 0 for the negative button and 1 for the positive
        // button.
        alertDialog = AlertDialog.Builder(ContextThemeWrapper(this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog))
            .setMessage(message)
            .setNegativeButton(R.string.imagepicker_action_cancel, BatchScanDialogClickListener(this, 0))
            .setPositiveButton(R.string.imagepicker_action_ok, BatchScanDialogClickListener(this, 1))
            .create()

        alertDialog!!.show()
    }
    fun onDialogCancel() {
        // Both dialog outcomes close this screen, so the user returns to the previous page instead
        // of staying without camera access.
        finish()
    }

    fun onDialogOpenSettings() {
        PermissionHelper.openAppSettings(this)
        // The activity finishes right after the settings page opens, so returning from settings
        // does not resume this screen.
        finish()
    }
    //------------ 相机权限结束 ----------------

    private val imageAdapter: ZenviRel by lazy {
        ZenviRel
            .create()
            .register(ImageSelect::class.java, ResourceIds.layout.item_image_choose, DeliveriesTotalLoadInjector(this, 0) as SlimInjector<ImageSelect>)
            .attachTo(mDataBinding.imgRV.apply {
                // With no item animator, the full-list refreshes from updateData and
                // notifyDataSetChanged redraw without change animations.
                itemAnimator = null
                layoutManager = GridLayoutManager(this@BatchScanActivity, 3)
            })
    }

    fun injectImage(select: ImageSelect, injector: IViewInjector) {
        // A slot with neither file nor url shows only the capture icon; any slot with a file or
        // url shows the image instead.
        injector
            .visibility(ResourceIds.id.captureIV, (select.file == null && select.url == null).toVisibility())
            .visibility(ResourceIds.id.imageIV, (select.file != null || select.url != null).toVisibility())
            .with(ResourceIds.id.imageIV, BatchScanImageAction(select, this, 0))
            .with(ResourceIds.id.delIV, BatchScanImageAction(select, this, 1))
            .clicked(ResourceIds.id.parentRL, DeliveryClickListener(0, select, this))
    }

    fun bindPreview(select: ImageSelect, view: ShapeImageView) {
        // A local file takes precedence over a URL when both are set.
        if (select.file != null) {
            Glide.with(this@BatchScanActivity)
                .load(select.file)
                .apply(RequestOptions().centerCrop())
                .into(view)
        } else if (select.url != null) {
            Glide.with(this@BatchScanActivity)
                .load(select.url)
                .apply(RequestOptions().centerCrop())
                .into(view)
        }
    }

    fun bindDelete(select: ImageSelect, view: ImageView) {
        view.visibility = (select.file != null || select.url != null).toVisibility()
        view.onClick {
            // Remove the picture in place; bring back the add slot when it is missing and there is room
            val images = CompleteStopActivity.selectImages.value as MutableList<ImageSelect>
            // The list is edited in place, and reassigning the same instance below still notifies
            // observers.
            images.removeAt(images.indexOf(select))
            // Example with maxImg 3: three photos and no add slot, delete one, two entries remain,
            // 2 < 3, so an add slot is appended to make three entries again.
            if (images.filter { it.isAdd }.isEmpty() && images.size < maxImg) {
                images.add(ImageSelect(isAdd = true))
            }
            CompleteStopActivity.selectImages.value = images
            imageAdapter.notifyDataSetChanged()
        }
    }

    fun onImageClick(select: ImageSelect, v: View?) {
        // An empty slot starts the permission flow, while a filled slot opens the preview.
        if (select.file == null && select.url == null) {
            captureImageWithPermission()
        } else if (v != null) {

            ContentImagePreviewActivity.start(
                v.context, CompleteStopActivity.selectImages.value!!.filter { it.file != null }.map { it.file.toString() }, CompleteStopActivity.selectImages.value!!.indexOf(select)
            )
        }
    }

    override fun initView() {
        core.mainPageInit(this)
        mViewModel.preTitle.set(resources.getString(ResourceIds.string.business_batch_button_title_key))

        onRXEvent(SelectReasonEvent::class.java) {
            selectReason = it.reason.value
            mDataBinding.tvSelect.text = it.reason.title
            mDataBinding.tvSelect.textColor = resources.getColor(com.lib.widget.R.color.black)
            driverNote = it.reason.driverNote
            saveBtnCheck()
        }
        mDataBinding.tvSave.singleClick {
            commitControl()
        }
        mDataBinding.rlSelect.singleClick {
            "/DropoffLocation/page/DropoffLocationActivity".withParam(
                    "isSuccess" to true,
                    "container" to true,
                    "isSign" to false
                ).open()
        }

        // Resets the shared list to a single add slot so photos left over from an earlier screen
        // do not carry over.
        CompleteStopActivity.selectImages.value = mutableListOf(ImageSelect(isAdd = true))
        imageAdapter.updateData(CompleteStopActivity.selectImages.value)
        CompleteStopActivity.selectImages.observe(this, {
            // toList gives the adapter its own copy, and the button state is rechecked on every
            // list change.
            imageAdapter.updateData(it!!.toList())
            saveBtnCheck()
        })

        initData()
    }

    private fun commitControl() {
        val isCanSubmit: Boolean = saveBtnCheck()
        if (!isCanSubmit) {
            return
        }
        val imageUrls = CompleteStopActivity.selectImages.value
        // saveBtnCheck already requires more than one entry, so this mainly stops a null-safe edge
        // case from reaching commitData.
        if (imageUrls != null && imageUrls.size <= 1) {
            return
        }
        commitData()
    }

    private fun commitData() {
        val complioedImageList = CompleteStopActivity.selectImages.value
        complioedImageList?.let {
            val pictureList = complioedImageList
                .filter { it.file != null }
                .map { it.file!!.absolutePath }

            // The TypeToken keeps the List<String> element type for Gson, so allTrackingNums must
            // be a JSON string array.
            val type = object : TypeToken<List<String>>() {}.type
            val tracking_number_list: List<String> =
                Gson().fromJson(allTrackingNums, type)

            val batchScanEntity: BatchScanEntity = BatchScanEntity(
                dispatchId = dispatchId,
                lat = Variables.latitude,
                lon = Variables.longitude,
                podUrls = pictureList,
                dropoffLocation = selectReason!!,
                allTrackingNums = tracking_number_list,
                fakeLocation = if (Variables.latitude == "0.0") true else false,
                optLat = Variables.latitude,
                optLon = Variables.longitude,
                accuracy = Variables.accuracy,
                version = getVersionName(this),
                phoneModel = Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE,
                uploadCacheDate = System.currentTimeMillis().toDayDividerContent().toString(),
                driverNote = driverNote,
            )
            // The HUD shows on Main, the cache write runs on IO, and control returns to Main to
            // dismiss the HUD and finish.
            CoroutineScope(Dispatchers.Main).launch {
                SimpleHUD.show(this@BatchScanActivity)
                try {
                    withContext(Dispatchers.IO) {
                        addBatchScanCache(batchScanEntity)
                    }
                    SimpleHUD.dismiss()
                    // Only a successful write posts RefreshBatchScan, but both outcomes close the
                    // screen.
                    RxBus.defaultBus.post(RefreshBatchScan())
                    finish()
                } catch(e: Exception) {
                    SimpleHUD.dismiss()
                    e.printStackTrace()
                    "save to cache exception:$e".errorTips()
                    finish()
                }
            }
        }
    }

    private fun initData() {
        with(mDataBinding) {
            tvAddress.text = commercialAddress
            // Fills the parcel count into the localized txt_parcels format string.
            tvQuantity.text = String.format(resources.getString(ResourceIds.string.txt_parcels, parcelCount))
            goAddress.singleClick {
                goDestinationWithAddress(this@BatchScanActivity, commercialAddress)
            }
            ivCopy.singleClick {
                commercialAddress.copyToClip(this@BatchScanActivity)
            }
        }

    }

    private fun saveBtnCheck(): Boolean {
        val imageUrls = CompleteStopActivity.selectImages.value
        // The add slot counts as one entry, so size > 1 means at least one real photo; for
        // example, one photo plus the add slot gives size 2, which allows submission.
        val isCanSubmit: Boolean = selectReason != null && imageUrls != null && imageUrls.size > 1

        // Recolours the Save background on every check, and the builder may be null, in which case
        // nothing is repainted.
        mDataBinding.tvSave.shapeDrawableBuilder?.run {
            setSolidColor(if (isCanSubmit) {
                Color.parseColor("#1AA3FF")
            } else {
                Color.parseColor("#A0A3BD")
            })
            intoBackground()
        }

        return isCanSubmit
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both camera request codes end the same way: any grant result accepted by hasGranted
        // opens the camera route.
        if ((requestCode == 1001 || requestCode == 1002) && PermissionHelper.hasGranted(grantResults)) {
            chooseImage()
        }
    }
}
