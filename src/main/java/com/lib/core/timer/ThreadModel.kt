/*
 * Marks String parameters that take MAIN_THREAD or SUB_THREAD; kept in source only.
 */
package com.lib.core.timer

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class ThreadModel {
    companion object {
        const val MAIN_THREAD = "MAIN_THREAD"
        const val SUB_THREAD = "SUB_THREAD"
    }
}
