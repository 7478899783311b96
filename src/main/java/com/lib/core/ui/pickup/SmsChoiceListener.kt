/*
 * Opens an SMS app addressed to the stop's recipient phone; the chosen index decides whether msg
 * is prefilled.
 */
package com.lib.core.ui.pickup

import android.content.Intent
import android.net.Uri

/**
 * 通过Sms通知
 */
internal class SmsChoiceListener(private val activity: UnPickupStopActivity, private val msg: String) :
        (Int) -> Unit {
    override fun invoke(which: Int) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("smsto:" + activity.detail.recipientPhone)
        // Only choice 1 prefills msg as the body; any other index opens an empty message.
        if (which == 1) intent.putExtra("sms_body", msg)
        activity.startActivity(intent)
    }
}
