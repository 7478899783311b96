/*
 * Helpers for files, bitmaps and MediaStore images; the one-line extensions pass straight to the
 * FileUtils singleton. The two batch functions start an IO coroutine and handle each Uri in turn.
 * Each one names the file with getFileNameFromUri, decodes it, shrinks it with zipBitmap, and
 * saves it with saveImageToPrivateStorage or saveImageToGallery. The collected paths go back on
 * the main thread. The gallery batch first asks isImageInSpeedXAlbum for an existing copy.
 * cleanupPrivateImages later deletes files saved under the app's own directories.
 */
package com.lib.core.utils.file

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import com.lib.core.core
import com.lib.core.entity.Variables
import com.lib.core.ui.deliveries.camera.zoomBitmap
import com.lib.core.utils.log.CoreLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.sqrt
import android.content.Context

fun Any.checkSdcard(): Boolean = FileUtils.getInstance().checkSDCard()

/**
 * Returns the File for this path in every case; if it is missing, mkdirs also creates any absent
 * parent directories, and its result is not checked.
 */
fun String.createFolder(): File {
    val file = File(this)
    if (!file.exists()) {
        file.mkdirs()
    }
    return file
}

fun String.getFile(): File = FileUtils.getInstance().getDirectory(this)

fun String.copyFileTo(newPath: String) {
    FileUtils.getInstance().copyFile(this, newPath)
}

/**
 * Resolves through the application context held by core.app, so it can be read without a Context
 * at hand.
 */
val Uri.filePath: String get() = FileUtils.getInstance().getFilePathByUri(core.app, this)

val File.folderSize: Long get() = FileUtils.getInstance().getFolderSize(this)

val File.folderSizeKB: Long get() = FileUtils.getInstance().getFolderSizeKB(this)

fun Bitmap.saveToFile(path: String): String = FileUtils.getInstance().saveBitmap(path, this)

/**
 * Returns the DATA column of the first row, or null when the query gives no cursor or no rows; the
 * finally closes the cursor on both the early return and the fall-through.
 */
fun getPathFromContentUri(context: Context, uri: Uri): String? {
    val projection = arrayOf(MediaStore.Images.Media.DATA)
    val resolver = context.contentResolver
    var cursor: Cursor? = null
    try {
        cursor = resolver.query(uri, projection, null, null, null)
        cursor?.let {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                return it.getString(columnIndex)
            }
        }
    } finally {
        cursor?.close()
    }
    return null
}

/**
 * Matches RELATIVE_PATH and DISPLAY_NAME by exact equality, so the relative path argument must
 * match the stored value character for character, trailing slash included.
 */
fun isImageInSpeedXAlbum(context: Context, fileName: String): String? {
    val projection = arrayOf(MediaStore.Images.Media.DATA)
    val selection = "${MediaStore.Images.Media.RELATIVE_PATH}=? AND ${MediaStore.Images.Media.DISPLAY_NAME}=?"
    val selectionArgs = arrayOf(Environment.DIRECTORY_DCIM + "/AppAlbum/", fileName)

    context.contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        projection,
        selection,
        selectionArgs,
        null,
    )?.use {
        if (it.moveToFirst()) {
            val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            return it.getString(columnIndex)
        }
    }
    return null
}

/**
 * Has two phases: insert the row and write the JPEG, then resolve the file path and tag it with
 * GPS. The method returns null if the first phase fails; after that it returns whatever path the
 * lookup produced, even when EXIF tagging throws.
 */
