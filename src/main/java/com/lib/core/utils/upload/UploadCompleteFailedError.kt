/*
 * Reports a failed request to the callback as false with the code from getErrorCode.
 */
package com.lib.core.utils.upload

import com.lib.core.extensions.getErrorCode

internal class UploadCompleteFailedError(
    private val uploadCallBack: (Boolean, Int) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = uploadCallBack(false, error.getErrorCode())
}
