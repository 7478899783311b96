/*
 * Builds Retrofit service proxies on OkHttp clients that share one TLS setup, add headers to each
 * request and rewrite each response. Subclasses supply the Gson instance, the signing interceptor,
 * the default headers, and the callbacks for messages, logout, re-authentication and status 456.
 * createApi and createResourceApi differ only in the client behind them, with 15-second or
 * 40-second timeouts. Interceptors run in the order they are added: signing, then logging, then
 * headers. A final step turns error codes found in the JSON body into the status that callers see,
 * and fires the callbacks.
 */
package com.lib.core.net

import android.util.Log
import com.google.gson.Gson
import com.lib.net.utils.ErrorHandlerWrapper
import com.lib.net.utils.SslTrustConfig
import okhttp3.ConnectionPool
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import org.json.JSONTokener
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

abstract class CoreNet {
	/**
	 * Built once per instance, when the subclass is constructed. A TLS context is set up with
	 * ErrorHandlerWrapper as its only trust manager, and both the socket factory and the trust
	 * manager are stored so every client below uses the same pair. Any setup exception is rethrown
	 * as AssertionError, so construction fails rather than leaving the pair unset.
	 */
	val sslFactory: SslTrustConfig = SslTrustConfig().apply {
		try {
			val algorithm = SSLContext.getInstance("TLS")
			val trustManager = ErrorHandlerWrapper()
			algorithm.init(null, arrayOf<TrustManager>(trustManager), null)
			this.sslSocketFactory = algorithm.socketFactory
			this.trustManager = trustManager
		} catch (e: NoSuchAlgorithmException) {
			throw AssertionError(e)
		} catch (e: KeyManagementException) {
			throw AssertionError(e)
		} catch (e: KeyStoreException) {
			throw AssertionError(e)
		}
	}

	abstract fun toastTips(msg: String)

	abstract fun errorCode456Control(msg: String)

	abstract fun loginOutDataClear()

	abstract fun toAuthPage()

	abstract fun SignInterceptor(): Interceptor

	abstract val gson: Gson

	abstract fun provideHeaders(): HashMap<String, String>

	/**
	 * Each call builds a new client and a new Retrofit instance, with RxJava2 call adapters and
	 * the subclass Gson. headerInjector is not read here; it is called again on every request.
	 */
	fun <T> createApi(baseUrl: String, api: Class<T>, headerInjector: () -> Map<String, String>): T {
		val builder = Retrofit.Builder()
		val client = createHttpClient(baseUrl, headerInjector)
		Objects.requireNonNull(client, "client == null")
		builder.callFactory(client)
		builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
		val gson = this.gson
		if (gson == null) throw NullPointerException("gson == null")
		builder.addConverterFactory(GsonConverterFactory.create(gson))
		builder.baseUrl(baseUrl)
		return builder.build().create(api)
	}

	/**
	 * Same as createApi, but backed by createResourceHttpClient and its 40-second timeouts.
	 */
	fun <T> createResourceApi(baseUrl: String, api: Class<T>, headerInjector: () -> Map<String, String>): T {
		val builder = Retrofit.Builder()
		val client = createResourceHttpClient(baseUrl, headerInjector)
		Objects.requireNonNull(client, "client == null")
		builder.callFactory(client)
		builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
		val gson = this.gson
		if (gson == null) throw NullPointerException("gson == null")
		builder.addConverterFactory(GsonConverterFactory.create(gson))
		builder.baseUrl(baseUrl)
		return builder.build().create(api)
	}

