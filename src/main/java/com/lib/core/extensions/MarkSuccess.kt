/*
 * Sets the shared flag on each item, so a terminate hook holding the same reference can tell
 * whether any item arrived.
 */
package com.lib.core.extensions

import kotlin.jvm.internal.Ref

internal class MarkSuccess(
    private val isSuccess: Ref.BooleanRef
) : (Any) -> Unit {
    override fun invoke(ignored: Any) {
        isSuccess.element = true
    }
}
