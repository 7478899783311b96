/*
 * Subscription callback that shows the SimpleHUD when enabled and an activity is present, with the
 * same check as ShowHudOnSubscribe.
 */
package com.lib.core.extensions

import androidx.fragment.app.FragmentActivity
import com.lib.core.utils.SimpleHUD
import io.reactivex.disposables.Disposable

internal class ShowHudStart(
    private val enable: Boolean,
    private val activity: FragmentActivity?
) : (Disposable) -> Unit {
    override fun invoke(p1: Disposable) {
        if (enable && activity != null) {
            SimpleHUD.show(activity)
        }
    }
}
