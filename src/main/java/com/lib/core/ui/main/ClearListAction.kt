/*
 * Empties the held list in place on each call, so every holder of that list sees it cleared.
 */
package com.lib.core.ui.main

internal class ClearListAction(
    private val list: MutableList<Any?>
) : () -> Unit {
    override fun invoke() {
        list.clear()
    }
}
