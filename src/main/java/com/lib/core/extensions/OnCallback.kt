/*
 * Callback for the success, error text and loading state of an operation.
 */
package com.lib.core.extensions

interface OnCallback {
  fun onSuccess()

  fun onError(error: String)

  fun onLoading()
}
