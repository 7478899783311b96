/*
 * Turns link strings into ARouter postcards and launches them. A link is screened first: the mail,
 * phone and two app-scheme links are handed to the system through an ACTION_VIEW intent, and a
 * slash-only link is rejected; both yield a postcard for INVALID_LINK. An http link is wrapped as
 * a web view route that carries the URL as a query value. Other links lose the app prefix, get a
 * leading slash and pass through COMPENSATE_MAP, and their query values become typed extras. The
 * open functions skip INVALID_LINK and navigate with a shared callback that redirects to login
 * when the destination carries NeedLogin and the login check returns false.
 */
package com.lib.arouter.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.lib.arouter.extra.NeedLogin
import com.lib.arouter.extra.RouterCheck
import com.lib.arouter.extra.RouterCxt
import java.io.Serializable
import com.alibaba.android.arouter.launcher.ARouter as ARouterCore

private const val ALIPAY = "alipays://"
const val APP_LINK_HEAD = "app:/"
private const val APP_LINK_HEADER = "app://"
private const val ASSIGNMENT = "="
private const val AND = "&"
private const val RELATION = "?"
private const val TEL = "tel://"
private const val POINT = "."
private const val WECHAT = "weixin://"
private const val MAILTO = "mailto://"
private const val PARAMS_HTTPS = "https://"
private const val PARAMS_HTTP = "http://"
private const val HTTP = "http"
/**
 * Sentinel path: open and openForResult return null instead of navigating when a postcard carries
 * it.
 */
private const val INVALID_LINK = "/router/invalidLink"

private const val IS_FULL_SCREEN = "isfullscreen"
private const val IMMERSED = "immersed"
private const val THEME = "theme"

const val LOGIN_NAME = "Login_Name"

/**
 * Each pair becomes a string extra; an empty value is replaced by the defaultValue entry for the
 * same key when one exists, otherwise the empty string is kept.
 */
@Deprecated("不建议使用", ReplaceWith("推荐.autoParam()或者.withParam()"))
fun Postcard.bindData(paramMap: Map<String, String>, defaultValue: MutableMap<String, String> = mutableMapOf()): Postcard {
    paramMap.forEach {
        val key = it.key
        val value = it.value
        if (value.isEmpty() && defaultValue.containsKey(key)) {
            this.withString(key, defaultValue[key])
        } else {
            this.withString(key, value)
        }
    }
    return this
}

/**
 * params holds renames from an old query key to a new one. The scheme and format checks run here,
 * so an external link is launched at once and an invalid-link postcard is returned.
 */
fun String?.autoParam(params: Array<Pair<String, String>>, keepOldPair: Boolean = false, autoInfer: Boolean = false): Postcard {
    return if (isMiniAppScheme(this) || checkFormat(this)) {
        ARouterCore.getInstance().build(INVALID_LINK)
    } else {
        val postcard = when {
            this != null && this.startsWith("http") -> {
                autoParamPrivate(link = this.formatLink(), params = params.toMap(), keepOldPair = keepOldPair, autoInfer = autoInfer)
            }
            this != null && this.replace(APP_LINK_HEADER, "").startsWith("http") -> {
                autoParamPrivate(link = this.replace(APP_LINK_HEADER, "").formatLink(), params = params.toMap(), keepOldPair = keepOldPair, autoInfer = autoInfer)
            }
            else -> {
                autoParamPrivate(link = this?.removePrefix(APP_LINK_HEAD), params = params.toMap(), keepOldPair = keepOldPair, autoInfer = autoInfer)
            }
        }
        postcard
    }

}

/**
 * withLink keeps only the path, so the query is parsed again here and added on top. With
 * autoInfer, "id=5" yields an Int 5 and is put with withInt. A rename {"id" to "goodsId"} copies
 * the value to goodsId and drops id unless keepOldPair is set.
 */
