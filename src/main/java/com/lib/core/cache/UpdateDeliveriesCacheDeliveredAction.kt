/*
 * Action that reads the delivered list through a Ref.ObjectRef when invoked, so the child lands in
 * whichever list the reference holds at that moment.
 */
package com.lib.core.cache

import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import kotlin.jvm.internal.Ref

internal class UpdateDeliveriesCacheDeliveredAction(
    private val deliveredChildren: Ref.ObjectRef<MutableList<DeliveriesChildEntity>>,
    private val child: DeliveriesChildEntity,
) : () -> Unit {

    override fun invoke() {
        // 把运单放到Delivered列表首位
        deliveredChildren.element.add(0, child)
    }
}
