/*
 * Carries a single string, originalRouteName, as an immutable value object.
 */
package com.lib.core.net.entity

data class MisSortInfo(
    val originalRouteName: String
)
