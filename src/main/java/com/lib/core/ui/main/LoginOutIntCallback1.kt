/*
 * Status callback whose body is empty, so invoking it has no effect.
 */
package com.lib.core.ui.main

val loginOutStatusCallback: (Int) -> Unit = { status ->
}
