package com.lib.core.utils.map

import com.google.android.gms.maps.model.LatLng

/**
 * 辅助方法 uniqueCoordinateFor调用得到新的坐标
 */
    class MarkerManager {

        private val markersCoordinates: MutableSet<String> = mutableSetOf()

        fun uniqueCoordinateFor(coordinate: LatLng): LatLng {
            // start by trying increasingly distant nearby points until one is found that isn't on top of another marker.
            var resolvedCoordinate = coordinate
            var iteration = 0
            // Only exact "lat,lng" string matches count as taken; after 100 shifts the point is
            // returned and recorded even if still taken.
            while (markersCoordinates.contains("${resolvedCoordinate.latitude},${resolvedCoordinate.longitude}") && iteration < 100) {
                // Each step moves 0.000015 degrees north, so a third marker at one point lands
                // about 0.00003 north.
                resolvedCoordinate = LatLng(resolvedCoordinate.latitude + 0.000015, resolvedCoordinate.longitude)
                iteration++
            }
            markersCoordinates.add("${resolvedCoordinate.latitude},${resolvedCoordinate.longitude}")
            return resolvedCoordinate
        }
    }
