/*
 * Shows a transparent, undimmed progress dialog inflated from a layout. The companion tracks only
 * the most recently shown instance through a weak reference: its show closes the previous one,
 * creates a new one, records it and shows it, and its dismiss closes and forgets it. Errors are
 * caught and printed instead of thrown.
 */
package com.lib.core.utils

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import java.lang.ref.WeakReference

import com.lib.core.R

class ProgressAlertDialog private constructor(
    private val context: Context,
    private val canceledOnTouchOutside: Boolean = true
) {

    private var dialog: AlertDialog? = null

    /**
     * Dismiss dialog
     */
    fun dismiss() {
        try {
            dialog?.dismiss()
            dialog = null
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }
    }

    /**
     * Whether dialog is showing
     */
    fun isShowing(): Boolean {
        // Stays true from show until dismiss, even if the user cancels the dialog, because no
        // cancel listener clears the field.
        return dialog != null
    }

    fun show() {
        try {
            // Closing first means a repeated show replaces this object's dialog instead of
            // stacking a second one.
            dismiss()
            val builder = AlertDialog.Builder(context, R.style.TransparentDialog)
            val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null)
            // The attached view keeps this object reachable while the dialog window is on screen.
            rootView.setTag(R.layout.dialog_progress, this)
            builder.setView(rootView)
            // The flag governs whether the dialog can be cancelled at all, including by the back
            // key, not only by outside touches.
            builder.setCancelable(canceledOnTouchOutside)
            dialog = builder.create()
            dialog?.window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            dialog?.show()
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }
    }

    /**
     * Static utility methods
     */
    companion object {
        /**
         * Weak, so the tracked object can be collected; the tag on the root view keeps it
         * reachable while shown.
         */
        private var instance: WeakReference<ProgressAlertDialog>? = null

        /**
         * Show dialog
         */
        @JvmOverloads
        fun show(
            context: Context,
            canceledOnTouchOutside: Boolean = true
        ): ProgressAlertDialog? {
            try {
                dismiss()
                val created = ProgressAlertDialog(context, canceledOnTouchOutside)
                instance = WeakReference(created)
                created.show()
                return created
            } catch (tr: Throwable) {
                tr.printStackTrace()
            }
            // Reached only when creating the object throws, since the instance show catches its
            // own errors.
            return null
        }

        /**
         * Dismiss dialog
         */
        fun dismiss() {
            try {
                // If the reference was already collected nothing is dismissed, but the reference
                // is still cleared.
                instance?.get()?.dismiss()
                instance = null
            } catch (tr: Throwable) {
                tr.printStackTrace()
            }
        }

        /**
         * Check if dialog is showing
         */
        val showing: Boolean
            get() = instance?.get()?.isShowing() ?: false
    }
}
