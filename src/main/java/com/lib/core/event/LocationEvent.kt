/*
 * Empty marker class holding no data; its type is the signal.
 */
package com.lib.core.event

class LocationEvent {
}
