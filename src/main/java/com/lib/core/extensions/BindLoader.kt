/*
 * Supplies an IntentDelegate for the given key whenever a delegated property is declared.
 */
package com.lib.core.extensions

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class BindLoader<U, T>(private val key: String) {

  operator fun provideDelegate(thisRef: U, prop: KProperty<*>): ReadOnlyProperty<U, T> =
    IntentDelegate(key)

}
