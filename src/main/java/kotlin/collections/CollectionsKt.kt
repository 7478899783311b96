/*
 * Top-level wrappers over Kotlin standard-library collection functions, each taking the receiver
 * as its first parameter. Some fix an argument, as p does with "value" and h does with a fallback
 * size of 10. Placing the file in package kotlin.collections and suppressing visibility errors
 * lets h reach the internal collectionSizeOrDefault.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.collections

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import kotlin.sequences.Sequence
import okio.ByteString

public fun <T> a(collection: MutableCollection<in T>, elements: Iterable<T>) {
    collection.addAll(elements)
}

public fun <T> b(collection: MutableCollection<in T>, elements: Sequence<T>) {
    collection.addAll(elements)
}

public fun <T> c(collection: MutableCollection<in T>, elements: Array<out T>) {
    collection.addAll(elements)
}

public fun <T> d(collection: Collection<T>, predicate: (T) -> Boolean): Boolean = collection.all(predicate)

/**
 * Returns a live reversed view, so later changes to list show through it.
 */
public fun <T> e(list: ArrayList<T>): List<T> = list.asReversed()

/**
 * An empty list averages to NaN.
 */
public fun f(list: ArrayList<Double>): Double = list.average()

/**
 * list must be sorted ascending. A miss returns -(insertion point + 1), so searching "b" in ["a",
 * "c"] gives -2.
 */
public fun g(list: List<ByteString>, element: ByteString): Int = list.binarySearch(element)

/**
 * Gives the size when iterable is a Collection, otherwise 10.
 */
public fun h(iterable: Iterable<Any?>): Int = iterable.collectionSizeOrDefault(10)

public fun <T> i(list: List<T>): List<T> = list.dropLast(1)

public fun <T> j(list: ArrayList<out Iterable<T>>): List<T> = list.flatten()

/**
 * The result keeps the iteration order of set.
 */
public fun <T> k(set: Set<T>, other: Set<T>): Set<T> = set.intersect(other)

// Each set bit of defaultMask leaves the matching argument at its library default.
public fun <T> l(
    iterable: Iterable<T>,
    builder: StringBuilder,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((T) -> CharSequence)?,
    defaultMask: Int
): Appendable = iterable.joinTo(
    builder,
    if ((defaultMask and 2) != 0) ", " else separator!!,
    if ((defaultMask and 4) != 0) "" else prefix!!,
    if ((defaultMask and 8) != 0) "" else postfix!!,
    if ((defaultMask and 16) != 0) -1 else 0,
    if ((defaultMask and 32) != 0) "..." else throw NullPointerException(),
    if ((defaultMask and 64) != 0) null else transform
)

// Each set bit of defaultMask leaves the matching argument at its library default.
public fun <T> m(
    iterable: Iterable<T>,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((T) -> CharSequence)?,
    defaultMask: Int
): String = iterable.joinToString(
    if ((defaultMask and 1) != 0) ", " else separator!!,
    if ((defaultMask and 2) != 0) "" else prefix!!,
    if ((defaultMask and 4) != 0) "" else postfix!!,
    if ((defaultMask and 8) != 0) -1 else 0,
    if ((defaultMask and 16) != 0) "..." else throw NullPointerException(),
    if ((defaultMask and 32) != 0) null else transform
)

public fun <T, R> n(collection: Collection<T>, transform: (T) -> R): List<R> = collection.map(transform)

/**
 * Returns null for an empty list.
 */
public fun <T : Comparable<T>> o(list: ArrayList<T>): T? = list.minOrNull()

/**
 * Removes only the first "value", so ["value", "x", "value"] becomes ["x", "value"].
 */
public fun p(iterable: Iterable<String>): List<String> = iterable.minus("value")

/**
 * Removes matching elements in place through the array's iterator.
 */
public fun q(array: JsonArray, predicate: (JsonElement) -> Boolean) {
    array.removeAll(predicate)
}

public fun <T> r(list: ArrayList<T>) {
    // Does nothing on an empty list, and the removed element is discarded.
    list.removeLastOrNull()
}

public fun <T> s(set: MutableSet<T>, predicate: (T) -> Boolean) {
    set.retainAll(predicate)
}

public fun t(list: ArrayList<Int>): IntArray = list.toIntArray()

/**
 * Duplicates collapse into one entry, and first-seen order is kept.
 */
public fun <T> u(collection: Collection<T>): Set<T> = collection.toMutableSet()

/**
 * The result lists the elements of set first, then those found only in other.
 */
public fun <T> v(set: Set<T>, other: Set<T>): Set<T> = set.union(other)
