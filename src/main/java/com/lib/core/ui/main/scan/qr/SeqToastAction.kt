/*
 * Shows a sequence toast with the stop label filled from the sequence stored for this route in
 * ScanQrActivity2.seqMap.
 */
package com.lib.core.ui.main.scan.qr

import com.lib.core.ResourceIds
import com.lib.core.widget.toast.toastSeq

internal class SeqToastAction(
    private val activity: ScanInputActivity,
    private val routeId: String
) : () -> Unit {
    override fun invoke() {
        String.format(
            activity.resources.getString(ResourceIds.string.txt_stop_),
            ScanQrActivity2.seqMap?.get(routeId).toString()
        ).toastSeq()
    }

}
