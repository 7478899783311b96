/*
 * Pairs an integer key with a Gson JSON element in one value.
 */
package com.lib.net.utils

import com.google.gson.JsonElement

data class SortTemp(val key: Int, val value: JsonElement)
