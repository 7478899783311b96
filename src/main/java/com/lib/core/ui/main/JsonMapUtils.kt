/*
 * Wraps the getJsonStringMap extension on JSONObject as an object method, passing the arguments
 * through unchanged.
 */
package com.lib.core.ui.main

import org.json.JSONObject

object JsonMapUtils {
    fun getJsonStringMap(json: JSONObject, key: String, nullKey: String): Map<*, *>? = json.getJsonStringMap(key, nullKey)
}
