/*
 * Callback that ignores its argument and hands loginOutExitRetry to ktxRunOnIO on the held
 * activity.
 */
package com.lib.core.ui.main

import com.lib.widget.extensions.ktxRunOnIO

class LoginOutIoAction(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.ktxRunOnIO(loginOutExitRetry)
    }
}
