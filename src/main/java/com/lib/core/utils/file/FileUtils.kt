package com.lib.core.utils.file

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import com.lib.core.utils.log.LogFileUtils
import java.io.File

class FileUtils private constructor() {

    companion object {
        private val sInstance by lazy { FileUtils() }

        fun getInstance(): FileUtils = sInstance
    }

    fun checkSDCard(): Boolean = LogFileUtils.checkSDCard()

    /**
     * The folder at path, created with its parents when missing.
     */
    fun getDirectory(path: String): File = File(path).apply { if (!exists()) mkdirs() }

    fun copyFile(oldPath: String, newPath: String) = LogFileUtils.copyFile(oldPath, newPath)

    /**
     * A file-system path for uri: a file uri's own path, a folder picked from the primary storage,
     * or a media item's data column; empty when none is known.
     */
    fun getFilePathByUri(context: Context, uri: Uri): String {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path.orEmpty()
        if (DocumentsContract.isTreeUri(uri)) {
            val parts = DocumentsContract.getTreeDocumentId(uri).split(":", limit = 2)
            return if (parts[0] == "primary") {
                "${Environment.getExternalStorageDirectory().path}/${parts.getOrElse(1) { "" }}"
            } else {
                ""
            }
        }
        return getPathFromContentUri(context, uri).orEmpty()
    }

    /**
     * Bytes in file, or in all files under it when it is a folder.
     */
    fun getFolderSize(file: File): Long =
        if (file.isFile) file.length() else file.listFiles()?.sumOf { getFolderSize(it) } ?: 0L

    fun getFolderSizeKB(file: File): Long = getFolderSize(file) / 1024

    /**
     * Writes bitmap as a JPEG to path and returns path.
     */
    fun saveBitmap(path: String, bitmap: Bitmap): String {
        val file = File(path)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return path
    }
}
