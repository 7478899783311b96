/*
 * Holds one CoreApi service, built on first access under a lock.
 */
package com.lib.core.base.net

object CoreNet {

    private val api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        create(CoreApi::class.java)
    }

}
