/*
 * Carries one DeliveriesSelectEntity reason, set at construction and read-only.
 */
package com.lib.core.event

import com.lib.core.net.deliveries.entity.DeliveriesSelectEntity

class SelectReasonEvent(val reason: DeliveriesSelectEntity) {
}
