/*
 * Collects a problem description and up to four optional photos, uploads each photo, then posts
 * the resulting URLs together with the description. Selected photos live in the shared
 * `selectImages` holder as `ImageSelect` items; an item with `isAdd` set is the trailing "add"
 * tile, and it is present only while fewer than `maxImg` real images exist. Tapping the add tile
 * runs `chooseImage`, which checks the image limit and permission before calling `goSelectImg`.
 * The picker result is compressed into private storage and appended to the holder, whose observer
 * redraws the grid. Submitting shows a HUD, uploads the files, calls `Net.feedback` and, on
 * success, deletes the compressed copies, resets the holder and swaps the form for the success
 * layout.
 */
package com.lib.core.ui.feedback

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.ContextThemeWrapper
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.hjq.shape.view.ShapeImageView
import com.lib.core.R
import com.lib.core.base.activity.mvvm.BaseViewModel
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.base.net.NetResult
import com.lib.core.core
import com.lib.core.databinding.ActivityFeedbackBinding
import com.lib.core.extensions.isNotNull
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.toastOnError
import com.lib.core.net.Net
import com.lib.core.net.deliveries.entity.ImageSelect
import com.lib.core.net.entity.UploadFile
import com.lib.core.ui.deliveries.CompleteStopActivity
import com.lib.core.ui.deliveries.camera.ContentImagePreviewActivity
import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.file.cleanupPrivateImages
import com.lib.core.utils.file.compressImagesToPrivateStorage
import com.lib.core.utils.log.CoreLog
import com.lib.core.widget.toast.errorTips
import com.lib.widget.extensions.gone
import com.lib.widget.extensions.onClick
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.toVisibility
import com.lib.widget.extensions.visible
import com.nguyenhoanglam.imagepicker.helper.PermissionHelper
import com.nguyenhoanglam.imagepicker.model.CustomColor
import com.nguyenhoanglam.imagepicker.model.CustomMessage
import com.nguyenhoanglam.imagepicker.model.GridCount
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import com.nguyenhoanglam.imagepicker.model.IndicatorType
import com.nguyenhoanglam.imagepicker.model.RootDirectory
import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerImagePicker
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import io.reactivex.Observable
import io.reactivex.rxkotlin.toObservable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.trello.rxlifecycle3.android.ActivityEvent
import java.io.File
import org.jetbrains.anko.textColor
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector
import androidx.appcompat.R as AppCompatR
import com.nguyenhoanglam.imagepicker.R as ImagePickerR

/**
 * Feedback页面
 * 提交用户反馈，包含问题描述和图片上传
 */
@Route(path = "/Feedback/page/FeedbackActivity")
class FeedbackActivity : MVVMActivity<ActivityFeedbackBinding, BaseViewModel>() {

    companion object {
        /**
         * The same holder object that `CompleteStopActivity` exposes, so the list outlives this
         * activity. This is why `initView` seeds it only when it is empty, and why a successful
         * submit resets it to a lone add tile.
         */
        val selectImages = CompleteStopActivity.selectImages
    }

    private var alertDialog: AlertDialog? = null
    /**
     * Limit on real images only; the add tile is never counted toward it.
     */
    private val maxImg = 4
    
    // 描述字数限制
    private val minDescriptionLength = 20
    /**
     * Both bounds are inclusive in `checkSubmitButton`, so lengths 20 through 500 are valid.
     */
    private val maxDescriptionLength = 500

    /**
     * Matched in `onRequestPermissionsResult` to resume opening the picker after the permission
     * prompt.
     */
    private val REQUEST_CODE_IMAGE_PICKER = 200

