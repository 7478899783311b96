/*
 * Lets a plain function act as a LiveData Observer of any value.
 */
package com.lib.core.ui.pickup

import androidx.lifecycle.Observer

internal class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = function(value)
}
