/*
 * Wraps a single file URL string.
 */
package com.lib.core.net.entity

data class UploadFile(
    val fileUrl: String
) {
    /**
     * Prints the same text the generated data-class toString would give.
     */
    override fun toString(): String {
        return "UploadFile(fileUrl=$fileUrl)"
    }
}
