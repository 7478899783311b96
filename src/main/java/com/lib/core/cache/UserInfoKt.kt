/*
 * Stores the user's name, phone, login token, push token and DriverInfo as strings in UserKv. It
 * also keeps a parsed DriverInfo in memory alongside the JSON it came from. getUserInfo reuses
 * that object only while the stored JSON equals the remembered JSON, so any other write to
 * USER_INFO forces a reparse. userExit clears the whole store and the memory copy, then posts
 * UserExitDone on RxBus.
 */
@file:JvmName("UserInfoKt")

package com.lib.core.cache

import com.google.gson.Gson
import com.lib.cache.UserKv
import com.lib.cache.getString
import com.lib.cache.getKv
import com.lib.cache.putString
import com.lib.core.event.UserExitDone
import com.lib.core.net.entity.DriverInfo
import com.lib.core.utils.rx.RxBus

const val USER_TOKEN_KEY = "USER_TOKEN_KEY"
const val USER_PUSH_TOKEN = "USER_PUSH_TOKEN"
const val USER_NAME_KEY = "USER_NAME_KEY"
const val USER_NAME_PHONE = "USER_NAME_PHONE"
const val USER_DATA_KEY = "USER_DATA_KEY"
const val USER_INFO = "USER_INFO"

fun updateUserName(name: String) {
    UserKv.putString(USER_NAME_KEY, name)
}

fun getDriverName(): String? {
    return UserKv.getString(USER_NAME_KEY, null)
}

fun updateUserPhone(phone: String) {
    UserKv.putString(USER_NAME_PHONE, phone)
}

fun getDriverPhone(): String? {
    return UserKv.getString(USER_NAME_PHONE, null)
}


fun updateLoginToken(token: String) {
    UserKv.putString(USER_TOKEN_KEY, token)
}


fun getLocalToken(): String? {
    return UserKv.getString(USER_TOKEN_KEY, null)
}



fun updatePushToken(token: String) {
    UserKv.putString(USER_PUSH_TOKEN, token)
}


fun getPushToken(): String? {
    return UserKv.getString(USER_PUSH_TOKEN, null)
}


@Synchronized
fun updateUserInfo(driverInfo: DriverInfo?) {
    // Gson turns a null driverInfo into the text "null", which getUserInfo later parses back to
    // null.
    UserKv.putString(
        USER_INFO,
        Gson().toJson(driverInfo)
    )
    cachedUserInfo = driverInfo
    cachedUserInfoJson = Gson().toJson(driverInfo)
}


/**
 * driver 信息写入缓存时JSON 换，则内存缓存失效。
 */
@Volatile
private var cachedUserInfo: DriverInfo? = null

@Volatile
private var cachedUserInfoJson: String? = null

@Synchronized
fun getUserInfo(): DriverInfo? {
    val json = UserKv.getString(USER_INFO, null)
    if (json.isNullOrEmpty()) {
        cachedUserInfo = null
        cachedUserInfoJson = null
        return null
    }
    // Checking for a non-null object keeps a null parse result from counting as a cache hit.
    if (cachedUserInfo != null && cachedUserInfoJson == json) {
        return cachedUserInfo
    }
    return try {
        val parsed = Gson().fromJson(json, DriverInfo::class.java)
        cachedUserInfo = parsed
        cachedUserInfoJson = json
        parsed
    } catch (e: Exception) {
        cachedUserInfo = null
        cachedUserInfoJson = null
        null
    }
}

fun isLogin(): Boolean {
    // Login state depends only on a non-empty token, not on stored user info.
    return !getLocalToken().isNullOrEmpty()
}

fun userExit() {
    // clearAll removes every key in UserKv, including both tokens, so isLogin turns false.
    UserKv.getKv().clearAll()
    cachedUserInfo = null
    cachedUserInfoJson = null
    // exit login
    RxBus.defaultBus.post(UserExitDone())
}
