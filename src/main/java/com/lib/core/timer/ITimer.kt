/*
 * Declares scheduling of a named one-shot Runnable by hours, minutes, seconds or milliseconds on
 * the thread chosen by a ThreadModel value, plus cancelling pending work and releasing the named
 * timer.
 */
package com.lib.core.timer

interface ITimer {
    fun scheduleTimer(
        name: String, runnable: Runnable,
        hour: Int, minute: Int, second: Int, @ThreadModel threadModel: String
    )

    fun scheduleTimer(
        name: String, runnable: Runnable,
        minute: Int, second: Int, @ThreadModel threadModel: String
    )

    fun scheduleTimer(
        name: String, runnable: Runnable,
        second: Int, @ThreadModel threadModel: String
    )

    fun scheduleTimer(
        name: String, runnable: Runnable,
        millis: Long, @ThreadModel threadModel: String
    )

    fun cancelTime()

    fun release(name: String)
}
