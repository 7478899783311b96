/*
 * Shows an editable text message in a dialog and hands the result to the SMS app. The EditText
 * holds the draft. Only the OK button builds the SENDTO intent, reading the field at tap time, so
 * any edits made in the dialog are what gets sent.
 */
package com.lib.core.ui.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/**
 * @description：短信编辑弹窗
 */
object MsgEditDialog {

    /**
     * Shows message for editing; confirming opens the SMS app to phone with the edited text.
     */
    fun showDialog(activity: Activity, message: String, phone: String) {
        val edit = EditText(activity).apply { setText(message) }
        AlertDialog.Builder(activity)
            .setView(edit)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                activity.startActivity(
                    Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phone")).putExtra("sms_body", edit.text.toString())
                )
            }
            .show()
    }
}
