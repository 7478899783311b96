/*
 * Reports a successful scan by playing the default sound. In loading-scan mode it passes the track
 * id and parcel info to the activity. Otherwise it toasts the stop number that seqMap holds for
 * the track id.
 */
package com.lib.core.ui.main.scan.qr

import com.lib.core.ResourceIds
import com.lib.core.net.entity.ScanResult
import com.lib.core.utils.MediaPlayerUtil
import com.lib.core.widget.toast.toastSeq

/**
 * 扫码成功回调
 */
internal class ScanSuccessAction(private val activity: ScanQrActivity2, private val trackId: String, private val result: ScanResult) : () -> Unit{
    override fun invoke() {
        MediaPlayerUtil.audioPlayer(
            context = activity,
        )

        if (activity.isFromLoadingScan == true) {
            activity.showLoadingScanSuccess(trackId, result.scanParcelInfo)
        } else {
            // If seqMap is null or has no entry for trackId, the nullable toString yields the text
            // null, and that text is formatted into txt_stop_.
            val seqs =
                activity.resources.getString(ResourceIds.string.txt_stop_)
                    .format(ScanQrActivity2.seqMap?.get(trackId).toString())
            seqs.toastSeq()
        }
    }
}