fun Bitmap.saveImageToGallery(context: Context, title: String): String? {
    val contentResolver: ContentResolver = context.contentResolver
    val imageContentValues = ContentValues().apply {
        put(MediaStore.Images.Media.TITLE, title)
        put(MediaStore.Images.Media.DISPLAY_NAME, title)
        put(MediaStore.Images.Media.DESCRIPTION, "Image saved by app")
        // MediaStore's DATE_ADDED holds seconds, hence the division of milliseconds by 1000.
        put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // The raw key equals MediaStore's RELATIVE_PATH column name, which is the column
        // isImageInSpeedXAlbum filters on.
        put("relative_path", Environment.DIRECTORY_DCIM + "/AppAlbum")
    }
    var url: String? = null
    val imageUri: Uri
    try {
        imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageContentValues)
            ?: return url
        // If openOutputStream returns null, nothing is written and no error is raised, so the
        // method still goes on to the EXIF step.
        contentResolver.openOutputStream(imageUri).use { outputStream ->
            if (outputStream != null) {
                compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        CoreLog.e("saveImageToGallery", "saveImageToGallery,,Exception::${e.message}")
        return url
    }
    try {
        url = getPathFromContentUri(context, imageUri)
        // If the path lookup returned null, File(null) throws here; the catch below then returns
        // null.
        val exifInterface = ExifInterface(File(url))
        exifInterface.setLatLong(Variables.latitude.toDouble(), Variables.longitude.toDouble())
        exifInterface.saveAttributes()
        CoreLog.i("saveImageToGallery", "saveImageToGallery,,,url::$url")
        return url
    } catch (e: Exception) {
        e.printStackTrace()
        CoreLog.e("saveImageToGallery", "saveImageToGallery,,Exception::${e.message}")
        return url
    }
}

/**
 * Base64.DEFAULT wraps output lines, so callers that need a single-line string must strip the
 * newlines; any compression error yields null.
 */
fun bitmapToBase64(
    bitmap: Bitmap,
    quality: Int = 80
): String? {
    return try {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        val imageBytes = outputStream.toByteArray()
        // 转换成 Base64 字符串
        Base64.encodeToString(imageBytes, Base64.DEFAULT)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * 从URI获取文件名
 */
fun getFileNameFromUri(context: Context, uri: Uri): String? {
    Log.i("jdoe", "getFileNameFromUri,uri:${uri}")
    var result: String? = null
    if (uri.scheme == "content") {
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // If the provider lacks a DISPLAY_NAME column this throws, and the exception is
                // not caught here.
                val columnIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                result = cursor.getString(columnIndex)
            }
        }
    }
    if (result == null) {
        result = uri.path
        Log.i("jdoe", "getFileNameFromUri,result:${result}")
        // A path with no '/' is returned whole; a null uri.path leaves the result null.
        val cut = result?.lastIndexOf('/')
        if (cut != null && cut != -1) {
            result = result?.substring(cut + 1)
        }
    }
    return result
}

/**
 * 将Bitmap压缩到指定大小并直接保存到应用私有目录
 * @param context 上下文
 * @param imageUris 图片URI列表
 * @param onComplete 完成回调，返回新文件路径列表
 * @param onError 错误回调
 */
fun compressImagesToPrivateStorage(
    context: Context,
    imageUris: List<Uri>,
    onComplete: (List<String>) -> Unit,
    onError: (Throwable) -> Unit
) {
    // The scope is not tied to any lifecycle and the call returns at once. An exception on any
    // image ends the whole batch, and onError receives it; paths already saved are not reported.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val compressedPaths = mutableListOf<String>()

            for (imageUri in imageUris) {
                // 获取文件名（包含后缀）并确保唯一性
                val originalFileName = getFileNameFromUri(context, imageUri) ?: "complete"

                // 生成带时间戳的唯一文件名（时间戳 + 后缀）
                // 提取文件名和扩展名
                val lastDotIndex = originalFileName.lastIndexOf('.')
                // Using > 0 treats a leading-dot name as having no extension, so ".png" keeps
                // ".png" as the name and gets ".jpg" added.
                val nameWithoutExt = if (lastDotIndex > 0) {
                    originalFileName.substring(0, lastDotIndex)
                } else {
                    originalFileName
                }
                val extension = if (lastDotIndex > 0) {
                    originalFileName.substring(lastDotIndex)
                } else {
                    ".jpg"
                }

                // 在文件名后添加时间戳和UUID前缀，确保唯一性
                // 格式：原文件名_时间戳_UUID前8位.扩展名
                val timestamp = System.currentTimeMillis()
                val uniqueId = UUID.randomUUID().toString().substring(0, 8)
                // "photo.png" becomes "photo_<millis>_<8 uuid chars>.png"; the bytes are always
                // JPEG whatever extension is kept.
                val fileName = "${nameWithoutExt}_${timestamp}_${uniqueId}${extension}"

                CoreLog.i("FileUtils", "compressImagesToPrivateStorage,originalFileName:${originalFileName},uniqueFileName:${fileName}")

                // 获取原始Bitmap
                val inputStream = context.contentResolver.openInputStream(imageUri)
                // decodeStream gives null for undecodable data, and the !! below then throws,
                // which routes the whole batch to onError.
                val originalBitmap = BitmapFactory.decodeStream(inputStream)
                inputStream?.close()

                // 压缩Bitmap到最大200KB
                val maxKB = 200
                val compressedBitmap = zipBitmap(originalBitmap!!, maxKB)

                // 直接保存到应用私有目录
                val savedPath = compressedBitmap?.saveImageToPrivateStorage(context, fileName)
                // A failed save is skipped without error, so the result list can be shorter than
                // imageUris and its indices need not line up with it.
                savedPath?.let { compressedPaths.add(it) }
            }

            withContext(Dispatchers.Main) {
                onComplete(compressedPaths)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                onError(e)
            }
        }
    }
}

