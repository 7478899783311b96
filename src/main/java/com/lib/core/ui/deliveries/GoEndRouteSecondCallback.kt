/*
 * A no-op Int callback; every value passed to invoke is discarded.
 */
package com.lib.core.ui.deliveries

/**
 * DeliveriesActivity.goEndRoute() 内的第二个回调，不做处理
 */
internal class GoEndRouteSecondCallback :
    Function1<Int, Unit> {

    override fun invoke(value: Int) {}
}
