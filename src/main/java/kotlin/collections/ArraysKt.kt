/*
 * Top-level wrappers that forward to Kotlin standard-library array functions. Each takes the array
 * as an explicit parameter, and some fix an argument, such as the drop count in g or the "<" and
 * ">" wrapping in k. The suppressions let the file reference the internal Symbol type of
 * kotlinx.coroutines, which i uses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.collections

import kotlinx.coroutines.internal.Symbol

/**
 * Copies source[startIndex, endIndex) into destination starting at destinationOffset. Indices out
 * of range throw IndexOutOfBoundsException.
 */
public fun a(source: IntArray, destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun b(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun c(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun d(source: ShortArray, destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun e(source: ByteArray, destination: ByteArray, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, startIndex = startIndex, endIndex = endIndex)
}

/**
 * Copies all of source to the start of destination, so destination must be at least as long as
 * source.
 */
public fun f(source: Array<Any?>, destination: Array<Any?>) {
    source.copyInto(destination)
}

/**
 * Returns a new list without the first two elements. An array shorter than two gives an empty
 * list.
 */
public fun g(array: Array<Any?>): List<Any?> = array.drop(2)

public fun h(element: Int, array: IntArray) {
    array.fill(element)
}

public fun i(array: Array<Any?>, symbol: Symbol) {
    array.fill(symbol)
}

public fun j(array: Array<Any?>, element: Class<*>): Int = array.indexOf(element)

/**
 * The separator stays ", ", so [1, 2] gives "<1, 2>". With a null transform, each element is
 * appended by its string form.
 */
public fun k(array: Array<Any?>, builder: StringBuilder, transform: ((Any?) -> CharSequence)?) {
    array.joinTo(builder, prefix = "<", postfix = ">", transform = transform)
}

// Each set bit of defaultMask leaves the matching argument at its library default.
public fun l(
    array: ByteArray,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((Byte) -> CharSequence)?,
    defaultMask: Int
): String = array.joinToString(
    if ((defaultMask and 1) != 0) ", " else separator!!,
    if ((defaultMask and 2) != 0) "" else prefix!!,
    if ((defaultMask and 4) != 0) "" else postfix!!,
    if ((defaultMask and 8) != 0) -1 else 0,
    if ((defaultMask and 16) != 0) "..." else throw NullPointerException(),
    if ((defaultMask and 32) != 0) null else transform
)

/**
 * With an empty separator, ["a", "b"] with prefix "(" and postfix ")" gives "(ab)".
 */
public fun m(array: Array<Any?>, prefix: String, postfix: String, transform: ((Any?) -> CharSequence)?): String =
    array.joinToString(separator = "", prefix = prefix, postfix = postfix, transform = transform)

/**
 * Returns a new, stably sorted list and leaves array unchanged.
 */
public fun <T> n(array: Array<out T>, comparator: Comparator<in T>): List<T> = array.sortedWith(comparator)
