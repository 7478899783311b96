// Stand-in for StatefulLayout's CustomStateOptions (com.gturedi:stateful-layout, not served here): what a custom state shows.
package com.gturedi.views

import android.view.View
import androidx.annotation.DrawableRes

class CustomStateOptions {
    internal var imageRes = 0
    internal var messageText: String? = null
    internal var buttonLabel: String? = null
    internal var clickListener: View.OnClickListener? = null
    internal var isLoading = false

    fun image(@DrawableRes imageRes: Int) = apply { this.imageRes = imageRes }

    fun message(message: String?) = apply { messageText = message }

    fun buttonText(buttonText: String?) = apply { buttonLabel = buttonText }

    fun buttonClickListener(listener: View.OnClickListener?) = apply { clickListener = listener }

    fun loading() = apply { isLoading = true }
}
