/*
 * Pairs a number with its scan status, which defaults to 0.
 */
package com.lib.core.ui.main.scan.qr

data class SPXNO(val no: String, var status: Int = 0)