    /**
     * Receives the picker's choices; an empty result leaves the list untouched.
     */
    private val imagePickerLauncher = registerImagePicker { uris ->
        Log.i("FeedbackActivity", "Image picker result: ${uris.size} images selected")
        if (uris.isNotEmpty()) {
            val imageUris = uris.map { image -> image.uri }
            compressImagesToPrivateStorage(
                this@FeedbackActivity,
                imageUris,
                { compressedPaths ->
                    val newSelectItems = compressedPaths.map { path ->
                        ImageSelect(file = File(path))
                    }
                    // The add tile is removed first so new images land after existing ones, then
                    // it is re-added at the end only if room remains. Example: 2 images plus the
                    // tile, pick 2, gives 4 images and no tile; pick 1 instead and you get 3
                    // images plus the tile.
                    val currentList = selectImages.value?.toMutableList() ?: mutableListOf()
                    currentList.removeAll { it.isAdd }
                    currentList.addAll(newSelectItems)
                    if (currentList.size < maxImg) {
                        currentList.add(ImageSelect(isAdd = true))
                    }
                    // Assigning the value fires the observer registered in `initView`, which
                    // refreshes the adapter and the button colour.
                    selectImages.value = currentList
                },
                {
                    // On compression failure only a log entry is written, so the grid stays as it
                    // was.
                    Log.e("FeedbackActivity", "Failed to compress images")
                }
            )
        }
    }

    /**
     * Lazy, so the first access in `initView` attaches the adapter to the RecyclerView. It uses
     * three columns, and the item animator is turned off.
     */
    private val imageAdapter: ZenviRel by lazy {
        ZenviRel.create()
            .register(ImageSelect::class.java, R.layout.item_image_upload, FeedbackImageInjector(this))
            .attachTo(mDataBinding.imgRV.apply {
                itemAnimator = null
                layoutManager = GridLayoutManager(this@FeedbackActivity, 3)
            })
    }

    /**
     * An item with neither `file` nor `url` is the add tile: it shows the capture icon, and
     * tapping it starts image selection. Tapping any other item opens the preview.
     */
    fun bindImage(data: ImageSelect, injector: IViewInjector) {
        injector.visibility(R.id.captureIV, (data.file == null && data.url == null).toVisibility())
            .visibility(R.id.imageIV, (data.file != null || data.url != null).toVisibility())
            .with(R.id.imageIV, FeedbackImageAction(data, this, 0))
            .with(R.id.delIV, FeedbackImageAction(data, this, 1))
            .clicked(R.id.parentRL) { view ->
                if (data.file == null && data.url == null) {
                    captureImageWithPermission()
                } else if (view != null) {
                    // The preview gets only file-backed items, and `position` is the tapped item's
                    // index in the full list. `indexOf` yields -1 when the item is absent; the `0`
                    // fallback applies only when the list itself is null.
                    val imagePaths = selectImages.value
                        ?.filter { it.file != null }
                        ?.map { it.file!!.absolutePath }
                        ?: emptyList()
                    val position = selectImages.value?.indexOf(data) ?: 0
                    ContentImagePreviewActivity.start(view.context, imagePaths, position)
                }
            }
    }

    fun onShapeImageAction(data: ImageSelect, view: ShapeImageView) {
        // Clearing the drawable first stops a recycled view from briefly showing a previous image.
        // A local file takes priority over a URL.
        view.setImageDrawable(null)
        val file = data.file
        if (file != null) {
            // Disk and memory caching are disabled, so a reused file path is always decoded again
            // rather than served from cache.
            Glide.with(this@FeedbackActivity).load(data.file).apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(view)
        } else if (data.url != null) {
            Glide.with(this@FeedbackActivity).load(data.url).apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(view)
        }
    }

    fun onImageAction(data: ImageSelect, view: ImageView) {
        // The delete icon is shown only on real images, never on the add tile.
        view.visibility = (data.file != null || data.url != null).toVisibility()
        // 删除图片，没有加号占位且未达上限时补回加号
        view.onClick {
            // The list is edited in place and then reassigned. The add tile comes back only if
            // none exists and the count is under the limit. Example: deleting one of 4 images
            // leaves 3 images plus a new add tile at the end.
            val images = selectImages.value ?: ArrayList()
            images.removeAt(images.indexOf(data))
            if (images.filter { it.isAdd }.isEmpty() && images.size < maxImg) {
                images.add(ImageSelect(isAdd = true))
            }
            selectImages.value = images
            // The grid and the button are refreshed directly here, in addition to the observer
            // triggered by the assignment.
            imageAdapter.notifyDataSetChanged()
            checkSubmitButton()
        }
    }

