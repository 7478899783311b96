// Stand-in for ImagePicker's launcher (com.github.nguyenhoanglam:ImagePicker, not served here): "picks" the images in the folder named by the system property stubs.imagepicker.dir (none when unset).
package com.nguyenhoanglam.imagepicker.ui.imagepicker

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import java.io.File

class ImagePickerLauncher(private val callback: (ArrayList<Image>) -> Unit) {
    fun launch(config: ImagePickerConfig) {
        val files = System.getProperty("stubs.imagepicker.dir")?.let { File(it).listFiles() }.orEmpty()
            .filter { it.isFile && it.extension.lowercase() in listOf("jpg", "jpeg", "png", "webp", "gif", "bmp", "heic") }
            .sortedBy { it.name }
        val images = files.take(if (config.isMultipleMode) config.maxSize else 1).mapTo(ArrayList()) { Image(Uri.fromFile(it)) }
        // The real picker answers through an activity result, after launch() has returned.
        Handler(Looper.getMainLooper()).post { callback(images) }
    }
}

fun ComponentActivity.registerImagePicker(callback: (ArrayList<Image>) -> Unit): ImagePickerLauncher = ImagePickerLauncher(callback)
