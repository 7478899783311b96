// Stand-in for ImagePicker's DeviceHelper (com.github.nguyenhoanglam:ImagePicker, not served here): SDK level checks.
package com.nguyenhoanglam.imagepicker.helper

import android.os.Build

object DeviceHelper {
    val isMinSdk29 get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
