package com.lib.core.extensions

/** Default error handler that prints the stack trace. */
internal object SubscribeNextErrorPrinter : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // Gives subscribers an onError so an error only prints, never crashes.
        t.printStackTrace()
    }
}
