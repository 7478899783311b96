/*
 * No-op dismiss callback for the poor-network InfoDialog; the button index is ignored.
 */
package com.lib.core.ui.main

internal object NetworkPoorDismissCallback : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
