/*
 * Captures photos by grabbing frames from a CameraX preview, cropping them to an on-screen frame
 * and adding them to CompleteStopActivity.selectImages, a photo list shared with the
 * stop-completion screen; gallery picks go into the same list. setUpCamera fetches the
 * ProcessCameraProvider asynchronously, and bindPreview binds a back-camera Preview and
 * ImageCapture to this activity's lifecycle. onPause, onDestroy and onBackPressed unbind through
 * releaseCamera, and onResume rebinds once a provider exists. A shutter tap reads the PreviewView
 * bitmap on the main thread and crops, compresses and saves it in a background block. It then
 * returns to the main thread, where addImageControl plays a white flash and updates the list. Each
 * list write keeps the real images in order and appends one isAdd placeholder entry while fewer
 * than maxImg are held; reaching the limit stores the current location in
 * CompleteStopActivity.cameraLocation and closes the page.
 */
package com.lib.core.ui.deliveries.camera

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.common.util.concurrent.ListenableFuture
import com.lib.core.R
import com.lib.core.base.activity.mvvm.BaseViewModel
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.saveLocalPhotoIsTrue
import com.lib.core.databinding.ActivityCameraViewBinding
import com.lib.core.entity.Variables
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.resString
import com.lib.core.net.deliveries.entity.CameraLocation
import com.lib.core.net.deliveries.entity.ImageSelect
import com.lib.core.ui.deliveries.CompleteStopActivity
import com.lib.core.utils.file.compressImagesToPrivateStorage
import com.lib.core.utils.file.saveImageToGallery
import com.lib.core.utils.file.saveToFile
import com.lib.core.utils.file.zipBitmap
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.toast.toast
import com.lib.core.widget.toast.errorTips
import com.lib.widget.extensions.and
import com.lib.widget.extensions.ktxRunOnBgSingle
import com.lib.widget.extensions.ktxRunOnUi
import com.lib.widget.extensions.ktxTryRunOnUi
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.toVisibilityReverse
import com.nguyenhoanglam.imagepicker.model.CustomColor
import com.nguyenhoanglam.imagepicker.model.CustomMessage
import com.nguyenhoanglam.imagepicker.model.GridCount
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import com.nguyenhoanglam.imagepicker.model.IndicatorType
import com.nguyenhoanglam.imagepicker.model.RootDirectory
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerLauncher
import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerImagePicker
import java.io.File
import java.util.UUID
import org.jetbrains.anko.onCheckedChange

@Route(path ="/Camera/page/CameraActivity")
class CameraActivity: MVVMActivity<ActivityCameraViewBinding,BaseViewModel>() {

    /**
     * Upper bound on real, non-placeholder images in the shared list. The placeholder rule and the
     * auto-close checks compare against it, and goSelectImg caps gallery picks at maxImg minus the
     * images already held.
     */
    private val maxImg by bindExtra<Int>("maxImg")
    /**
     * When true, initView hides the tips label through toVisibilityReverse.
     */
    private val hideTips by bindExtra<Boolean>("hideTips")
    /**
     * Compared in initView against "pickup" and "unPickup" to swap the tips text; any other value,
     * including none, keeps the layout's own text.
     */
    private val from by bindExtra<String>("from")
    private val REQUEST_CODE_CHOOSE = 1

    /**
     * Built fresh in setUpCamera, set to null by releaseCamera, and replaced by updateFlashMode
     * when it has to rebind; bindPreview will not bind while it is null.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Stays non-null once the first provider future completes, even across releaseCamera, which
     * only unbinds it; onResume and onConfigurationChanged use that to decide whether to rebind.
     */
    var cameraProvider : ProcessCameraProvider? = null
    /**
     * Result of bindToLifecycle; releaseCamera clears it, and updateFlashMode returns early while
     * it is null.
     */
    private var camera: Camera? = null
    private var preview: Preview? = null
    /**
     * Layout region that marks the crop frame; takeLocalLive measures it relative to sfv to decide
     * which part of the preview bitmap to keep.
     */
    private var localPreView: RelativeLayout? = null
    private var sfv: PreviewView? = null
    /**
     * True from the moment a capture starts until the save fails or addImageControl's animation
     * ends, so a second shutter tap in between is dropped.
     */
    var isTakingPhoto = false
    /**
     * Set for 500 ms after a flash toggle has been applied; see the checkbox listener in initView.
     */
    private var isFlashUpdating = false

