// Stand-in for ImagePicker's model classes (com.github.nguyenhoanglam:ImagePicker, not served here): picker options and the picked image.
package com.nguyenhoanglam.imagepicker.model

import android.net.Uri
import android.os.Environment

enum class IndicatorType { NUMBER, CHECK_MARK }

enum class RootDirectory(val value: String) {
    DCIM(Environment.DIRECTORY_DCIM),
    PICTURES(Environment.DIRECTORY_PICTURES),
    DOWNLOADS(Environment.DIRECTORY_DOWNLOADS)
}

class GridCount(val phoneGrid: Int, val padGrid: Int)

class CustomColor(
    val toolbarBackgroundColor: String? = null,
    val toolbarIconColor: String? = null,
    val folderBackgroundColor: String? = null,
    val imageBackgroundColor: String? = null,
    val imageTextColor: String? = null,
)

class CustomMessage(
    val reachLimitSize: String? = null,
    val noImage: String? = null,
    val noPhotoAccessPermission: String? = null,
    val noCameraPermission: String? = null,
)

/**
 * A plain class here; the library's config is Parcelable, since it travels to the picker screen
 * inside an intent.
 */
class ImagePickerConfig(
    val isMultipleMode: Boolean = false,
    val isFolderMode: Boolean = false,
    val isShowCamera: Boolean = true,
    val maxSize: Int = 999,
    val indicatorType: IndicatorType = IndicatorType.CHECK_MARK,
    val rootDirectory: RootDirectory = RootDirectory.DCIM,
    val subDirectory: String? = null,
    val gridCount: GridCount = GridCount(3, 5),
    val folderGridCount: GridCount = GridCount(2, 4),
    val customColor: CustomColor? = null,
    val customMessage: CustomMessage? = null,
)

class Image(val uri: Uri)
