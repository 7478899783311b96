/*
 * Gson type token used to parse a JSON array into a list of delivery child entities.
 */
package com.lib.core.ui.main.scan.qr

import com.google.gson.reflect.TypeToken
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity

class  DeliveriesChildListType : TypeToken<List<DeliveriesChildEntity>>()
