/*
 * Subscription callback that shows the SimpleHUD over the activity only when enable is true and an
 * activity is given; the Disposable is unused.
 */
package com.lib.core.extensions

import androidx.fragment.app.FragmentActivity
import com.lib.core.utils.SimpleHUD
import io.reactivex.disposables.Disposable

internal class ShowHudOnSubscribe(
    private val enable: Boolean,
    private val activity: FragmentActivity?
) : (Disposable) -> Unit {
    override fun invoke(d: Disposable) {
        if (enable && activity != null) {
            SimpleHUD.show(activity)
        }
    }
}