private fun autoParamPrivate(link: String?, params: Map<String, String>, keepOldPair: Boolean = false, autoInfer: Boolean = false): Postcard {
    var postcard: Postcard
    try {
        postcard = link.withLink()
    } catch (ex: Exception) {
        ex.printStackTrace()
        postcard = link.withLink()
    }
    val queryRouteParamMap = queryParamMap(link, autoInfer)
    if (params.isNotEmpty()) {
        // Removal waits until every rename has run, so a chained rename such as a→b, b→c still
        // finds b.
        val removeParamList = mutableListOf<String>()
        params.forEach { (oldParam, targetParam) ->
            if (queryRouteParamMap.containsKey(oldParam)) {
                // The old key is present because containsKey was checked just above.
                queryRouteParamMap[targetParam] = queryRouteParamMap[oldParam]!!
                removeParamList.add(oldParam)
            }
        }
        if (!keepOldPair) {
            removeParamList.forEach { remover ->
                queryRouteParamMap.remove(remover)
            }
        }
    }
    if (queryRouteParamMap.isNotEmpty()) {
        // The postcard is rebuilt from the link with the adjusted map applied, and only when the
        // map has entries.
        postcard = link.withParam(queryRouteParamMap)
    }
    return postcard
}

// Sends the user to login first when the destination requires it
private val callback = object : NavigationCallback {
    override fun onInterrupt(postcard: Postcard?) {
        if (null == postcard || null == postcard.path) {
            return
        }
        // destination is the class ARouter resolved for the path; its annotation decides whether
        // login is needed.
        val clazz = Class.forName(postcard.destination.name)
        if (clazz.isAnnotationPresent(NeedLogin::class.java) && !RouterCheck.instance.loginStatus.invoke()) {
            // The interrupted postcard is handed to RouterCheck before the login route opens.
            // router_source_type is "launch_before_check" only when the annotation's continueJump
            // is true, and empty otherwise.
            RouterCheck.instance.putCheckLogin(postcard)
            val annotation = clazz.getAnnotation(NeedLogin::class.java)
            "/login0x01/auth/login".withParam("router_source_type" to if (annotation?.continueJump == true) "launch_before_check" else "").navigation()
            return
        }
        // Without the login condition, the same path and extras are navigated again on a new
        // postcard, with no context and no callback.
        ARouterCore.getInstance().build(postcard.path).with(postcard.extras).navigation()
    }

    override fun onLost(postcard: Postcard?) {
    }

    override fun onArrival(postcard: Postcard?) {
    }

    override fun onFound(postcard: Postcard?) {
    }

}


/**
 * A null receiver has a null path, which differs from INVALID_LINK, so the safe call runs and the
 * function returns null. Otherwise it returns whatever navigation returns.
 */
fun Postcard?.open(cxt: Context? = RouterCxt.instance.context): Any? {
    return if (this?.path != INVALID_LINK) {
        this?.navigation(cxt ?: RouterCxt.instance.context, callback)
    } else {
        null
    }

}

/**
 * An empty string returns null before any scheme check; any other string is parsed with no key
 * renames.
 */
fun String.open(cxt: Context? = RouterCxt.instance.context): Any? {
    if (this.isEmpty()) {
        return null
    }
    return autoParam(arrayOf()).open(cxt)
}

/**
 * Needs an Activity because the result is delivered to it under requestCode.
 */
fun Postcard.openForResult(requestCode: Int, cxt: Activity): Any? {
    return if (this.path == INVALID_LINK) {
        null
    } else {
        this.navigation(cxt, requestCode, callback)
    }
}


