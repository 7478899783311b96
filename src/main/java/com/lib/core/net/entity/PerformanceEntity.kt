/*
 * Groups status counts and status rates with an Int sum, all required.
 */
package com.lib.core.net.entity

data class PerformanceEntity(val statusCount: StatusCount, val statusRate: StatusRate, val sum: Int)
