/*
 * Gson type token carrying the generic type List<DeliveriesChildEntity> for deserialization.
 */
package com.lib.core.ui.main.scan.qr

import com.google.gson.reflect.TypeToken
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity

class DeliveriesChildListTypeToken : TypeToken<List<DeliveriesChildEntity>>()
