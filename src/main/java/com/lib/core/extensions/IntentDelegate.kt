/*
 * Reads a delegated property by key from fragment arguments or activity extras with an unchecked
 * cast to T; owners that are neither throw.
 */
package com.lib.core.extensions

import android.app.Activity
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class IntentDelegate<in U, out T>(private val key: String) : ReadOnlyProperty<U, T> {
  override fun getValue(thisRef: U, property: KProperty<*>): T = when (thisRef) {
    is Fragment -> thisRef.arguments?.get(key) as T
    else -> (thisRef as Activity).intent?.extras?.get(key) as T
  }
}
