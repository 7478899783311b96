/*
 * Reports success with code 0 to the callback and ignores the response body.
 */
package com.lib.core.utils.upload

import com.lib.core.base.net.NetResult

internal class UploadDeleteTipsSuccess(
    private val uploadCallBack: (Boolean, Int) -> Unit
) : (NetResult<Any>) -> Unit {
    override fun invoke(result: NetResult<Any>) = uploadCallBack(true, 0)
}
