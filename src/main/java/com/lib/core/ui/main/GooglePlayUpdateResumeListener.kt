package com.lib.core.ui.main

import A1.a_2
import A1.b
import A1.g_2

internal class GooglePlayUpdateResumeListener(
    private val appUpdateManager: b
) : (a_2) -> Unit {
    override fun invoke(appUpdateInfo: a_2) {
        // Any other value of a does nothing. The cast throws if appUpdateManager is not a g_2.
        if (appUpdateInfo.a == 3) {
            (appUpdateManager as g_2).a()
        }
    }
}
