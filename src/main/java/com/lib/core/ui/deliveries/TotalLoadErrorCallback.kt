/*
 * Error handler for the summary load: it ignores the throwable, switches the state view back to
 * its content, then calls the activity's cacheControl.
 */
package com.lib.core.ui.deliveries

/**
 * 汇总数据加载失败回调
 * 原 DeliveriesActivity.totalLoad() 内的错误回调
 */
class TotalLoadErrorCallback(
    private val activity: DeliveriesActivity
) : Function1<Throwable?, Unit> {

    override fun invoke(p1: Throwable?) {
        activity.mDataBinding.stateSf.showContent()
        activity.cacheControl()
    }
}
