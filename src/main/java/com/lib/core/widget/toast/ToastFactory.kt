/*
 * Shows custom toasts at the top of the screen from the application context, keeping only one on
 * screen at a time. Each function cancels the toast held in the file-level field, creates a new
 * short toast, replaces its view with an inflated layout and sets it full width at the top.
 * errorTips and successTips only fix the background colour of the plain layout. The toastSeq
 * variants show a fixed scanned-success label with one or two sequence texts.
 */
package com.lib.core.widget.toast

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.lib.core.R
import com.lib.core.core
import com.lib.core.extensions.resString

/**
 * toast
 */
private var toast: Toast? = null

fun String.errorTips(
    seqText: String? = ""
) {
   // Red background, default offset.
   toast(color = "#EC666A", yOffset = -1, seqText = seqText)
}

fun String.successTips(
    seqText: String? = ""
) {
    toast(color = "#05C168", yOffset = -1, seqText = seqText)
}

/**
 * The receiver string is the main message, and color paints the content view's background.
 */
fun String.toast(
    color: String? = "#05C168",
    yOffset: Int = -1,
    seqText: String? = ""
) {
    val context = core.app
    // Cancelling first stops rapid calls from queueing toasts behind each other.
    toast?.cancel()
    toast = Toast.makeText(context, this, Toast.LENGTH_SHORT)
    val toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_layout, null)
    val contentTv = toastRoot.findViewById<TextView>(R.id.contentTv)
    val seqTv = toastRoot.findViewById<TextView>(R.id.seqTv)
    contentTv.text = this
    // color must be a valid colour string such as "#05C168"; Color.parseColor throws on malformed
    // input.
    contentTv.setBackgroundColor(Color.parseColor(color))
    seqTv.text = seqText
    // A yOffset of -1 means "use the title_height dimension". Any other value is used as a raw
    // pixel offset, for example 0 places the toast flush with the top.
    toast?.setGravity(
        Gravity.FILL_HORIZONTAL or Gravity.TOP,
        0,
        if (yOffset == -1) context.resources.getDimensionPixelOffset(R.dimen.title_height) else yOffset
    )
    toast?.view = toastRoot
    toast?.show()
}

/**
 * Here the receiver string fills the sequence field, while the content field always shows the
 * scanned-success resource text.
 */
fun String.toastSeq(
    yOffset: Int = -1
) {
    val context = core.app
    toast?.cancel()
    toast = Toast.makeText(context, this, Toast.LENGTH_SHORT)
    val toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_layout_seq, null)
    val contentTv = toastRoot.findViewById<TextView>(R.id.contentTv)
    val seqTv = toastRoot.findViewById<TextView>(R.id.seqTv)
    contentTv.text = R.string.txt_scanned_success.resString()
    seqTv.text = this
    toast?.setGravity(
        Gravity.FILL_HORIZONTAL or Gravity.TOP,
        0,
        if (yOffset == -1) context.resources.getDimensionPixelOffset(R.dimen.title_height) else yOffset
    )
    toast?.view = toastRoot
    toast?.show()
}

/**
 * This variant takes no offset and always uses the title_height dimension.
 */
fun toastSeq(str1: String, str2: String) {
    val context = core.app
    toast?.cancel()
    // The message is empty because the custom view replaces the default text.
    toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
    val toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_layout_seq2, null)
    val contentTv = toastRoot.findViewById<TextView>(R.id.contentTv)
    val seqTv1 = toastRoot.findViewById<TextView>(R.id.seq1Tv)
    val seqTv2 = toastRoot.findViewById<TextView>(R.id.seq2Tv)
    contentTv.text = R.string.txt_scanned_success.resString()
    seqTv1.text = str1
    seqTv2.text = str2
    toast?.setGravity(
        Gravity.FILL_HORIZONTAL or Gravity.TOP,
        0,
        context.resources.getDimensionPixelOffset(R.dimen.title_height)
    )
    toast?.view = toastRoot
    toast?.show()
}
