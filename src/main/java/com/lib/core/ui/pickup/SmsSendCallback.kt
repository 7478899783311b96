/*
 * Opens the SMS app addressed to the detail's recipientPhone for every dialog result. Only a
 * result of 1 also fills in msg as the message body.
 */
package com.lib.core.ui.pickup

import android.content.Intent
import android.net.Uri

internal class SmsSendCallback(private val activity: PickupsDetailActivity, private val msg: String) : Function1<Int, Unit> {
  override fun invoke(p1: Int) {
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse("smsto:" + activity.detail.recipientPhone)
    if (p1 == 1) {
      intent.putExtra("sms_body", msg)
    }
    activity.startActivity(intent)
  }
}