    // 注册选择图片
    private val launcher: ImagePickerLauncher = registerImagePicker {
        Log.i("zhangsan","did registerImagePicker")
        // Runs with the picker's result list; an empty result leaves the shared list and the page
        // unchanged.
        if (it.isNotEmpty()){
            val list = mutableListOf<Uri>()
            for (im in it){
                list.add(im.uri)
            }
            // Copies the picked images into private storage first, then merges the resulting paths
            // into the shared list in onComplete. onError does nothing, so a failed copy leaves
            // the list and the page as they were.
            compressImagesToPrivateStorage(this, list,onComplete = { paths->
                val value: MutableList<ImageSelect> = CompleteStopActivity.selectImages.value ?: mutableListOf()
                val toMutableList = paths.map {
                    ImageSelect(File(it))
                }
                value.addAll(toMutableList)
                val delData = value.filter {imageSelect->
                    !imageSelect.isAdd
                }.toMutableList()
                value.clear()
                value.addAll(delData)
                if (value.size < maxImg){
                    // Placeholder entries are stripped after appending, and a single one is added
                    // back at the end while under the limit. For example, maxImg 5 with [a, b,
                    // add] plus three picks becomes [a, b, c, d, e], with no placeholder.
                    value.add(ImageSelect(isAdd = true))
                }
                CompleteStopActivity.selectImages.value = value
                val filter = value.filter {
                    !it.isAdd
                }
                if (filter.size == maxImg){
                    // 达到选择上限,直接结束当前页面
                    CompleteStopActivity.cameraLocation.value = CameraLocation(Variables.latitude,Variables.longitude,
                        Variables.accuracy)
                    // With the list full, the current Variables location is published to
                    // CompleteStopActivity.cameraLocation before closing, the same hand-off that
                    // doFinish performs.
                    finish()
                }
            },
                onError = {

                })
        }
    }

