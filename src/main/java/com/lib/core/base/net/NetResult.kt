/*
 * Response envelope whose code, message, msg and data are all nullable and default to null.
 */
package com.lib.core.base.net

data class NetResult<out T>(val code: String? = null, val message: String? = null, val msg: String? = null, val data: T? = null) {
    override fun toString(): String {
        return "NetResult(code=$code, message=$message, msg=$msg, data=$data)"
    }
}
