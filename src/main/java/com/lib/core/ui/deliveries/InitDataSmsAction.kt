/*
 * Opens a messaging app addressed to the delivery's recipient phone. Result 1 fills in msg as the
 * message text, and any other value opens an empty message.
 */
package com.lib.core.ui.deliveries

import android.content.Intent
import android.net.Uri

class InitDataSmsAction(private val activity: DeliveriesDetailActivity, private val msg: String) : (Int) -> Unit {
    override fun invoke(result: Int) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // The smsto scheme addresses the message to the recipient's number.
        intent.data = Uri.parse("smsto:${activity.detail.recipientPhone}")
        if (result == 1) {
            intent.putExtra("sms_body", msg)
        }
        activity.startActivity(intent)
    }
}
