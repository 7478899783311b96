/*
 * Passes the ResultSelectEntity from a network result to completeReasonCache when data is present;
 * null data does nothing.
 */
package com.lib.core.ui.main

import com.lib.core.base.net.NetResult
import com.lib.core.cache.completeReasonCache
import com.lib.core.net.deliveries.entity.ResultSelectEntity

internal object ReasonCacheCompleter : (NetResult<ResultSelectEntity>) -> Unit {
    override fun invoke(result: NetResult<ResultSelectEntity>) {
        result.data?.let { completeReasonCache(it) }
    }
}
