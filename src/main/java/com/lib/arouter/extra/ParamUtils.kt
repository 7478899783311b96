/*
 * Converts strings to numbers without throwing: each parser calls autoNumber, which uses one
 * lambda when the text contains a point and another otherwise. Empty text or a parse exception
 * falls back to defaultValue, or to the fixed fallback when none is given. The nullable-receiver
 * variants pass -1, so null, empty or unparsable input gives -1.
 */
package com.lib.arouter.extra

private const val POINT = "."

private fun <T : Number> String.autoNumber(
  defaultValue: T? = null,
  emptyDefValue: T,
  contains: (String) -> T,
  unContains: (String) -> T
): T {
  try {
    if (length > 0) {
      return if (this.contains(POINT)) contains(this) else unContains(this)
    } else {
      if (defaultValue != null) return defaultValue
    }
  } catch (e: Exception) {
    e.printStackTrace()
    if (defaultValue != null) return defaultValue
  }
  return emptyDefValue
}

fun String?.parseDouble(): Number {
  return this?.let { value -> value.parseDouble(-1.toDouble())?.let { t -> t } } ?: -1.toDouble()
}

fun String?.parseFloat(): Float {
  return this?.let { value -> value.parseFloat(-1.toFloat()).let { t -> t } } ?: -1.toFloat()
}

fun String?.parseInt(): Int {
  return this?.let { value -> value.parseInt(-1).let { t -> t } } ?: -1
}

fun String.parseDouble(defaultValue: Double? = null): Number {
  return autoNumber(defaultValue, -1.toFloat(), {
    it.toDouble()
  }, { it.toDouble() })
}

fun String.parseFloat(defaultValue: Float? = null): Float {
  return autoNumber(defaultValue, -1.toFloat(), {
    it.toFloat()
  }, { it.toFloat() })
}

fun String.parseInt(defaultValue: Int? = null): Int {
  return autoNumber(defaultValue, -1, {
    // Text with a point, such as "3.7", is parsed as a Float and truncated to 3 rather than
    // rejected.
    it.toFloat().toInt()
  }, { it.toInt() })
}
