/*
 * Forwards an Int callback to the activity, calling goEndRoute only when the value is 1; any other
 * value is ignored.
 */
package com.lib.core.ui.deliveries

/**
 * DeliveriesActivity.initView() 内的回调，值为 1 时结束路线
 */
class EndRouteStepListener(
    private val activity: DeliveriesActivity
) : Function1<Int, Unit> {

    override fun invoke(p1: Int) {
        if (p1 == 1) {
            activity.goEndRoute()
        }
    }
}
