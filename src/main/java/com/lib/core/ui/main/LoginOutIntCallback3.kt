/*
 * Same as loginOutStatusCallback: takes an Int status and does nothing with it.
 */
package com.lib.core.ui.main

val loginOutStatusCallback3: (Int) -> Unit = { status ->
}
