/*
 * Reports a failed scan by playing the warn sound and vibrating for 100 ms. In loading-scan mode
 * it hands the result message to the activity's error view. Otherwise it shows the message as an
 * error tip with an optional stop-number suffix, and shows nothing if the message is empty.
 */
package com.lib.core.ui.main.scan.qr

import com.lib.core.ResourceIds
import com.lib.core.net.entity.ScanResult
import com.lib.core.utils.MediaPlayerUtil
import com.lib.core.utils.vibrate
import com.lib.core.widget.toast.errorTips

/**
 * 扫码错误回调
 */
internal class ScanFailureAction(private val activity: ScanQrActivity2, private val result: ScanResult) : () -> Unit{
    override fun invoke() {
        MediaPlayerUtil.audioPlayer(
            context = activity, resName = ResourceIds.raw.warn
        )
        vibrate(activity, 100L)

        if (activity.isFromLoadingScan == true) {
            activity.showLoadingScanError(result.msg)
        } else {
            when {
                result.msg.isNotEmpty() -> {
                    // The suffix is txt_stop_ formatted with the sequence. For example, sequence
                    // "7" fills txt_stop_ with 7, while a null or empty sequence gives an empty
                    // suffix.
                    val seqStr = if ((result.sequence?.length ?: 0) > 0) String.format(
                        activity.resources.getString(ResourceIds.string.txt_stop_),
                        result.sequence.toString()
                    ) else ""
                    result.msg.errorTips(seqStr)
                }

            }
        }
    }
}
