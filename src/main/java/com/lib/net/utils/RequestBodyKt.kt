package com.lib.net.utils

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private val defaultGson by lazy { Gson() }

private val JSON = "application/json; charset=utf-8".toMediaType()

/**
 * The Gson the network layer reads and writes bodies with.
 */
fun getGson(): Gson = defaultGson

/**
 * A JSON object body with one field per pair, e.g. {"dispatchId":"42","routeId":"7"}.
 */
fun createBody(vararg params: Pair<String, Any?>): RequestBody = mapOf(*params).toRequestBody()

/**
 * This object as a JSON body.
 */
fun Any.toRequestBody(): RequestBody = getGson().toJson(this).toRequestBody(JSON)