	fun createHttpClient(baseUrl: String, headers: () -> Map<String, String>): OkHttpClient {
		// Uses HTTP/1.1 only and the shared TLS pair. A pool with zero idle connections keeps none
		// for reuse after a call ends. SignInterceptor comes first, so it sees the request before
		// the extra headers are added.
		return OkHttpClient.Builder()
			.protocols(listOf(Protocol.HTTP_1_1))
			.sslSocketFactory(sslFactory.sslSocketFactory, sslFactory.trustManager)
			.connectTimeout(15L, TimeUnit.SECONDS)
			.readTimeout(15L, TimeUnit.SECONDS)
			.writeTimeout(15L, TimeUnit.SECONDS)
			.retryOnConnectionFailure(true)
			.connectionPool(ConnectionPool(0, 1L, TimeUnit.NANOSECONDS))
			.addInterceptor(SignInterceptor())
			.addInterceptor(
				HttpLoggingInterceptor {
					val newMsg = decode(it)
					Platform.get().log(newMsg)
					coreNetLogChange.invoke(newMsg)
				}.setLevel(HttpLoggingInterceptor.Level.NONE)
			)
			.addInterceptor { chain ->
				val request = chain.request()
				val newRequest = request.newBuilder()
					.apply {
						// In the merged map, keys from headers() replace same-named keys from
						// provideHeaders(). Both are read again for each request.
						headers(
							generateHeaders(
								request,
								provideHeaders() + headers()
							)
						)
					}
					.build()
				chain.proceed(newRequest)
			}
			.addInterceptor { chain ->
				val originalResponse = chain.proceed(chain.request())
				// 202 and 204 are reported as 200, unless the body below sets another code.
				var newCode = originalResponse.code
				if (newCode == 202 || newCode == 204) newCode = 200
				var newMsg = originalResponse.message
				// string() uses up the original body, so a new body must be built from this text.
				// A missing body gives an empty string.
				val responseBodyString = originalResponse.body?.string()?.trim().orEmpty()
				val newResponseBody = responseBodyString.let {   //空body或"null"时替换为 {}
					if (it == "null" || it.isEmpty()) "{}" else it
				}

				try {
					// Only a top-level JSON object is inspected. Arrays, plain values and parse
					// errors leave the code and message unchanged. For example,
					// {"code":500,"message":"","msg":"busy"} gives 500 with "busy", and
					// {"code":200} changes nothing. {"error":"denied","status":403} gives 403 with
					// "denied"; without "status" the HTTP code is kept.
					val jsonResponse = JSONTokener(newResponseBody).nextValue()
					if (jsonResponse is JSONObject) {
						if (jsonResponse.has("code")) {
							val msgCode = jsonResponse.optInt("code")
							if (msgCode != 200) {
								val msg = jsonResponse.optString("message").ifEmpty {
									jsonResponse.optString("msg")
								}
								newCode = msgCode
								newMsg = msg
							}
						} else if (jsonResponse.has("error")) {
							newCode = jsonResponse.optInt("status", newCode)
							newMsg = jsonResponse.optString("error", newMsg)
						}
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
				// 登录失效
				if (originalResponse.code == 401 || newCode == 401) {
					loginOutDataClear()
					toAuthPage()
				} else if (originalResponse.code == 456) {
					Log.i("zhangsan", "response.code:${originalResponse.code},msg:${newMsg}")
					errorCode456Control(newMsg)
				}
				val body = newResponseBody.toResponseBody(
					originalResponse.body?.contentType() ?: "application/json".toMediaTypeOrNull()
				)

				// The new response keeps the request, protocol and networkResponse, but carries
				// the rewritten code, message and body. As a result, Retrofit treats a body code
				// outside 200–299 as an HTTP error.
				Response.Builder()
					.code(newCode)
					.message(newMsg)
					.networkResponse(originalResponse.networkResponse)
					.body(body)
					.protocol(originalResponse.protocol)
					.request(chain.request())
					.build()
			}
			.build()
	}


	/**
	 * Same pipeline as createHttpClient, but with 40-second connect, read and write timeouts.
	 */
	fun createResourceHttpClient(baseUrl: String, headers: () -> Map<String, String>): OkHttpClient {
		return OkHttpClient.Builder()
			.protocols(listOf(Protocol.HTTP_1_1))
			.sslSocketFactory(sslFactory.sslSocketFactory, sslFactory.trustManager)
			.connectTimeout(40L, TimeUnit.SECONDS)
			.readTimeout(40L, TimeUnit.SECONDS)
			.writeTimeout(40L, TimeUnit.SECONDS)
			.retryOnConnectionFailure(true)
			.connectionPool(ConnectionPool(0, 1L, TimeUnit.NANOSECONDS))
			.addInterceptor(SignInterceptor())
			.addInterceptor(
				HttpLoggingInterceptor {
					val newMsg = decode(it)
					Platform.get().log(newMsg)
					coreNetLogChange.invoke(newMsg)
				}.setLevel(HttpLoggingInterceptor.Level.NONE)
			)
			.addInterceptor { chain ->
				val request = chain.request()
				val newRequest = request.newBuilder()
					.apply {
						headers(
							generateHeaders(
								request,
								provideHeaders() + headers()
							)
						)
					}
					.build()
				chain.proceed(newRequest)
			}
			.addInterceptor { chain ->
				val originalResponse = chain.proceed(chain.request())
				var newCode = originalResponse.code
				if (newCode == 202 || newCode == 204) newCode = 200
				var newMsg = originalResponse.message
				val responseBodyString = originalResponse.body?.string()?.trim().orEmpty()
				val newResponseBody = responseBodyString.let {   //空body或"null"时替换为 {}
					if (it == "null" || it.isEmpty()) "{}" else it
				}

				try {
					val jsonResponse = JSONTokener(newResponseBody).nextValue()
					if (jsonResponse is JSONObject) {
						if (jsonResponse.has("code")) {
							val msgCode = jsonResponse.optInt("code")
							if (msgCode != 200) {
								val msg = jsonResponse.optString("message").ifEmpty {
									jsonResponse.optString("msg")
								}
								newCode = msgCode
								newMsg = msg
							}
						} else if (jsonResponse.has("error")) {
							newCode = jsonResponse.optInt("status", newCode)
							newMsg = jsonResponse.optString("error", newMsg)
						}
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
				// 登录失效
				if (originalResponse.code == 401 || newCode == 401) {
					loginOutDataClear()
					toAuthPage()
				} else if (originalResponse.code == 456) {
					Log.i("zhangsan", "response.code:${originalResponse.code},msg:${newMsg}")
					errorCode456Control(newMsg)
				}
				val body = newResponseBody.toResponseBody(
					originalResponse.body?.contentType() ?: "application/json".toMediaTypeOrNull()
				)

				Response.Builder()
					.code(newCode)
					.message(newMsg)
					.networkResponse(originalResponse.networkResponse)
					.body(body)
					.protocol(originalResponse.protocol)
					.request(chain.request())
					.build()
			}
			.build()
	}

	/**
	 * Starts from the request's own headers and calls add for each entry. A name that is already
	 * present ends up with both values; it is not replaced.
	 */
	fun generateHeaders(
		request: Request,
		data: Map<String, String>
	): Headers {
		return request.headers.newBuilder().apply {
			data.forEach {
				this.add(it.key, it.value)
			}
		}.build()
	}

	fun decode(unicodeStr: String): String {
		val buffer = StringBuffer() //高效的字符串拼接工具
		var i = 0
		val len = unicodeStr.length
		while (i < len) {
			if (unicodeStr[i] == '\\') { //出现\时
				if ((i < len - 5) && ((unicodeStr[i + 1] == 'u') || unicodeStr[i + 1] == 'U')) {
					try {
						//将四位有效数字按16进制解析
						val hex = unicodeStr.substring(i + 2, i + 6).toInt(16)
						buffer.append(hex.toChar()) //连接到指定字符
						i = i + 5 //跳过
					} catch (e: NumberFormatException) {
						buffer.append(unicodeStr[i])
					}
				} else buffer.append(unicodeStr[i]) //若不合标准则将\号加入
			} else {
				buffer.append(unicodeStr[i])
			}
			i++
		}
		return buffer.toString()
	}
}