    /**
     * Called on the main thread with a saved image path. It plays a 200 ms white fade over the
     * preview as shutter feedback and touches the shared list only when the fade ends, so the list
     * update and any auto-close happen after the flash. isTakingPhoto stays true through the
     * animation and is cleared in the finally block.
     */
    private fun addImageControl(path: String) {
        // 创建白色遮罩动画
        val overlay = mDataBinding.overlayWhiteMask
        // Reset to fully opaque each time, because the end listener leaves the overlay at alpha 0
        // and GONE.
        overlay.alpha = 1f
        overlay.visibility = View.VISIBLE
        
        // 创建渐出动画
        val animator = ObjectAnimator.ofFloat(overlay, "alpha", 1f, 0f)
        animator.duration = 200
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                overlay.visibility = View.GONE
                overlay.alpha = 0f
                
                try {
                    // The shared list starts empty, so it always holds a value here. A failure
                    // shows a toast, and the finally still clears isTakingPhoto.
                    val value: MutableList<ImageSelect> = CompleteStopActivity.selectImages.value!!
                    // Drops the placeholder before appending the new photo, so the photo lands
                    // after the earlier ones and the placeholder, if kept, stays last. For
                    // example, maxImg 3 with [a, add] becomes [a, b, add].
                    val deleteData: MutableList<ImageSelect> = value.filter { imageSelect ->
                        !imageSelect.isAdd
                    }.toMutableList()
                    deleteData.add(ImageSelect(File(path)))
                    
                    if (deleteData.size < maxImg){
                        deleteData.add(ImageSelect(isAdd = true))
                    }
                    
                    // Publishing through value triggers the observer registered in initTakeNums,
                    // which refreshes the counter label.
                    CompleteStopActivity.selectImages.value = deleteData
                    val filter = deleteData.filter {
                        !it.isAdd
                    }
                    
                    if (maxImg == 4 && filter.size == 3) {
                        doFinish()
                    } else if (filter.size == maxImg){
                        // 达到选择上限,直接结束当前页面
                        doFinish()
                    }
                } catch (e: Exception) {
                    CoreLog.e("CameraActivity", "Error adding image: ${e.message}", e)
                    "Failed to add image".toast()
                } finally {
                    // 无论成功还是失败，都要重置拍照状态
                    isTakingPhoto = false
                }
            }
        })
        animator.start()
    }

    /**
     * Stores the latest Variables latitude, longitude and accuracy in
     * CompleteStopActivity.cameraLocation, then closes; the value is written before finish so it
     * is in place before this activity goes away.
     */
    fun doFinish() {
        CompleteStopActivity.cameraLocation.value = CameraLocation(Variables.latitude,Variables.longitude,
            Variables.accuracy)
        finish()
    }

    /**
     * Starts the camera and wires the shutter, flash checkbox, gallery button and image counter.
     * setUpCamera runs here once; later rebinds come from onResume and onConfigurationChanged.
     */
    override fun initView() {
        localPreView = findViewById(R.id.localPreView)
        sfv = findViewById(R.id.sfv)
        mViewModel.preTitle.set(resources.getString(R.string.phone_title_key))
        setUpCamera(sfv)
        mDataBinding.tips.visibility = hideTips.toVisibilityReverse()
        if (from == "pickup" || from == "unPickup"){
            mDataBinding.tips.text = resources.getString(R.string.txt_pickup_camera_tip)
        }
        // 照像
        mDataBinding.rlTake.singleClick {
            // 防止重复点击
            if (!isTakingPhoto) {
                // Together with singleClick, the isTakingPhoto check keeps overlapping captures
                // from starting; takeLocalLive checks the flag again.
                takeLocalLive()
            }
        }
        
        // 查看灯的打开关闭状态
        mDataBinding.cbFlash.onCheckedChange {_,isChecked->
            // 防止频繁调用
            if (!isFlashUpdating) {
                // Toggles in the next 500 ms are not passed to the camera straight away; the
                // checkbox state is applied once the window ends.
                isFlashUpdating = true
                // The first toggle of a window reaches the camera at once.
                updateFlashMode(isChecked)
                // 延迟重置状态，防止快速连续点击
                Handler(Looper.getMainLooper()).postDelayed({
                    // Clearing the flag first lets the next toggle open a new window. If the box
                    // was toggled back during the window, this call undoes the first change.
                    isFlashUpdating = false
                    updateFlashMode(mDataBinding.cbFlash.isChecked)
                }, 500)
            }
        }
        // 点击跳转相册
        mDataBinding.goSelect.singleClick {
            // READ_MEDIA_IMAGES exists from API 33 (TIRAMISU); older versions check
            // READ_EXTERNAL_STORAGE. Without the grant, the click only requests it, and request
            // code 100 routes the answer to onRequestPermissionsResult, which opens the picker on
            // success.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13+ 使用新权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_MEDIA_IMAGES),100)
                    return@singleClick
                }
            } else {
                // Android 12 及以下使用旧权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),100)
                    return@singleClick
                }
            }
            // 权限已授予，进入相册
            goSelectImg()
        }
        // 监听选择图片的数量
        initTakeNums()
    }

    /**
     * Shows the count of real images against maxImg, for example "2 /5". It sets the label once
     * from the current value, then again on every list change through an observer tied to this
     * activity's lifecycle.
     */
    private fun initTakeNums() {
        // Placeholder entries with isAdd are excluded, and a null list counts as 0.
        var nums = CompleteStopActivity.selectImages.value?.filter { !it.isAdd }?.size ?: 0
        mDataBinding.tvPicNums.text = String.format(R.string.txt_num_take.resString(),"$nums /$maxImg")
        CompleteStopActivity.selectImages.observe(this){it: MutableList<ImageSelect>? ->
            nums = it?.filter { !it.isAdd }?.size ?: 0
            mDataBinding.tvPicNums.text = String.format(R.string.txt_num_take.resString(),"$nums /$maxImg")
        }
    }

    /**
     * Opens the multi-select picker limited to the free slots; maxImg 5 with 2 images already held
     * allows 3. If the list is already full, the limit passed is 0. Results come back through
     * launcher.
     */
    private fun goSelectImg() {
        val value: MutableList<ImageSelect> = CompleteStopActivity.selectImages.value ?: mutableListOf()
        val filter = value.filter {
            !it.isAdd
        }.toMutableList()
        val config = ImagePickerConfig(
            isMultipleMode = true,
            isShowCamera = false,
            // 图片选择上限
            maxSize = (maxImg - filter.size),
            indicatorType = IndicatorType.NUMBER,
            rootDirectory = RootDirectory.DCIM,
            subDirectory = "Image Picker",
            gridCount = GridCount(3,5),
            folderGridCount = GridCount(2,4),
            customColor = CustomColor("#000000","#000000", "#212121","#FFFFFF","#FFFFFF"),
            customMessage = CustomMessage(
                getString(R.string.camera_reach_limit_size,maxImg - filter.size),
                noImage = getString(R.string.camera_no_image),
                noPhotoAccessPermission = getString(R.string.camera_no_photo_access_permission),
                noCameraPermission = getString(R.string.camera_no_camera_permission)),
        )
        launcher.launch(config)
    }

    /**
     * Rebinds after onPause unbound the camera. This is skipped while cameraProvider is still
     * null, that is, before the first provider future has completed, so the setup started in
     * initView is not repeated on the first resume.
     */
    override fun onResume() {
        super.onResume()
        if (cameraProvider  != null){
            setUpCamera(sfv)
        }
    }

    /**
     * Turns the torch off and unbinds every use case whenever the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        releaseCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseCamera()
    }

    /**
     * When this callback runs, the camera is rebound so the preview surface is attached again
     * under the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (cameraProvider  != null){
            setUpCamera(sfv)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            val list = data!!.getStringArrayListExtra("extra_result_selection_path")!!
            val selectList = list.map {
                ImageSelect(File(it))
            }
            val value: MutableList<ImageSelect> = CompleteStopActivity.selectImages.value ?: mutableListOf()
            value.addAll(selectList)
            val filter = value.filter {
                !it.isAdd
            }.toMutableList()
            value.clear()
            value.addAll(filter)
            if (value.size < maxImg){
                value.add(ImageSelect(isAdd = true))
            }
            CompleteStopActivity.selectImages.value = value
            CompleteStopActivity.cameraLocation.value = CameraLocation(Variables.latitude, Variables.longitude,
                Variables.accuracy)
            finish()
        }
    }

    /**
     * Handles the answer to the gallery permission request made with code 100; only the first
     * result is checked, because each request asks for a single permission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            // 相册读取权限
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goSelectImg()
            } else {
               "Please grant image access permissions, otherwise you will not be able to select images".errorTips()
            }
        }
    }


   /**
    * releaseCamera also runs in onPause and onDestroy; a repeated call only unbinds again and
    * clears fields that are already null.
    */
   override fun onBackPressed() {
       // 确保在返回时释放相机资源
       releaseCamera()
       super.onBackPressed()
   }

    /**
     * 获取图片保存的绝对路径
     */
    fun getImageLocalPath(): String{
        // Builds a file path in the app's private temp_images folder, shaped like
        // <filesDir>/temp_images/complete_<millis>_<8 chars>.jpg. The first 8 UUID characters next
        // to the timestamp make a clash within the same millisecond unlikely. The folder is
        // created if missing; nothing here writes the file.
        val imageNo = UUID.randomUUID().toString().substring(0,8)

        val storageDir = File(filesDir, "temp_images")
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }

        val fileName = "complete_${System.currentTimeMillis()}_$imageNo.jpg"
        return "${storageDir.absolutePath}${File.separator}$fileName"
    }

    /**
     * 设置相机
     */
    private fun setUpCamera(view: PreviewView?) {
        // Releases first so that old use cases are unbound, then creates an ImageCapture with
        // flash off before requesting the provider. bindPreview needs that ImageCapture and
        // returns without binding if releaseCamera has cleared it again before the listener runs,
        // as when onPause comes first.
        try {
            // 释放之前的相机资源
            releaseCamera()
            
            // image capture 先创建吧
            imageCapture = ImageCapture.Builder().setFlashMode(ImageCapture.FLASH_MODE_OFF).build()
            val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> =
                ProcessCameraProvider.getInstance(this)
            // The listener runs on the main executor once ProcessCameraProvider.getInstance
            // completes; the provider is stored so later lifecycle callbacks can rebind without
            // waiting again.
            cameraProviderFuture.addListener(
                {
                    try {
                        ktxTryRunOnUi {
                            cameraProvider = cameraProviderFuture.get()
                            Unit.and {
                                bindPreview(cameraProvider!!, view)
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("CameraActivity", "Error setting up camera: ${e.message}", e)
                        // 发生错误时尝试清理资源
                        try {
                            releaseCamera()
                        } catch (recoveryException: Exception) {
                            Log.e("CameraActivity", "Error during camera recovery: ${recoveryException.message}", recoveryException)
                        }
                    }
                },
                ContextCompat.getMainExecutor(this)
            )
        } catch (e: Exception) {
            Log.e("CameraActivity", "Error in setUpCamera: ${e.message}", e)
        }
    }

    /**
     * 裁切相机
     */
    private fun takeLocalLive() {
        // 如果正在拍照，忽略新的请求
        if (isTakingPhoto) {
            CoreLog.w("CameraActivity", "Photo is being taken, ignoring new request")
            return
        }
        
        // 设置拍照状态
        isTakingPhoto = true
        
        // View lookups, measurements and the PreviewView bitmap are all read here on the main
        // thread. The background block receives only the bitmap copy and plain numbers.
        try {
            // 提前获取必要的引用
            val previewView = sfv
            val viewGroup = localPreView
            
            // 检查预览视图是否存在
            if (previewView == null) {
                CoreLog.e("CameraActivity", "PreviewView is null")
                // Each early return clears isTakingPhoto itself, since no save will follow to
                // clear it.
                isTakingPhoto = false
                "Camera preview not available".toast()
                return
            }
            
            // PreviewView.bitmap is null while no preview frame is displayed, for example before
            // binding completes.
            val bitmap = previewView.bitmap
            if (bitmap == null) {
                CoreLog.e("CameraActivity", "Bitmap is null")
                isTakingPhoto = false
                "Failed to capture image".toast()
                return
            }
            
            // 获取视图位置信息
            val viewLocation = IntArray(2)
            // Converts the frame's screen position into coordinates relative to the preview's
            // top-left corner; a frame at (40, 300) over a preview at (0, 200) gives (40, 100).
            // With localPreView null, the array stays (0, 0) minus the preview position, and the
            // zero width below sends processing to the uncropped fallback.
            viewGroup?.getLocationOnScreen(viewLocation)
            val previewLocation = IntArray(2)
            previewView.getLocationOnScreen(previewLocation)
            viewLocation[0] -= previewLocation[0]
            viewLocation[1] -= previewLocation[1]
            
            // 获取视图尺寸
            val viewWidth = viewGroup?.width ?: 0
            val viewHeight = viewGroup?.height ?: 0
            
            // 获取预览视图尺寸
            val previewWidth = previewView.width
            val previewHeight = previewView.height
            
            // 创建 bitmap 的副本，失败时使用原图
            val bitmapCopy = try {
                // Gives the background block its own bitmap. If createBitmap returns the source
                // object itself, isUsingCopiedBitmap below is false and the recycle steps leave it
                // alone.
                val copy = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height)
                CoreLog.d("CameraActivity", "Bitmap copied successfully: ${copy.width}x${copy.height}")
                copy
            } catch (e: Exception) {
                CoreLog.e("CameraActivity", "Failed to copy bitmap: ${e.message}, using original bitmap", e)
                bitmap
            }

            // 是否保存到系统相册
            val isSystemCache = saveLocalPhotoIsTrue()
            val isUsingCopiedBitmap = bitmapCopy != bitmap
            CoreLog.i("CameraActivity", "Bitmap captured: ${bitmap.width}x${bitmap.height}, view: ${viewWidth}x${viewHeight}, preview: ${previewWidth}x${previewHeight}, isCopied: $isUsingCopiedBitmap")
            
            // 在后台线程中处理图片，使用拷贝的 bitmap
            ktxRunOnBgSingle {
                // Any failure in processing or saving lands in the catch below, which recycles the
                // copy and clears isTakingPhoto on the main thread.
                try {
                    // 处理图片 - 使用拷贝的 bitmap
                    val finalFile: Bitmap = processBitmapInBackground(bitmapCopy, viewLocation, viewWidth, viewHeight, previewWidth, previewHeight) ?: throw Exception("Failed to process bitmap")
                    
                    // 在后台线程中保存到本地相册或内部存储
                    val location: String? = if (isSystemCache) {
                        // When saveLocalPhotoIsTrue was set, the crop goes to the system gallery
                        // under a name without extension, and saveImageToGallery's return value is
                        // used as the location; a null or empty result counts as a failed save
                        // below.
                        val imageNo = UUID.randomUUID().toString().substring(0, 8)
                        val fileName = "complete_${System.currentTimeMillis()}_$imageNo"
                        // 传入 this(activity) 作为 context
                        finalFile.saveImageToGallery(this,fileName)
                    } else {
                        // Otherwise the crop is written to the private path from
                        // getImageLocalPath, and that path becomes the location once saveToFile
                        // finishes.
                        val path = getImageLocalPath()
                        CoreLog.i("cameraActivity", "imageLocalPath:$path")
                        finalFile.saveToFile(path)
                        path
                    }
                    
                    // 回收图片资源
                    try {
                        // The processed result is recycled only when it is a separate object from
                        // the copy. processBitmapInBackground can return the copy itself when
                        // zipBitmap yields null, and the copy is then freed by the next check.
                        if (finalFile != bitmapCopy && !finalFile.isRecycled) {
                            finalFile.recycle()
                            CoreLog.d("CameraActivity", "Recycled processed bitmap")
                        }
                        // 回收拷贝的 bitmap
                        if (isUsingCopiedBitmap && !bitmapCopy.isRecycled) {
                            bitmapCopy.recycle()
                            CoreLog.d("CameraActivity", "Recycled bitmap copy")
                        }
                    } catch (e: Exception) {
                        CoreLog.e("CameraActivity", "Error recycling bitmap: ${e.message}", e)
                    }
                    
                    // 在主线程中更新UI
                    ktxRunOnUi {
                        // A successful save keeps isTakingPhoto set until addImageControl's
                        // animation ends; only the failed branch clears it here.
                        if (location.isNullOrEmpty()) {
                            "save failed".toast()
                            isTakingPhoto = false
                        } else {
                            addImageControl(location)
                        }
                    }
                } catch (e: Exception) {
                    CoreLog.e("CameraActivity", "Error processing/saving image: ${e.message}", e)
                    e.printStackTrace()
                    
                    // 确保资源被回收
                    try {
                        // 回收拷贝的 bitmap
                        if (isUsingCopiedBitmap && !bitmapCopy.isRecycled) {
                            bitmapCopy.recycle()
                        }
                    } catch (recycleException: Exception) {
                        CoreLog.e("CameraActivity", "Error recycling bitmap in exception handler: ${recycleException.message}", recycleException)
                    }
                    
                    ktxRunOnUi {
                        "save failed: ${e.message}".toast()
                        isTakingPhoto = false
                    }
                }
            }
        } catch (e: Exception) {
            // Catches failures raised before the background block starts, such as measurement
            // errors; failures inside the block are handled there.
            CoreLog.e("CameraActivity", "Error in takeLocalLive: ${e.message}", e)
            e.printStackTrace()
            isTakingPhoto = false
            "Failed to take photo: ${e.message}".toast()
        }
    }

    /**
     * 在后台线程中处理bitmap裁剪
     */
    private fun processBitmapInBackground(
        originalBitmap: Bitmap,
        viewLocation: IntArray,
        viewWidth: Int,
        viewHeight: Int,
        previewWidth: Int,
        previewHeight: Int
    ): Bitmap? {
        // Maps the frame rectangle from preview-view pixels to bitmap pixels by the per-axis ratio
        // of bitmap size to view size, crops to it, and passes the crop through zipBitmap(…, 200).
        // Invalid sizes, an out-of-range crop or an exception all fall back to the whole bitmap
        // passed through zipBitmap. The method returns null only when that fallback also throws.
        return try {
            val bitmapWidth = originalBitmap.width
            val bitmapHeight = originalBitmap.height
            
            CoreLog.d("CameraActivity", "Processing bitmap: ${bitmapWidth}x${bitmapHeight}, view: ${viewWidth}x${viewHeight}, preview: ${previewWidth}x${previewHeight}")
            
            // 确保预览视图和视图有效
            if (viewWidth <= 0 || viewHeight <= 0 || previewWidth <= 0 || previewHeight <= 0 || viewLocation.isEmpty()) {
                // A zero width or height, such as from a missing localPreView or a view not yet
                // laid out, skips cropping.
                CoreLog.w("CameraActivity", "Invalid view/preview dimensions, using original bitmap")
                return zipBitmap(originalBitmap, 200) ?: originalBitmap
            }
            
            // 计算缩放比例
            val scaleX = bitmapWidth.toFloat() / previewWidth
            val scaleY = bitmapHeight.toFloat() / previewHeight
            
            // 计算裁切区域
            val cropX = (viewLocation[0] * scaleX).toInt().coerceIn(0, bitmapWidth - 1)
            val cropY = (viewLocation[1] * scaleY).toInt().coerceIn(0, bitmapHeight - 1)
            val cropWidth = (viewWidth * scaleX).toInt().coerceAtMost(bitmapWidth - cropX).coerceIn(1, bitmapWidth)
            val cropHeight = (viewHeight * scaleY).toInt().coerceAtMost(bitmapHeight - cropY).coerceIn(1, bitmapHeight)
            
            CoreLog.d("CameraActivity", "Crop parameters: x=$cropX, y=$cropY, width=$cropWidth, height=$cropHeight, scale: $scaleX x $scaleY")
            
            // 检查裁切参数是否有效
            if (cropX < 0 || cropY < 0 || cropWidth <= 0 || cropHeight <= 0 || 
                cropX + cropWidth > bitmapWidth || cropY + cropHeight > bitmapHeight) {
                CoreLog.w("CameraActivity", "Invalid crop parameters, using original bitmap")
                return zipBitmap(originalBitmap, 200) ?: originalBitmap
            }
            
            // 创建裁切后的bitmap
            val croppedBitmap = Bitmap.createBitmap(
                originalBitmap,
                cropX,
                cropY,
                cropWidth,
                cropHeight
            )
            
            // 压缩bitmap
            val finalBitmap = zipBitmap(croppedBitmap, 200) ?: croppedBitmap
            
            // 如果裁切后的图片不再需要，回收内存
            if (finalBitmap != croppedBitmap && !croppedBitmap.isRecycled) {
                // The uncompressed crop is freed only when zipBitmap produced a different object;
                // otherwise that object is the result.
                croppedBitmap.recycle()
            }
            
            CoreLog.d("CameraActivity", "Bitmap processed successfully: ${finalBitmap.width}x${finalBitmap.height}")
            finalBitmap
            
        } catch (e: Exception) {
            CoreLog.e("CameraActivity", "Error processing bitmap: ${e.message}", e)
            e.printStackTrace()
            // 出错时尝试返回压缩后的原图
            try {
                zipBitmap(originalBitmap, 200) ?: originalBitmap
            } catch (fallbackException: Exception) {
                CoreLog.e("CameraActivity", "Error in fallback bitmap processing: ${fallbackException.message}", fallbackException)
                null
            }
        }
    }

    /**
     * 按localView在预览中的位置裁切预览bitmap，参数无效时退回安全裁切
     */
    private fun cropByPreviewView(
        pv: PreviewView?,
        localView: ViewGroup?,
        maxKB: Int? = 200,
        orientationDegree: Int = 0,
        forceDeviation: Int = 0,
        error: () -> Unit = {},
        success: (Bitmap) -> Unit = {}
    ) {
        // 添加空值检查
        if (pv == null) {
            Log.e("CameraActivity", "PreviewView is null")
            error()
            return
        }
        
        val bitmap = pv.bitmap
        if (bitmap == null) {
            Log.e("CameraActivity", "Bitmap is null")
            error()
            return
        }
        
        try {
            // 添加bitmap尺寸验证
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            
            Log.d("CameraActivity", "Original bitmap size: ${bitmapWidth}x${bitmapHeight}")
            
            // 获取视图位置和尺寸
            val viewLocation = IntArray(2)
            localView?.getLocationOnScreen(viewLocation)
            
            // 转换坐标：从屏幕坐标到bitmap坐标
            val (x, y) = if (forceDeviation > 0) {
                // 处理强制偏差
                val actualY = (bitmapHeight - forceDeviation) / 2
                convertScreenToBitmapCoordinates(viewLocation[0], actualY, pv, bitmap)
            } else {
                convertScreenToBitmapCoordinates(viewLocation[0], viewLocation[1], pv, bitmap)
            }
            
            // 计算裁切尺寸，确保不超出bitmap边界
            val cropWidth = localView?.width.let { width ->
                (width ?: 0).coerceAtMost(bitmapWidth - x)
            }.coerceIn(1, bitmapWidth)
            
            val cropHeight = localView?.height.let { height ->
                (height ?: 0).coerceAtMost(bitmapHeight - y)
            }.coerceIn(1, bitmapHeight)
            
            Log.d("CameraActivity", "Crop parameters: x=$x, y=$y, width=$cropWidth, height=$cropHeight")
            Log.d("CameraActivity", "View location: ${viewLocation[0]}, ${viewLocation[1]}")
            Log.d("CameraActivity", "View size: ${localView?.width}x${localView?.height}")
            
            // 验证裁切参数
            if (!validateCropParameters(x, y, cropWidth, cropHeight, bitmapWidth, bitmapHeight)) {
                Log.e("CameraActivity", "Invalid crop parameters: x=$x, y=$y, width=$cropWidth, height=$cropHeight, bitmap=${bitmapWidth}x${bitmapHeight}")
                Log.w("CameraActivity", "Falling back to safe crop method")
                safeCropBitmap(bitmap, localView, maxKB, orientationDegree, error, success)
                return
            }
            
            // 确保裁切区域有效
            if (cropWidth <= 0 || cropHeight <= 0) {
                Log.w("CameraActivity", "Crop area too small, using original bitmap")
                bitmap?.apply {
                    if (maxKB != null) {
                        zipBitmap(bitmap, maxKB)?.run(success)?: error()
                    } else {
                        success(bitmap)
                    }
                }
                return
            }
            
            val matrix = Matrix().apply {
                setRotate(orientationDegree.toFloat(), cropWidth / 2f, cropHeight / 2f)
            }
            
            val newBitmap = Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight, matrix, true)
            
            if (maxKB != null) {
                zipBitmap(newBitmap,maxKB)?.run { success(this) }?: error()
            } else {
                success(newBitmap)
            }
        } catch (e: Exception) {
            Log.e("CameraActivity", "Error in cropByPreviewView: ${e.message}", e)
            // 发生异常时，尝试使用安全的裁切方法
            Log.w("CameraActivity", "Falling back to safe crop method due to exception")
            safeCropBitmap(bitmap, localView, maxKB, orientationDegree, error, success)
        }
    }

    /**
     * 将屏幕坐标转换为bitmap坐标
     */
    private fun convertScreenToBitmapCoordinates(
        screenX: Int, 
        screenY: Int, 
        previewView: PreviewView, 
        bitmap: Bitmap
    ): Pair<Int, Int> {
        try {
            // 获取预览视图的尺寸
            val previewWidth = previewView.width
            val previewHeight = previewView.height
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            
            if (previewWidth <= 0 || previewHeight <= 0) {
                Log.w("CameraActivity", "Invalid preview dimensions, using center coordinates")
                return Pair(bitmapWidth / 2, bitmapHeight / 2)
            }
            
            // 计算缩放比例
            val scaleX = bitmapWidth.toFloat() / previewWidth
            val scaleY = bitmapHeight.toFloat() / previewHeight
            
            // 转换坐标
            val bitmapX = (screenX * scaleX).toInt().coerceIn(0, bitmapWidth - 1)
            val bitmapY = (screenY * scaleY).toInt().coerceIn(0, bitmapHeight - 1)
            
            Log.d("CameraActivity", "Coordinate conversion: screen($screenX, $screenY) -> bitmap($bitmapX, $bitmapY)")
            Log.d("CameraActivity", "Scale factors: scaleX=$scaleX, scaleY=$scaleY")
            
            return Pair(bitmapX, bitmapY)
            
        } catch (e: Exception) {
            Log.e("CameraActivity", "Error converting coordinates: ${e.message}", e)
            return Pair(bitmap.width / 2, bitmap.height / 2)
        }
    }

    /**
     * 验证裁切参数是否有效
     */
    private fun validateCropParameters(
        x: Int, y: Int, width: Int, height: Int, 
        bitmapWidth: Int, bitmapHeight: Int
    ): Boolean {
        return x >= 0 && 
               y >= 0 && 
               width > 0 && 
               height > 0 && 
               x + width <= bitmapWidth && 
               y + height <= bitmapHeight
    }

    /**
     * 安全的bitmap裁切方法，带有完整的参数验证
     */
    private fun safeCropBitmap(
        originalBitmap: Bitmap,
        localView: ViewGroup?,
        maxKB: Int? = 200,
        orientationDegree: Int = 0,
        error: () -> Unit = {},
        success: (Bitmap) -> Unit = {}
    ) {
        try {
            val bitmapWidth = originalBitmap.width
            val bitmapHeight = originalBitmap.height
            
            Log.d("CameraActivity", "Safe crop - Original bitmap size: ${bitmapWidth}x${bitmapHeight}")
            
            // 如果localView无效，直接使用原图
            if (localView == null || localView.width <= 0 || localView.height <= 0) {
                Log.w("CameraActivity", "Safe crop - Invalid viewGroup, using original bitmap")
                if (maxKB != null) {
                    zipBitmap(originalBitmap, maxKB)?.run(success) ?: error()
                } else {
                    success(originalBitmap)
                }
                return
            }
            
            // 使用安全的裁切参数
            val safeWidth = localView.width.coerceAtMost(bitmapWidth)
            val safeHeight = localView.height.coerceAtMost(bitmapHeight)
            val safeX = (bitmapWidth - safeWidth) / 2
            val safeY = (bitmapHeight - safeHeight) / 2
            
            Log.d("CameraActivity", "Safe crop - Safe parameters: x=$safeX, y=$safeY, width=$safeWidth, height=$safeHeight")
            
            val matrix = Matrix().apply {
                setRotate(orientationDegree.toFloat(), safeWidth / 2f, safeHeight / 2f)
            }
            
            val newBitmap = Bitmap.createBitmap(originalBitmap, safeX, safeY, safeWidth, safeHeight, matrix, true)
            
            if (maxKB != null) {
                zipBitmap(newBitmap, maxKB)?.run(success) ?: error()
            } else {
                success(newBitmap)
            }
            
        } catch (e: Exception) {
            Log.e("CameraActivity", "Safe crop failed: ${e.message}", e)
            // 最后的fallback：使用原图
            try {
                if (maxKB != null) {
                    zipBitmap(originalBitmap, maxKB)?.run(success) ?: error()
                } else {
                    success(originalBitmap)
                }
            } catch (fallbackException: Exception) {
                Log.e("CameraActivity", "Fallback also failed: ${fallbackException.message}", fallbackException)
                error()
            }
        }
    }

    /**
     * 释放相机资源
     */
    private fun releaseCamera() {
        // Turns the torch off while the camera reference still exists, clears the use-case
        // references and unbinds everything from the provider. The provider itself is kept so
        // onResume can rebind. Exceptions are logged and swallowed, so the lifecycle methods and
        // error paths that call this carry on.
        try {
            // 先尝试关闭闪光灯
            camera?.cameraControl?.enableTorch(false)
            
            // 清理相机对象
            camera = null
            preview = null
            imageCapture = null
            
            // 安全地解绑相机提供者
            cameraProvider?.unbindAll()
            
            Log.i("CameraActivity", "Camera resources released successfully")
        } catch (e: Exception) {
            Log.e("CameraActivity", "Error releasing camera resources: ${e.message}", e)
        }
    }

    /**
     * 绑定到生命周期
     */
    private fun bindPreview(cameraProvider: ProcessCameraProvider, previewView: PreviewView?) {
        // Binds a new Preview and the current ImageCapture to the back camera under this
        // activity's lifecycle. unbindAll runs first so only these two use cases stay bound. The
        // surface provider is attached after binding so frames reach previewView; a null view
        // leaves the preview without a surface.
        try {
            // 确保先解绑之前的资源
            cameraProvider.unbindAll()
            
            // 创建预览用例
            val newPreview = Preview.Builder().build()
            preview = newPreview
            
            // 确保imageCapture不为空
            val currentImageCapture = imageCapture
            // Null when releaseCamera ran after setUpCamera built it but before the provider
            // listener fired; binding is skipped in that case.
            if (currentImageCapture == null) {
                Log.e("CameraActivity", "ImageCapture is null, cannot bind preview")
                return
            }
            
            // 绑定到生命周期
            camera = cameraProvider.bindToLifecycle(
                this,
                CameraSelector.DEFAULT_BACK_CAMERA,
                newPreview,
                currentImageCapture
            )
            
            // 设置预览视图
            preview?.setSurfaceProvider(previewView?.surfaceProvider)
            
            Log.i("CameraActivity", "Camera preview bound successfully")
        } catch (e: Exception) {
            // Binding errors, such as no matching back camera, end in releaseCamera, which leaves
            // camera null so later flash updates return early.
            Log.e("CameraActivity", "Error binding camera preview: ${e.message}", e)
            // 尝试清理资源
            try {
                releaseCamera()
            } catch (recoveryException: Exception) {
                Log.e("CameraActivity", "Error during preview binding recovery: ${recoveryException.message}", recoveryException)
            }
        }
    }

    /**
     * 统一的闪光灯控制方法
     */
    private fun updateFlashMode(isEnabled: Boolean) {
        // Tries three ways in turn and stops at the first that completes without throwing: the
        // torch through cameraControl, then the ImageCapture flash mode, then a full rebind with a
        // new ImageCapture built for the requested mode. enableTorch returns a future that is not
        // awaited, so success here only means the call did not throw.
        try {
            // 首先检查相机是否可用
            if (camera == null || cameraProvider == null) {
                Log.w("CameraActivity", "Camera not available for flash mode update")
                return
            }
            
            // 检查设备是否支持闪光灯
            if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                Log.w("CameraActivity", "Device doesn't support flash")
                return
            }
            
            // 方法1: 优先使用相机控制器切换闪光灯
            var success = false
            camera?.let { targetCamera ->
                try {
                    targetCamera.cameraControl.enableTorch(isEnabled)
                    Log.i("CameraActivity", "Flash mode updated via camera control: ${if (isEnabled) "ON" else "OFF"}")
                    success = true
                } catch (e: Exception) {
                    Log.w("CameraActivity", "Camera control failed, trying ImageCapture method", e)
                }
            }
            
            // 如果相机控制失败，尝试使用ImageCapture
            if (!success) {
                // Reached only when the enableTorch call threw.
                try {
                    // 直接更新ImageCapture的属性
                    imageCapture?.let { capture ->
                        // 更新ImageCapture的闪光灯模式
                        capture.flashMode = if (isEnabled) 
                            ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
                        Log.i("CameraActivity", "Flash mode updated via ImageCapture property: ${if (isEnabled) "ON" else "OFF"}")
                        success = true
                    }
                } catch (e: Exception) {
                    Log.w("CameraActivity", "ImageCapture property update failed, recreating ImageCapture", e)
                }
            }
            
            // 如果所有方法都失败，重新创建ImageCapture
            if (!success) {
                Log.w("CameraActivity", "All methods failed, recreating ImageCapture")
                // The new ImageCapture is stored only after bindToLifecycle returns, so a failed
                // rebind keeps the previous reference. A new Preview is attached to sfv so the
                // live view continues after the rebind.
                try {
                    // 重新创建ImageCapture
                    val capture = ImageCapture.Builder()
                        .setFlashMode(if (isEnabled) 
                            ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF)
                        .build()
                    
                    // 重新绑定相机
                    cameraProvider?.let { provider ->
                        provider.unbindAll()
                        val newPreview = Preview.Builder().build()
                        preview = newPreview
                        camera = provider.bindToLifecycle(
                            this,
                            CameraSelector.DEFAULT_BACK_CAMERA,
                            newPreview,
                            capture
                        )
                        preview?.setSurfaceProvider(sfv?.surfaceProvider)
                        // 绑定成功后再替换ImageCapture
                        imageCapture = capture
                        
                        Log.i("CameraActivity", "Flash mode updated via ImageCapture recreation: ${if (isEnabled) "ON" else "OFF"}")
                    }
                } catch (e: Exception) {
                    Log.e("CameraActivity", "Failed to recreate ImageCapture for flash mode update", e)
                }
            }
            
        } catch (e: Exception) {
            Log.e("CameraActivity", "Failed to update flash mode", e)
            // 只记录错误
        }
    }
}
