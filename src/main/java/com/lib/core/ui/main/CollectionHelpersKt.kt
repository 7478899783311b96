/*
 * Small top-level helpers that each do one step: map status codes and token codes, combine hash
 * values, add to unsigned or range bounds, look up an element and pass it to a callback, build
 * strings and qualified names, store fresh lists in maps, and report success or failure through a
 * `Result` callback. Several helpers take an extra string that is used only as the name in a
 * null-check message. The functions share no state and need no call order.
 */
package com.lib.core.ui.main

import android.content.Context
import android.view.ViewManager

import com.lib.core.utils.jsonToMap

import io.flutter.plugins.webviewflutter.AndroidWebKitError

import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker

import okio.Path

import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONException
import org.json.JSONObject

/**
 * Statuses 4 and 5 count as complete and 1 to 3 as not; any other value, including 0, throws
 * NullPointerException rather than returning false.
 */
fun isCompleteStatus(status: Int): Boolean =
    when (status) {
        4, 5 -> true
        1, 2, 3 -> false
        else -> throw NullPointerException()
    }

// Checks both arguments with the given names as messages, then returns the length of the sequence.
fun traversePrebuildersStepwise(start: CharSequence?, startName: String, skipEvenIfEmpty: Function1<*, *>?, skipEvenIfEmptySelector: String): Int {
    Intrinsics.checkNotNullParameter(start, startName)
    Intrinsics.checkNotNullParameter(skipEvenIfEmpty, skipEvenIfEmptySelector)
    return start!!.length
}

/**
 * Int arithmetic wraps on overflow. An empty list hashes to 1, so previous 2 and multiplier 31
 * give (1 + 2) * 31 = 93.
 */
fun <T> combineValueHash(source: List<T>, previousHashCode: Int, multiplier: Int): Int {
    val newHashCode = source.hashCode()
    return (newHashCode + previousHashCode) * multiplier
}

/**
 * A negative b keeps its bit pattern as UInt, so the sum wraps modulo 2^32: 5u plus -1 gives 4u.
 */
fun addUInt(a: UInt, b: Int): UInt = a + b.toUInt()

/**
 * For 1..10 and amount 5 the result is 15; it wraps past Int.MAX_VALUE.
 */
fun endInclusivePlus(range: IntRange, amount: Int) : Int = range.endInclusive + amount

/**
 * In each applyTo helper an out-of-range index throws before load runs.
 */
fun applyToCharAt(source: CharSequence, index: Int, load: (Char) -> Any?): Any? {
    return load(source[index])
}

/**
 * load receives the theme-wrapped context, not the one taken from the manager.
 */
fun applyToWrappedContext(internals: AnkoInternals, manager: ViewManager, theme: Int, load: (Context) -> Any?): Any? {
    val context = internals.getContext(manager)
    return load(internals.wrapContextIfNeeded(context, theme))
}

fun applyToUByteAt(source: UByteArray, index: Int, load: (UByte) -> Any?): Any? {
    return load(source[index])
}

fun applyToUIntAt(source: UIntArray, index: Int, load: (UInt) -> Any?): Any? {
    return load(source[index])
}

fun applyToULongAt(source: ULongArray, index: Int, load: (ULong) -> Any?): Any? {
    return load(source[index])
}

fun applyToUShortAt(source: UShortArray, index: Int, load: (UShort) -> Any?): Any? {
    return load(source[index])
}

fun appendPrefix(path: Path, prefix: String): String = StringBuilder(prefix).append(path).toString()

fun appendArgumentsList(
    prefix: String,
    marker: SimpleTypeMarker,
    suffix: String
): StringBuilder {
    return StringBuilder(prefix).append(marker).append(suffix)
}

/**
 * Replaces any list already stored under key. The same instance is returned, so items added later
 * are visible through the map.
 */
fun <Key, Cell> putNewLinkedList(destination: LinkedHashMap<Key, in ArrayList<Cell>>, key: Key): ArrayList<Cell> {
    val selection = ArrayList<Cell>()
    destination[key] = selection
    return selection
}

fun <Key, T> putNewList(destination: MutableMap<Key, in ArrayList<T>>, key: Key): ArrayList<T> {
    val selection = ArrayList<T>()
    destination[key] = selection
    return selection
}

/**
 * Checks run in order, so a null source fails first. filter is only checked and never called.
 */
fun <T> iteratorChecked(source: Iterable<T>?, predicate: String?, filter: ((T) -> Any?)?, filterSelector: String): Iterator<T> {
    Intrinsics.checkNotNullParameter(source, predicate)
    Intrinsics.checkNotNullParameter(filter, filterSelector)
    return source!!.iterator()
}

fun <T> sequenceIteratorChecked(source: Sequence<T>?, predicate: String?, filter: ((T) -> Any?)?, filterSelector: String): Iterator<T> {
    Intrinsics.checkNotNullParameter(source, predicate)
    Intrinsics.checkNotNullParameter(filter, filterSelector)
    return source!!.iterator()
}

@Throws(JSONException::class)
fun JSONObject.getJsonStringMap(key: String, nullKey: String = "getString(...)"): Map<*, *>? {
    // getString throws JSONException for a missing key, and nullKey serves only as the check
    // message.
    val string = getString(key)
    Intrinsics.checkNotNullExpressionValue(string, nullKey)
    return jsonToMap(string)
}

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun noImpl(): Nothing {
    kotlinx.coroutines.flow.noImpl()
}

/**
 * Both ends are inclusive: 2 and 4 yield 2, 3, 4, and a start above the end yields nothing.
 */
fun intRangeIterator(startIndex: Int, endIndex: Int): IntIterator {
    val range = IntRange(startIndex, endIndex)
    return range.iterator()
}

/**
 * For package a.b and id "C" the result is a.b.C.
 */
fun childFqName(id: String, classId: FqName, idSelector: String): FqName {
    val classNamee = Name.identifier(id)
    val child = classId.child(classNamee)
    Intrinsics.checkNotNullExpressionValue(child, idSelector)
    return child
}

/**
 * Each of these three helpers calls callback once, synchronously, before returning.
 */
fun failWithError(error: AndroidWebKitError, callback: (Result<Any?>) -> Unit) {
    callback(Result.failure(error))
}

fun failWithWebKitError(code: String, message: String, details: String, callback: (Result<Any?>) -> Unit) {
    val error = AndroidWebKitError(code, message, details)
    callback(Result.failure(error))
}

fun succeedWithUnit(params: Unit, callback: (Result<Any?>) -> Unit) {
    callback(Result.success(params))
}

fun getBooleanFlag(field: Flags.BooleanFlagField, id: Int, idSelector: String): Boolean {
    val value = field.get(id)
    Intrinsics.checkNotNullExpressionValue(value, idSelector)
    return value
}

/**
 * Codes 1 to 10 map to token names; any other code returns the text "null", not a null reference.
 */
fun name(token: Int): String =
    when (token) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }
