/*
 * Hides the undelivered parcels entry on the main screen by calling gone on undeliveredLL.
 */
package com.lib.core.ui.main

import com.lib.widget.extensions.gone

/**
 * 隐藏未派送包裹信息的操作
 *
 * 用于隐藏主页面的未派送包裹入口提示
 */
internal class HideUndeliveredAction(
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        activity.mDataBinding.undeliveredLL.gone()
    }
}