fun compressImagesAndReplace(
    context: Context,
    imageUris: List<Uri>,
    onComplete: (List<String>) -> Unit,
    onError: (Throwable) -> Unit
) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val compressedPaths = mutableListOf<String>()

            for (imageUri in imageUris) {
                // The fallback uses the current millis, so two unnamed URIs handled in the same
                // millisecond get the same name.
                val fileName = getFileNameFromUri(context, imageUri) ?: "complete_${System.currentTimeMillis()}.jpg"
                Log.i("jdoe", "compressImagesAndReplace,fileName:${fileName}")

                // 检查文件是否已存在，如果存在则复用
                val existImagePath = isImageInSpeedXAlbum(context, fileName)
                Log.i("jdoe", "compressImagesAndReplace,existPath:${existImagePath}")
                if (existImagePath != null) {
                    compressedPaths.add(existImagePath)
                    continue
                }

                // 获取原始Bitmap
                val inputStream = context.contentResolver.openInputStream(imageUri)
                val originalBitmap = BitmapFactory.decodeStream(inputStream)
                inputStream?.close()

                // 压缩Bitmap到最大200KB
                val maxKB = 200
                val compressedBitmap = zipBitmap(originalBitmap!!, maxKB)

                // 保存到相册
                val savedPath = compressedBitmap?.saveImageToGallery(context, fileName)
                savedPath?.let { compressedPaths.add(it) }
            }

            withContext(Dispatchers.Main) {
                onComplete(compressedPaths)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                onError(e)
            }
        }
    }
}

/**
 * 将图片保存到应用私有目录
 */
fun Bitmap.saveImageToPrivateStorage(context: Context, fileName: String): String? {
    return try {
        // 确保临时目录存在
        val tempDir = File(context.filesDir, "temp_images")
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }

        // 创建文件并保存
        val imageFile = File(tempDir, File(fileName).name)
        if (imageFile.canonicalFile.parentFile != tempDir.canonicalFile) {
            Log.e("FileUtils", "Invalid image file name: $fileName")
            return null
        }
        val fos = FileOutputStream(imageFile)
        // 使用较高质量保存
        compress(Bitmap.CompressFormat.JPEG, 90, fos)
        fos.close()

        // 返回绝对路径
        Log.i("FileUtils", "Image saved to private storage: ${imageFile.absolutePath}")
        imageFile.absolutePath
    } catch (e: Exception) {
        Log.e("FileUtils", "Failed to save image to private storage", e)
        null
    }
}

/**
 * 清理私有存储中的临时图片
 */
fun cleanupPrivateImages(context: Context, imagePaths: List<String>) {
    // The work is fire-and-forget: the caller gets no result, and failures are only logged.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            // 获取内部私有存储目录
            val internalDir = context.filesDir
            val internalPath = internalDir.absolutePath

            // 获取外部应用私有存储目录
            val externalFilesDir = context.getExternalFilesDir(null)
            val externalPath = externalFilesDir?.absolutePath

            for (path in imagePaths) {
                val file = File(path)
                if (file.exists()) {
                    // 检查文件路径是否在应用私有存储目录下（内部存储或外部应用专属目录）
                    val isInInternalStorage = file.absolutePath.contains(internalPath)
                    val isInExternalStorage = externalPath != null && file.absolutePath.contains(externalPath)

                    if (isInInternalStorage || isInExternalStorage) {
                        val deleted = file.delete()
                        Log.i("FileUtils", "Cleaned up private image: $path, deleted: $deleted")
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("FileUtils", "Failed to cleanup private images", e)
        }
    }
}

fun zipBitmap(
    bitmap: Bitmap,
    maxKB: Int,
): Bitmap? {
    val bos = ByteArrayOutputStream()
    var src: Bitmap? = null
    // Size is measured as a quality-100 JPEG, in KB.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
    val size = bos.toByteArray().size / 1024f
    if (size > maxKB) {
        // Pixel area shrinks with the square of the side scale, so the square root spreads the
        // size ratio over both sides. For example, 800 KB against a max of 200 gives a ratio of 4
        // and a scale of 2, so 4000x3000 asks zoomBitmap for 2000x1500. The result is not
        // re-measured, so it may still exceed maxKB.
        val scale = sqrt((size / maxKB).toDouble())
        val width = bitmap.width
        val height = bitmap.height
        src = zoomBitmap(bitmap, width / scale, height / scale)
    } else {
        // When the image is already within the limit, the same Bitmap instance is returned rather
        // than a copy.
        src = bitmap
    }
    return src
}
