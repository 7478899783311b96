/*
 * On each call, navigates to the ChooseRoute activity route with the parameter type set to
 * ParcelStopsIdentifier.
 */
package com.lib.core.ui.main

import com.lib.arouter.router.open
import com.lib.arouter.router.withParam

internal object ChooseRouteParcelStopsOpener : () -> Unit {
    override fun invoke() {
        "/ChooseRoute/page/ChooseRouteActivity"
            .withParam("type" to "ParcelStopsIdentifier")
            .open()
    }
}
