/*
 * Shows a scan result's message as an error tip, with a stop label built from its sequence as the
 * second argument.
 */
package com.lib.core.ui.main.scan.qr

import com.lib.core.ResourceIds
import com.lib.core.extensions.ifTrue
import com.lib.core.net.entity.ScanResult
import com.lib.core.widget.toast.errorTips

internal class ErrorTipAction (
    private val result: ScanResult,
    private val activity: ScanInputActivity
) : () -> Unit {
    override fun invoke() {
        result.msg.isNotEmpty().ifTrue {
            result.msg.errorTips(
                if (!result.sequence.isNullOrEmpty()) String.format(
                    activity.resources.getString(ResourceIds.string.txt_stop_),
                    result.sequence.toString()
                ) else ""
            )
        }
    }

}
