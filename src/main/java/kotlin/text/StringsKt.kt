package kotlin.text

import android.text.SpannableStringBuilder
import java.io.IOException
import kotlin.ranges.IntRange

/**
 * Splits on any of the chars. Adjacent delimiters yield empty strings, so "a,,b" split on ','
 * gives ["a", "", "b"].
 */
public fun A(s: String, delimiters: CharArray): List<String> = s.split(*delimiters)

public fun B(startIndex: Int, s: String, prefix: String): Boolean = s.startsWith(prefix, startIndex, true)

public fun C(s: String, prefix: String): Boolean = s.startsWith(prefix, true)

public fun D(startIndex: Int, s: String, prefix: String): Boolean = s.startsWith(prefix, startIndex)

public fun E(s: String, c: Char): Boolean = s.startsWith(c)

public fun F(s: String, prefix: String): Boolean = s.startsWith(prefix)

public fun G(s: String, delimiter: String): String = s.substringAfter(delimiter, "")

public fun H(s: String): String = s.substringAfter('$')

public fun I(s: String, delimiter: String): String = s.substringAfter(delimiter)

/**
 * "a.b.c" gives "c", and a string without '.' gives "".
 */
public fun J(s: String): String = s.substringAfterLast('.', "")

public fun K(s: String, delimiter: Char): String = s.substringAfterLast(delimiter)

public fun L(s: String, delimiter: Char): String = s.substringBefore(delimiter)

public fun M(s: String, delimiter: String): String = s.substringBefore(delimiter)

/**
 * "a.b.c" gives "a.b", and a string without '.' gives "".
 */
public fun N(s: String): String = s.substringBeforeLast(".", "")

public fun O(s: String): String = s.substringBeforeLast(".")

/**
 * The cast selects the CharSequence overload, so the result is a CharSequence rather than a
 * String.
 */
public fun P(s: String): CharSequence = (s as CharSequence).trim()

public fun Q(s: String): CharSequence = (s as CharSequence).trimEnd()

public fun R(s: String): String = s.trimMargin()

public fun S(s: String): CharSequence = (s as CharSequence).trimStart()

public fun a(builder: StringBuilder, vararg strings: String) {
    builder.append(*strings)
}

@Suppress("DEPRECATION")
@Throws(IOException::class)
public fun b(builder: SpannableStringBuilder) {
    // Appends the platform line separator.
    builder.appendln()
}

public fun c(sequence: CharSequence, c: Char): Boolean = sequence.contains(c)

public fun d(sequence: CharSequence, other: CharSequence): Boolean = sequence.contains(other)

public fun e(s: String): String = s.drop(1)

public fun f(s: String): Boolean = s.endsWith(".class", true)

public fun g(s: String, c: Char): Boolean = s.endsWith(c)

public fun h(s: String, suffix: String): Boolean = s.endsWith(suffix)

/**
 * Two nulls compare equal, but a null and a non-null string do not.
 */
public fun i(s: String?, other: String?): Boolean = s.equals(other, ignoreCase = true)

/**
 * Throws NoSuchElementException on an empty string, where k returns null instead.
 */
public fun j(s: String): Char = s.first()

public fun k(s: String): Char? = s.firstOrNull()

public fun l(s: String): IntRange = s.indices

// Each set bit of defaultMask leaves the matching argument at its library default.
public fun m(startIndex: Int, defaultMask: Int, s: String, other: String): Int =
    s.indexOf(other, if ((defaultMask and 2) != 0) 0 else startIndex, false)

// Each set bit of defaultMask leaves the matching argument at its library default.
public fun n(sequence: CharSequence, c: Char, startIndex: Int, defaultMask: Int): Int =
    sequence.indexOf(c, if ((defaultMask and 2) != 0) 0 else startIndex, false)

// Each set bit of defaultMask leaves the matching argument at its library default.
public fun o(s: String, c: Char, startIndex: Int, defaultMask: Int): Int =
    s.lastIndexOf(c, if ((defaultMask and 2) != 0) s.lastIndex else startIndex, false)

public fun p(s: String, other: String): Int = s.lastIndexOf(other)

/**
 * "7" with length 3 gives "007". Strings already that long come back unchanged, and a negative
 * length throws IllegalArgumentException.
 */
public fun q(length: Int, s: String): String = s.padStart(length, '0')

/**
 * With s = "-infinity", thisOffset 1 and length 8, this returns true. A region that runs past
 * either string gives false.
 */
public fun r(thisOffset: Int, length: Int, s: String): Boolean = s.regionMatches(thisOffset, "Infinity", 0, length, true)

public fun s(s: String, thisOffset: Int, other: String, otherOffset: Int, length: Int): Boolean =
    s.regionMatches(thisOffset, other, otherOffset, length)

public fun t(s: String, prefix: String): String = s.removePrefix(prefix)

public fun u(s: String): String = s.removeSuffix("Client")

/**
 * The quotes are stripped only when both ends have one, so a quoted x becomes x while a lone quote
 * stays as it is.
 */
public fun v(s: String): String = s.removeSurrounding("\"")

/**
 * n = 0 gives "", and a negative n throws IllegalArgumentException.
 */
public fun w(n: Int, s: String): String = s.repeat(n)

public fun x(s: String, oldChar: Char, newChar: Char): String = s.replace(oldChar, newChar)

public fun y(s: String, oldValue: String, newValue: String): String = s.replace(oldValue, newValue)

/**
 * Where several delimiters match at the same position, the one listed first in delimiters wins.
 */
public fun z(sequence: CharSequence, delimiters: Array<String>): List<String> = sequence.split(*delimiters)
