/*
 * A single global, mutable map from string keys to string values that any caller can read or
 * change.
 */
package com.lib.arouter.router

val COMPENSATE_MAP = mutableMapOf<String, String>()
