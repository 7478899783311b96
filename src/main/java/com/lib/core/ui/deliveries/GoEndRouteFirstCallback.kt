/*
 * A no-op Int callback; every value passed to invoke is discarded.
 */
package com.lib.core.ui.deliveries

/**
 * DeliveriesActivity.goEndRoute() 内的第一个回调，不做处理
 */
internal class GoEndRouteFirstCallback :
    Function1<Int, Unit> {

    override fun invoke(value: Int) {}
}
