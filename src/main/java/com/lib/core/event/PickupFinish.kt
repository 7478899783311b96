/*
 * Empty marker class with no fields, so only its type carries meaning.
 */
package com.lib.core.event

class PickupFinish {
}
