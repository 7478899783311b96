// Stand-in for Anko's AnkoInternals (org.jetbrains.anko, not served here): the context of a view manager, themed when asked.
package org.jetbrains.anko.internals

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.view.ViewManager

object AnkoInternals {
    fun getContext(manager: ViewManager): Context =
        (manager as? ViewGroup)?.context ?: throw IllegalArgumentException("$manager is not a ViewGroup")

    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
        if (theme != 0) ContextThemeWrapper(ctx, theme) else ctx
}
