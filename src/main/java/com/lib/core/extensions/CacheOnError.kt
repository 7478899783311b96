/*
 * Error callback that runs the given no-argument callback and discards the throwable.
 */
package com.lib.core.extensions

internal class CacheOnError(
    private val cacheCallback: () -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        cacheCallback()
    }
}
