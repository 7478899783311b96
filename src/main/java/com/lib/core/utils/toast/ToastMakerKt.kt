/*
 * Cancels any toast still held, then shows the receiver string.
 */
@file:JvmName("ToastMakerKt")

package com.lib.core.utils.toast

fun String.toast() {
    val toaster: ToastMaker = ToastMaker.instance
    toaster.cancelToast()
    toaster.show(this)
}
