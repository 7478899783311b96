/*
 * Passes a selection to the activity, where only type 1 starts the optimize request.
 */
package com.lib.core.ui.parcelstopsidentifier

class SelectOptimizeListener(private val activity: OptimizeRouteActivity) : Function1<Int, Unit> {
    override fun invoke(selectType: Int) {
        when (selectType) {
            1 -> activity.goOptimizeRequest()
        }
    }

}
