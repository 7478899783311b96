/*
 * A callback with no parameters and an empty body; calling it does nothing.
 */
package com.lib.core.ui.main

val showLocationDialog: () -> Unit = {

}
