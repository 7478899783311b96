package com.lib.core.extensions

import android.view.View
import io.reactivex.Observable

/**
 * Reload khi vào trạng thái `error`.
 *
 * [view] có thể là View hoặc ViewGroup
 */
internal class ReloadWait(
    private val reloadCallback: (view: View) -> Unit,
    private val view: View
) : (Observable<Any>) -> Unit {
    /**
     * The observable argument is ignored. The callback gets the view that was clicked.
     */
    override fun invoke(p1: Observable<Any>) {
        reloadCallback(view)
    }
}
