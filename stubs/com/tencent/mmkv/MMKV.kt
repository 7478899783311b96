// Stand-in for MMKV (com.tencent:mmkv, its native library can't load on the JVM): one file per id under filesDir/mmkv.
package com.tencent.mmkv

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Unlike MMKV, which memory-maps its files, each read here loads the id's whole file, and each
 * write rewrites it as a Java-serialized HashMap through a temp file, under one lock shared by all
 * ids.
 */
class MMKV private constructor(private val mmapID: String) {

    /** Resolved on each use against the root that initialize set last. */
    private val file get() = File(rootDir, mmapID)

    companion object {
        const val MULTI_PROCESS_MODE = 2
        private val lock = Any()
        private var rootDir: File? = null

        @JvmStatic
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv").apply { mkdirs() }
            rootDir = dir
            return dir.absolutePath
        }

        // The mode argument is ignored here, while MMKV uses it to choose single- or multi-process
        // access.
        @JvmStatic
        fun mmkvWithID(mmapID: String, mode: Int): MMKV {
            rootDir ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            return MMKV(mmapID)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun load(): HashMap<String, Any> =
        if (file.exists()) ObjectInputStream(file.inputStream()).use { it.readObject() as HashMap<String, Any> } else HashMap()

    private fun put(key: String, value: Any?): Boolean = synchronized(lock) {
        val map = load()
        if (value == null) map.remove(key) else map[key] = value
        file.parentFile?.mkdirs()
        val tmp = File(file.path + ".tmp")
        ObjectOutputStream(tmp.outputStream()).use { it.writeObject(map) }
        tmp.renameTo(file)
    }

    private fun get(key: String): Any? = synchronized(lock) { load()[key] }

    fun encode(key: String, value: String?) = put(key, value)
    fun encode(key: String, value: Float) = put(key, value)
    fun encode(key: String, value: Boolean) = put(key, value)
    fun encode(key: String, value: Int) = put(key, value)
    fun encode(key: String, value: Long) = put(key, value)
    fun encode(key: String, value: Double) = put(key, value)
    fun encode(key: String, value: ByteArray?) = put(key, value)
    fun encode(key: String, value: Parcelable?): Boolean {
        if (value == null) return put(key, null)
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        return put(key, parcel.marshall().also { parcel.recycle() })
    }

    fun decodeString(key: String, defaultValue: String?): String? = get(key) as? String ?: defaultValue
    fun decodeFloat(key: String, defaultValue: Float): Float = get(key) as? Float ?: defaultValue
    fun decodeDouble(key: String, defaultValue: Double): Double = get(key) as? Double ?: defaultValue
    fun decodeBool(key: String, defaultValue: Boolean): Boolean = get(key) as? Boolean ?: defaultValue
    fun decodeInt(key: String, defaultValue: Int): Int = (get(key) as? Number)?.takeIf { it is Int || it is Long }?.toInt() ?: defaultValue
    fun decodeLong(key: String, defaultValue: Long): Long = (get(key) as? Number)?.takeIf { it is Int || it is Long }?.toLong() ?: defaultValue
    fun decodeBytes(key: String, defaultValue: ByteArray?): ByteArray? = get(key) as? ByteArray ?: defaultValue

    @Suppress("UNCHECKED_CAST")
    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>?): T? {
        val bytes = get(key) as? ByteArray ?: return null
        if (tClass == null) return null
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
        val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    fun remove(key: String): MMKV {
        put(key, null)
        return this
    }

    fun clearAll() = synchronized(lock) { file.delete() }
}