    private fun captureImageWithPermission() {
        // Choose image from gallery
        chooseImage()
    }

    /**
     * Returns whether the description length is valid and also recolours the button. The button is
     * recoloured, not disabled. Example: 19 chars gives grey and `false`; 20 gives blue and
     * `true`; 501 gives grey and `false`.
     */
    private fun checkSubmitButton(): Boolean {
        val description = mDataBinding.etProblemDescription.text?.toString() ?: ""
        val descriptionLength = description.length
        
        // Check if description length is within the allowed range
        val descriptionValid = descriptionLength >= minDescriptionLength && descriptionLength <= maxDescriptionLength
        
        // When the builder is null the colour is left unchanged, but the validity result is still
        // returned.
        mDataBinding.btnSubmit.shapeDrawableBuilder?.apply {
            // 根据描述长度设置按钮状态
            val bgColor = if (descriptionValid) {
                Color.parseColor("#1AA3FF")
            } else {
                Color.parseColor("#A0A3BD")
            }
            
            setSolidColor(bgColor)
            intoBackground()
        }
        
        return descriptionValid
    }

    private fun chooseImage() {
        // Counts real images only; the add tile is excluded.
        val currentImageCount = selectImages.value?.count { !it.isAdd } ?: 0

        // With 4 images already chosen, an error tip naming the limit is shown and the picker does
        // not open.
        if (maxImg - currentImageCount <= 0) {
            val maxReachedMessage = resources.getString(R.string.feedback_image_max_reached, maxImg)
            maxReachedMessage.errorTips()

            return
        }

        // Display image picker screen with runtime permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For API 33+ use READ_MEDIA_IMAGES
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                // Returns after requesting; the picker opens later from
                // `onRequestPermissionsResult` only if the permission is granted.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                    REQUEST_CODE_IMAGE_PICKER
                )
                return
            }
        } else {
            // For API < 33 use READ_EXTERNAL_STORAGE
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The same deferred flow as above, using the storage permission for releases below
                // API 33.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    REQUEST_CODE_IMAGE_PICKER
                )
                return
            }
        }
        goSelectImg()
    }

    private fun goSelectImg() {
        val currentImageCount = selectImages.value?.count { !it.isAdd } ?: 0

        // Remaining slots, passed as the picker's `maxSize` and shown in its limit message.
        // Example: 1 image already chosen allows 3 more.
        val localImageCount = maxImg - currentImageCount

        val config = ImagePickerConfig(
            isMultipleMode = true,
            isFolderMode = false,
            indicatorType = IndicatorType.NUMBER,
            maxSize = localImageCount,
            folderGridCount = GridCount(phoneGrid = 2, padGrid = 4),
            gridCount = GridCount(phoneGrid = 3, padGrid = 5),
            rootDirectory = RootDirectory.DCIM,
            subDirectory = "Image Picker",
            customColor = CustomColor(

                toolbarBackgroundColor = "#000000",
                toolbarIconColor = "#000000",
                folderBackgroundColor = "#212121",
                imageBackgroundColor = "#FFFFFF",
                imageTextColor = "#FFFFFF"
            ),

            customMessage = CustomMessage(
                reachLimitSize = resources.getString(R.string.camera_reach_limit_size, localImageCount),
                noImage = resources.getString(R.string.camera_no_image),
                noPhotoAccessPermission = resources.getString(R.string.camera_no_photo_access_permission),
                noCameraPermission = resources.getString(R.string.camera_no_camera_permission)
            )

        )
        // The selection comes back through `imagePickerLauncher`'s callback above.
        imagePickerLauncher.launch(config)
    }

    private fun showOpenSettingDialog(message: String) {
        // The stored dialog is built with cancel mapped to `FeedbackClickListener` code 0 and OK
        // mapped to code 1.
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, AppCompatR.style.Theme_AppCompat_Light_Dialog))
        builder.setMessage(message)
        builder.setNegativeButton(ImagePickerR.string.imagepicker_action_cancel, FeedbackClickListener(this, 0))
        builder.setPositiveButton(ImagePickerR.string.imagepicker_action_ok, FeedbackClickListener(this, 1))
        alertDialog = builder.create()
        alertDialog!!.show()
    }

    fun onPermissionDialogClick() {
        // Closes the screen.
        finish()
    }

    fun onOpenSettingsClick() {
        // Opens the app's system settings page, then closes the screen.
        PermissionHelper.openAppSettings(this)
        finish()
    }

    /**
     * 显示成功页面
     */
    private fun showSuccessPage() {
        // Hides the form and shows the success layout.
        mDataBinding.layoutForm.gone()
        mDataBinding.layoutSuccess.visible()
    }

    /**
     * 提交 Feedback
     * 1. 上传所有已压缩的图片
     * 2. 调用 feedback 接口上传描述和图片
     */
    private fun submitFeedback() {
        // The button is only recoloured, never disabled, so this check is what blocks an
        // out-of-range description.
        if (!checkSubmitButton()) return

        val description = mDataBinding.etProblemDescription.text?.toString() ?: ""
        // Only items with a local file are uploaded; the add tile and URL-only items are skipped.
        val images = selectImages.value?.filter { it.file != null }?.map { it.file!! }.orEmpty()

        // Dismissed on both the success and error paths in `uploadImagesAndSubmit`, and again in
        // `onDestroy`.
        SimpleHUD.show(this)

        // 直接上传压缩后的图片
        uploadImagesAndSubmit(images, description)
    }

    /**
     * 提交 feedback 数据到服务器
     */
    private fun submitFeedbackData(
        imageUrls: List<String>,
        description: String
    ): Observable<*> {
        CoreLog.i("Feedback", "Submitting feedback: description=$description, images=${imageUrls.size}")
        // The request runs only once the returned Observable is subscribed in
        // `uploadImagesAndSubmit`.
        return Net.feedback(imageUrls, description)
    }

    /**
     * 更新字符计数和提示文本
     */
    private fun updateCharacterCount(length: Int) {
        // Example: at 5 chars the hint shows 15 remaining, in red; from 20 chars on it shows the
        // current length against 500, in grey.
        val countText = if (length < minDescriptionLength) {
            resources.getString(R.string.feedback_description_hint_min, minDescriptionLength - length)
        } else {
            resources.getString(R.string.feedback_description_hint_count, length, maxDescriptionLength)
        }
        
        mDataBinding.tvCharCount.text = countText
        
        // 根据字符数设置文字颜色
        val color = if (length < minDescriptionLength) {
            resources.getColor(R.color.color_DC2B2B)
        } else {
            resources.getColor(R.color.color_999999)
        }
        mDataBinding.tvCharCount.textColor = color
    }

    private fun uploadImagesAndSubmit(images: List<File>, description: String) {
        CoreLog.i("Feedback", "Uploading ${images.size} images and submitting feedback")
        // With no images, the upload stage is skipped and the description is sent with an empty
        // URL list.
        if (images.isEmpty()) {
            // 没有图片，直接提交
            submitFeedbackData(emptyList(), description)
                .bindUntilEvent(this@FeedbackActivity, ActivityEvent.DESTROY)
                .toastOnError()
                .doOnError {
                    // Runs after `toastOnError`; the form stays visible so the user can try again.
                    CoreLog.e("Feedback", "uploadImagesAndSubmit: error", it)
                    // Dismiss loading on error
                    SimpleHUD.dismiss()
                }
                .subscribeNext {
                    CoreLog.i("Feedback", "Feedback submitted successfully")
                    // Dismiss loading before showing success page
                    SimpleHUD.dismiss()
                    showSuccessPage()
                }
        } else {
            // 上传图片
            images.toObservable()
                .flatMap { imageFile ->
                    Net.uploadImage(imageFile)
                        .doOnError {
                            // Only logs the failure. The error still propagates out of `flatMap`,
                            // so one failed upload fails the whole submission.
                            CoreLog.e("Feedback", "uploadImagesAndSubmit: upload image error", it)
                        }
                }
                .collect({ ArrayList<String>() }) { uploadedImageUrls: ArrayList<String>, result: NetResult<UploadFile> ->
                    val data = result.data
                    // A result without data records an empty string, which is filtered out before
                    // submitting. Example: three uploads where the second has no data produce
                    // ["u1","","u3"], and 2 URLs are sent. `flatMap` may merge results out of
                    // selection order.
                    if (data.isNotNull()) {
                        uploadedImageUrls.add(data?.fileUrl!!)
                    } else {
                        uploadedImageUrls.add("")
                    }
                }.toObservable()
                .flatMap { uploadedPaths ->
                    val onlySuccessPaths = uploadedPaths.filter { it.isNotEmpty() }

                    CoreLog.i("Feedback", "Uploaded ${onlySuccessPaths.size} images, submitting feedback")

                    // 提交反馈数据
                    submitFeedbackData(onlySuccessPaths, description)
                }
                .bindUntilEvent(this@FeedbackActivity, ActivityEvent.DESTROY)
                .toastOnError()
                .doOnError {
                    // Same handling as the no-image branch: the HUD is dismissed and the
                    // compressed files are kept, so a retry can reuse them.
                    CoreLog.e("Feedback", "uploadImagesAndSubmit: error", it)
                    // Dismiss loading on error
                    SimpleHUD.dismiss()
                }
                .subscribeNext {
                    CoreLog.i("Feedback", "Feedback submitted successfully")
                    // Dismiss loading before showing success page
                    SimpleHUD.dismiss()
                    // Compressed private copies are deleted only after a successful submit.
                    cleanupPrivateImages(this@FeedbackActivity, images.map { file -> file.absolutePath })
                    // Resets the shared list to just the add tile, so the next visit starts with
                    // no images.
                    selectImages.value = mutableListOf(ImageSelect(isAdd = true))
                    showSuccessPage()
                }
        }
    }

    override fun initView() {
        core.mainPageInit(this)


        mViewModel.preTitle.set(resources.getString(R.string.feedback_title))

        // 初始化图片选择列表 - 默认显示加号图片作为占位符
        if (selectImages.value.isNullOrEmpty()) {
            selectImages.value = mutableListOf(ImageSelect(isAdd = true))
        }
        
        imageAdapter.updateData(selectImages.value)
        // Observed with this activity as the lifecycle owner; every assignment refreshes the grid
        // and the button colour.
        selectImages.observe(this) {
            imageAdapter.updateData(it)
            checkSubmitButton()
        }

        // 实时字符计数更新
        mDataBinding.etProblemDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            
            // Uses the full text length, including spaces, for both the counter and the validity
            // check.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                val currentLength = text.length
                
                // 更新字符计数显示
                updateCharacterCount(currentLength)
                
                // 检查提交按钮状态
                checkSubmitButton()
            }
        })

        // 提交按钮点击事件
        mDataBinding.btnSubmit.singleClick {
            submitFeedback()
        }

        // 关闭按钮点击事件
        mDataBinding.btnClose.singleClick {
            finish()
        }

        // 初始化字符计数和提交按钮状态
        updateCharacterCount(0)
        // Sets the initial counter and button colour before the user types.
        checkSubmitButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ensures the HUD does not outlive the activity if a submission is still running;
        // `bindUntilEvent` ends the request chain on DESTROY.
        SimpleHUD.dismiss()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_CODE_IMAGE_PICKER) {
            // `grantResults` is empty when the request is interrupted, and that case falls through
            // to the denial tip.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goSelectImg()
            } else {
                val permissionMessage = resources.getString(R.string.camera_no_photo_access_permission)

                permissionMessage.errorTips()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Re-reads the shared list on resume, since it may have changed while this screen was not
        // in front.
        selectImages.value?.let {
            imageAdapter.updateData(it)
            checkSubmitButton()
        }
    }
}
