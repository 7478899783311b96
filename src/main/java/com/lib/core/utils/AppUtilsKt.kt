@file:JvmName("AppUtilsKt")

package com.lib.core.utils

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.core.core

/**
 * Puts this text on the clipboard.
 */
fun String?.copyToClip(context: Context) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", this))
}

fun getVersionName(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

fun vibrate(context: Context, milliseconds: Long) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(milliseconds)
    }
}

@SuppressLint("HardwareIds")
fun getAndroidId(): String = Settings.Secure.getString(core.app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

/**
 * Height in pixels of the system navigation bar, 0 when the system defines none.
 */
@SuppressLint("DiscouragedApi", "InternalInsetResource")
fun Context.getNavigationBarHeight(): Int {
    val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/**
 * Decodes the image at uri; null when it is not an image.
 */
fun getBitmapFromUri(uri: Uri, context: Context): Bitmap? =
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }

/**
 * This text with the Chinese characters taken out, e.g. for upload file names.
 */
fun String.getRemoveChinese(): String = replace(Regex("[\\u4e00-\\u9fa5]"), "")

/**
 * A JSON object as a map of its top-level keys.
 */
fun jsonToMap(json: String): Map<*, *>? =
    Gson().fromJson<Map<String, Any?>>(json, object : TypeToken<Map<String, Any?>>() {}.type)