fun String?.withLink(): Postcard {
    return if (isMiniAppScheme(this) || checkFormat(this)) {
        ARouterCore.getInstance().build(INVALID_LINK)
    } else {
        this?.let { link ->
            val pair = when {
                link.startsWith("http") -> {
                    autoFindCompensateAttr(compensateLink(linkCheckFirstChar(queryPath(link.formatLink()))))
                }
                link.replace(APP_LINK_HEADER, "").startsWith("http") -> {
                    autoFindCompensateAttr(compensateLink(linkCheckFirstChar(queryPath(link.replace(APP_LINK_HEADER, "").formatLink()))))
                }
                else -> {
                    autoFindCompensateAttr(compensateLink(linkCheckFirstChar(queryPath(link.removePrefix(APP_LINK_HEAD)))))
                }
            }
            withParam(ARouterCore.getInstance().build(pair.first), pair.second ?: mutableMapOf())
        } ?: run {
            val pair = autoFindCompensateAttr(compensateLink(linkCheckFirstChar(queryPath(this))))
            withParam(ARouterCore.getInstance().build(pair.first), pair.second ?: mutableMapOf())
        }
    }


}

fun String?.withParam(key: String, value: Any): Postcard {
    return withParam(mutableMapOf(key to value))
}

fun String?.withParam(vararg params: Pair<String, Any>): Postcard {
    return withParam(params.toMap())
}

fun Postcard?.withParam(vararg params: Pair<String, Any>): Postcard {
    return withParam(this, params.toMap())
}

/**
 * Because withLink drops the query, "/a?x=1".withParam("y" to 2) carries only y unless the path is
 * remapped.
 */
fun String?.withParam(param: Map<String, Any>): Postcard {
    return withParam(withLink(), param)
}

/**
 * All withParam overloads end here. A null postcard shows a toast and falls back to the main page
 * route.
 */
