/*
 * Reports a zip operation's result: the produced file, or an error message.
 */
package com.lib.core.utils.log

import java.io.File

interface ZipCallback {
    fun onSuccess(zipFile: File)
    fun onFailure(errorMessage: String)
}
