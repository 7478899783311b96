/*
 * Receives each log entry's level, tag and text from the logger.
 */
package com.lib.core.utils.log

interface LogListener {

    fun log(lv: String, tag: String, content: String)
}
