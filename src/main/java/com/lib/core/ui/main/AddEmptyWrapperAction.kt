/*
 * Appends one new EmptyWrapper to the held list each time it is invoked.
 */
package com.lib.core.ui.main

import com.lib.core.net.entity.EmptyWrapper

internal class AddEmptyWrapperAction(
    private val list: MutableList<in EmptyWrapper>
) : () -> Unit {
    override fun invoke() {
        list.add(EmptyWrapper())
    }
}