private fun withParam(postcard: Postcard?, param: Map<String, Any>): Postcard {
    if (null == postcard) {
        val cxt = RouterCxt.instance.context
        cxt?.let {
            Toast.makeText(it, "route path error，to launcher page [MainActivity]。please check route link", Toast.LENGTH_LONG).show()
        }
        return "/main0x01/page/main".withLink()
    }
    param.forEach {
        val key = it.key
        val value = it.value
        // The order of the checks picks the putter: String is tested before Serializable, and a
        // value that is both Parcelable and Serializable is stored as Parcelable.
        when (value) {
            is Int -> {
                postcard.withInt(key, value)
            }
            is String -> {
                postcard.withString(key, value)
            }
            is Float -> {
                postcard.withFloat(key, value)
            }
            is Double -> {
                postcard.withDouble(key, value)
            }
            is Boolean -> {
                postcard.withBoolean(key, value)
            }
            is Short -> {
                postcard.withShort(key, value)
            }
            is Long -> {
                postcard.withLong(key, value)
            }
            is Byte -> {
                postcard.withByte(key, value)
            }
            is Char -> {
                postcard.withChar(key, value)
            }
            is Parcelable -> {
                postcard.withParcelable(key, value)
            }
            is Serializable -> {
                postcard.withSerializable(key, value)
            }
            is Bundle -> {
                postcard.withBundle(key, value)
            }
            else -> {
                //其他
                try {
                    // Any failure from withObject is printed and that key is skipped.
                    postcard.withObject(key, value)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
    return postcard
}


/**
 * Decodes "a=1&b=x%20y" into {a=1, b="x y"}. Parsing runs only when both "=" and "&" occur, so a
 * lone "a=1" yields an empty map. A piece without "=", as in "a=1&b", throws and discards the
 * whole result.
 */
fun String?.querySubParamMap(): Map<String, String> {
    val tempParamMap: MutableMap<String, String> = mutableMapOf()
    this?.let {
        try {
            if (it.contains(ASSIGNMENT)) {
                if (it.contains(AND)) {
                    val split = it.split(AND)
                    split.forEach { subItem ->
                        subItem.split(ASSIGNMENT).let {
                            tempParamMap[it[0]] = Uri.decode(it[1])
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return mutableMapOf()
        }
    }
    return tempParamMap
}

fun String?.plusParam(vararg pair: Pair<String, Any?>): String? {
    return plusParam(this, pair.toMap())
}

/**
 * Values are appended as their toString output without encoding: "/a" with ("id" to 5, "t" to
 * null) gives "/a?id=5&t=null". A null or empty link is returned unchanged, and no pairs turn "/a"
 * into "/a?".
 */
private fun plusParam(link: String?, param: Map<String, Any?>? = null): String? {
    var routerPath = link
    if (routerPath.isNullOrEmpty()) {
        return routerPath
    }
    val plusParam = StringBuilder()
    param?.entries?.forEachIndexed { index, entry ->
        val add = if (index != 0) {
            "&${entry.key}${ASSIGNMENT}${entry.value}"
        } else {
            "${entry.key}${ASSIGNMENT}${entry.value}"
        }
        plusParam.append(add)
    }
    // "&" is used when the link already has a query, otherwise "?" starts one.
    routerPath += if (routerPath.contains(RELATION)) {
        "$AND$plusParam"
    } else {
        "$RELATION$plusParam"
    }
    return routerPath
}

/**
 * Splits a route into its path and its query values, all kept as strings.
 */
private fun autoFindCompensateAttr(compensateLink: String): Pair<String, MutableMap<String, Any>> {
    return Pair(queryPath(compensateLink), queryParamMap(compensateLink, false))
}


/**
 * The check has a side effect: a matching link is launched before true is returned. Calling
 * withLink or autoParam on such a link therefore starts the external activity even if open is
 * never called.
 */
private fun isMiniAppScheme(link: String?): Boolean {
    return when {
        link.isNullOrEmpty() -> {
            false
        }
        link.startsWith(WECHAT) -> {
            //微信
            toIntent(link)
            true
        }
        link.startsWith(ALIPAY) -> {
            toIntent(link)
            true
        }
        link.startsWith(MAILTO) -> {
            toIntent(link)
            true
        }
        link.startsWith(TEL) -> {
            toIntent(link)
            true
        }
        else -> false
    }
}

/**
 * Uses the context held by RouterCxt; when there is none, nothing happens. Any exception from
 * startActivity is caught and reported with a toast.
 */
private fun toIntent(link: String) {
    try {
        val context = RouterCxt.instance.context
        context?.let {
            it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        val context = RouterCxt.instance.context
        context?.let {
            Toast.makeText(it, "open intent error", Toast.LENGTH_LONG).show()
        }
    }
}

fun String.formatLink(): String {
    // Tests for "theme", "isfullscreen" and "immersed" match anywhere in the URL, so a URL that
    // contains one of these words gets no default for it.
    var newUrl = if (this.contains(THEME)) {
        "/webView/page/WebViewActivity$RELATION"
    } else {
        "/webView/page/WebViewActivity${RELATION}${THEME}${ASSIGNMENT}light$AND"
    }
    if (!this.contains(IS_FULL_SCREEN)) {
        newUrl += "${IS_FULL_SCREEN}${ASSIGNMENT}false$AND"
    }
    if (!this.contains(IMMERSED)) {
        newUrl += "${IMMERSED}${ASSIGNMENT}false"
    }
    // The URL is appended unencoded, so its own "?" and "&" stay in the route; queryParamMap
    // handles that case.
    newUrl += (if (newUrl.endsWith(AND)) "" else AND) + "url${ASSIGNMENT}${this}"
    return newUrl
}

/**
 * "//a" becomes "/a", "a" becomes "/a" and "" becomes "/".
 */
private fun linkCheckFirstChar(link: String): String {
    return if (link.startsWith("//")) {
        link.substring(1, link.length)
    } else if (!link.startsWith("/")) {
        "/$link"
    } else {
        link
    }
}

/**
 * Returns the text before the first "?", or "" for null or empty input.
 */
private fun queryPath(link: String?): String {
    link?.let {
        if (it.isNotEmpty()) {
            return if (link.contains(RELATION)) {
                it.split(RELATION)[0]
            } else {
                it
            }
        }
    }
    return ""
}

private fun queryParamMap(link: String?, autoInfer: Boolean): MutableMap<String, Any> {
    link?.let {
        if (link.contains(RELATION) && link.contains(ASSIGNMENT)) {
            val tempParamMap: MutableMap<String, Any> = mutableMapOf()
            try {
                val split = mutableListOf(it.substring(0, it.indexOf(RELATION)), it.substring(it.indexOf(RELATION) + 1, it.length))
                val anotherLink = split[1]
                val webPage = if (anotherLink.contains(PARAMS_HTTP)) {
                    PARAMS_HTTP
                } else if (anotherLink.contains(PARAMS_HTTPS)) {
                    PARAMS_HTTPS
                } else {
                    PARAMS_HTTPS
                }
                if (anotherLink.contains(RELATION) && anotherLink.contains(webPage)) {
                    anotherLink.substring(0, anotherLink.indexOf(webPage) - 1).split(AND).forEach { //多个参数使用&连接
                        if (it.contains(ASSIGNMENT)) {
                            it.split(ASSIGNMENT).let {
                                tempParamMap[it[0]] = if (autoInfer) {
                                    formatBaseParamType(it[1])
                                } else {
                                    it[1]
                                }
                            }
                        } else {
                            //特殊处理，带有http的直接存储，并递归查询参数一同放入map中
                            val route = anotherLink.substring(anotherLink.indexOf(webPage), anotherLink.length)
                            tempParamMap[it] = route
                            tempParamMap.putAll(queryParamMap(route, autoInfer))
                        }
                    }
                } else {
                    // it here is the whole link. When it has no "&", the single pair after the
                    // first "?" is stored, and pieces after a second "=" are ignored.
                    if (it.contains(AND)) {
                        anotherLink.split(AND).forEach { //多个参数使用&连接
                            // Pieces without "=" are skipped in this branch.
                            it.split(ASSIGNMENT).takeIf { pair -> pair.size > 1 }?.let {
                                tempParamMap[it[0]] = if (autoInfer) {
                                    formatBaseParamType(it[1])
                                } else {
                                    it[1]
                                }
                            }
                        }
                    } else {
                        link.split(RELATION)[1].split(ASSIGNMENT).let {
                            tempParamMap[it[0]] = if (autoInfer) {
                                formatBaseParamType(it[1])
                            } else {
                                it[1]
                            }
                        }
                    }
                }
                return tempParamMap
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
    return mutableMapOf()
}

/**
 * "true" and "false" become Boolean, "1.5" becomes Float 1.5f and "42" becomes Int 42. "a.b" stays
 * a String, and so does "99999999999" because toInt overflows. Null or empty input gives "".
 */
private fun formatBaseParamType(text: String?): Any {
    var result: Any = ""
    text?.let {
        if (it.isNotEmpty()) {
            result = when {
                it == "true" -> {
                    true
                }
                it == "false" -> {
                    false
                }
                it.contains(POINT) -> { // float double
                    try {
                        it.toFloat()
                    } catch (e: Exception) {
                        try {
                            it.toInt()
                        } catch (e: Exception) {
                            it.toString()
                        }
                    }
                }
                else -> {// int String
                    try {
                        it.toInt()
                    } catch (e: Exception) {
                        it.toString()
                    }
                }
            }
        }
    }

    return result
}

/**
 * A link made only of slashes, such as "/" or "///", shows a toast and is reported as invalid.
 * Null or empty input is not.
 */
private fun checkFormat(link: String?): Boolean {
    return if (link.isNullOrEmpty()) {
        false
    } else if (link.replace("/", "").isEmpty()) {
        val cxt = RouterCxt.instance.context
        Toast.makeText(cxt, "路由格式异常，无法跳转：\n$link", Toast.LENGTH_LONG).show()
        true
    } else {
        false
    }
}

/**
 * Looks up the path for an exact match; a mapped value may include its own query, and unmatched
 * paths pass through unchanged.
 */
private fun compensateLink(route: String): String {
    var remap = route
    if (COMPENSATE_MAP.containsKey(route)) {
        COMPENSATE_MAP[route]?.let {
            remap = it
        }
    }
    return remap
}
