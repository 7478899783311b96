/*
 * On each call, opens the feedback activity by its route path.
 */
package com.lib.core.ui.main

import com.lib.arouter.router.open

internal object FeedbackOpener : () -> Unit {
    override fun invoke() {
        "/Feedback/page/FeedbackActivity".open()
    }
}
