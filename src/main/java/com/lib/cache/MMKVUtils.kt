/*
 * Turns each MMKVTabs object into a typed key-value store backed by MMKV. getKv opens the tab's
 * file on first use and keeps it in kvMap. Every getter decodes through that instance, returning
 * its default for missing keys. Every putter goes through encode, which picks the MMKV overload by
 * the value's runtime type and returns the instance.
 */
package com.lib.cache

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds one opened MMKV per tab object, reused by every later get, put and remove.
 */
private val kvMap = ConcurrentHashMap<MMKVTabs, MMKV>()

private fun createKvByTabs(tab: MMKVTabs): MMKV {
    return MMKV.mmkvWithID(tab.id, tab.model)
}

/**
 * Opens the store with the tab's id and mode on first use and caches it, so later calls get the
 * same instance.
 */
fun MMKVTabs.getKv(): MMKV {
    return if (kvMap.containsKey(this)) {
        if (kvMap[this] == null) {
            kvMap[this] = createKvByTabs(this)
        }
        kvMap[this]!!
    } else {
        createKvByTabs(this).apply { kvMap[this@getKv] = this }
    }
}

/**
 * 通过工具类获取 getString() / end
 */
fun MMKVTabs.getString(keyName: String, defValue: String? = null): String? {
    return this.getKv().decodeString(keyName, defValue)
}

/**
 * A null value matches no branch in encode, so nothing is written and any earlier value under
 * keyName stays.
 */
fun MMKVTabs.putString(keyName: String, value: String?): MMKV {
    return this.encode(keyName, value)
}

/**
 * Parses the text before storing it: "2.5" is written as 2.5f, while null or text like "abc"
 * becomes null and, as in putString, writes nothing.
 */
fun MMKVTabs.putFloat(keyName: String, value: String?): MMKV {
    return this.encode(keyName, value?.toFloatOrNull())
}

fun MMKVTabs.getFloat(keyName: String, defValue: Float = 0f): Float {
    return this.getKv().decodeFloat(keyName, defValue)
}

fun MMKVTabs.getInt(keyName: String, defValue: Int = 0): Int {
    return this.getKv().decodeInt(keyName, defValue)
}

fun MMKVTabs.putInt(keyName: String, value: Int): MMKV {
    return this.encode(keyName, value)
}

fun MMKVTabs.getBoolean(keyName: String, defValue: Boolean = false): Boolean {
    return this.getKv().decodeBool(keyName, defValue)
}

fun MMKVTabs.putBoolean(keyName: String, value: Boolean): MMKV {
    return this.encode(keyName, value)
}

fun MMKVTabs.getLong(keyName: String, defValue: Long = 0): Long {
    return this.getKv().decodeLong(keyName, defValue)
}


fun MMKVTabs.putLong(keyName: String, value: Long): MMKV {
    return this.encode(keyName, value)
}


fun MMKVTabs.getByteArray(keyName: String, defValue: ByteArray? = null): ByteArray? {
    return this.getKv().decodeBytes(keyName, defValue)
}

fun MMKVTabs.putByteArray(keyName: String, value: ByteArray): MMKV {
    return this.encode(keyName, value)
}

/**
 * defValue is passed to decodeParcelable as the class used to rebuild the stored Parcelable.
 */
fun <T : Parcelable> MMKVTabs.getParcelable(keyName: String, defValue: Class<T>? = null): T? {
    return this.getKv().decodeParcelable(keyName, defValue)
}

fun MMKVTabs.putParcelable(keyName: String, value: Parcelable): MMKV {
    return this.encode(keyName, value)
}


fun MMKVTabs.getDouble(keyName: String, defValue: Double = 0.0): Double {
    return this.getKv().decodeDouble(keyName, defValue)
}


fun MMKVTabs.putDouble(keyName: String, value: Double): MMKV {
    return this.encode(keyName, value)
}

fun MMKVTabs.remove(keyName: String) {
    this.getKv().remove(keyName)
}

fun MMKVTabs.remove(vararg keyName: String) {
    keyName.forEach { this.getKv().remove(it) }
}


/**
 * The runtime type picks the overload: 5 takes the Int branch and 5L the Long branch, so it must
 * be read back with getInt or getLong to match.
 */
fun MMKVTabs.encode(key: String, value: Any?): MMKV {
    val kv = this.getKv()
    when (value) {
        is String -> {
            kv.encode(key, value)
        }
        is Float -> {
            kv.encode(key, value)
        }
        is Boolean -> {
            kv.encode(key, value)
        }
        is Int -> {
            kv.encode(key, value)
        }
        is Long -> {
            kv.encode(key, value)
        }
        is Double -> {
            kv.encode(key, value)
        }
        is ByteArray -> {
            kv.encode(key, value)
        }
        is Parcelable -> {
            kv.encode(key, value)
        }
        else -> {
            Throwable("This type is not supported temporarily, and can be expanded by yourself!")
        }
    }
    // The instance is returned whether or not a branch stored the value.
    return kv
}
