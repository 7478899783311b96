/*
 * Receives the saved-picture path. A null or empty path shows a save-failed toast; any other path
 * is added to the activity, which then finishes.
 */
package com.lib.core.ui.main.scan.qr

import com.lib.core.utils.toast.toast

/**
 * 拍照保存回调
 */
internal class TakePictureSaveCallback(private val activity: ScanQrActivity2) : (String?) -> Unit{
    override fun invoke(s: String?) {
        if (s.isNullOrEmpty()) {
            "save failed".toast()
        } else {
            activity.addImageAndFinish(s)
        }
    }
}
