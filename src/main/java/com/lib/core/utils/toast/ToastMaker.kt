/*
 * Shows short, centered toasts with a custom inflated layout through one lazily created shared
 * instance. show drops null or empty text. Otherwise it builds and shows a new toast on the UI
 * thread, storing it so cancelToast can dismiss the latest one.
 */
package com.lib.core.utils.toast

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import android.view.LayoutInflater
import com.lib.core.R
import com.lib.core.core
import com.lib.widget.extensions.ktxRunOnUi
import kotlin.LazyThreadSafetyMode

class ToastMaker {

    companion object {
        val instance: ToastMaker by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ToastMaker() }
    }

    private var contentTV: TextView? = null

    private var toast: Toast? = null

    fun cancelToast() {
        if (toast != null) toast!!.cancel()
    }

    fun show(content: String?) {
        if (TextUtils.isEmpty(content)) return
        showToast(content)
    }

    @SuppressLint("InflateParams")
    private fun showToast(content: String?) {
        // Each call inflates a fresh view and Toast on the UI thread, replacing the stored ones.
        core.app.ktxRunOnUi {
            toast = Toast.makeText(core.app, content, Toast.LENGTH_SHORT)
            val view = LayoutInflater.from(core.app).inflate(R.layout.toast_simple, null)
            contentTV = view.findViewById(R.id.contentTV) as TextView?
            if (contentTV != null) contentTV!!.setText(content)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.view = view
            toast?.show()
        }
    }
}
