/*
 * Tests the app's background work inside a Robolectric application. The default uncaught-exception
 * handler writes crash files under the log data path, and the log screen lists them. The day log
 * recreates its file after deletion. A connectivity broadcast reaches RxBus as a NetworkIsConnect
 * event. Both Flutter engines appear in the cache after start. Where work is asynchronous, the
 * tests poll through AppHost.waitFor.
 */
package com.mellevex.driver.background

import android.content.Intent
import android.net.ConnectivityManager
import com.lib.core.event.NetworkIsConnect
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.log.LogFileUtils
import com.lib.core.utils.rx.RxBus
import com.mellevex.driver.AppHost
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Crash logs, the network receiver, Flutter engine upkeep. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aCrashIsWrittenToTheCrashLogAndListed() {
        // Calls the default handler directly instead of throwing, so the test goes on to check
        // what was written.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom at stop 3"))
        // Looks one level deep in every folder of the data path whose name ends in _Crash.
        val crashes = File(LogFileUtils.getDataPath()).listFiles { f -> f.name.endsWith("_Crash") }!!.flatMap { it.listFiles()!!.toList() }
        assertTrue(crashes.any { it.readText().contains("boom at stop 3") })
        // the log screen lists the crash folder
        val logs = AppHost.start(Intent(app, com.lib.core.utils.log.LogActivity::class.java))
        assertTrue(AppHost.waitFor({ AppHost.texts(logs.window.decorView).any { it.contains("_Crash(") } }, 5_000))
    }

    @Test
    fun theDayLogGoesOnAfterOneOfItsFilesWasDeleted() {
        val day = File(LogFileUtils.getDataPath(), LogFileUtils.stampToDate(System.currentTimeMillis(), "yyyy-MM-dd"))
        day.mkdirs()
        File(day, "2.txt").writeText("kept\r\n")
        // Removes every file in today's folder except 2.txt; the test then expects the next log
        // line to go to a new 1.txt.
        day.listFiles()!!.filter { it.name != "2.txt" }.forEach { it.deleteRecursively() }
        CoreLog.i("BackgroundJobsTest", "after the deletion")
        assertTrue(File(day, "1.txt").readText().contains("after the deletion"))
    }

    @Test
    fun aConnectivityChangeReachesTheBus() {
        val seen = mutableListOf<Boolean>()
        // Subscribes before the broadcast is sent, so the event cannot pass unseen.
        RxBus.getDefaultBus().toObservable(NetworkIsConnect::class.java).subscribe { seen.add(it.isConnect) }
        @Suppress("DEPRECATION")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertTrue(AppHost.waitFor({ seen.isNotEmpty() }, 5_000))
        assertEquals(true, seen.last())
    }

    @Test
    fun theFlutterEnginesArePrewarmedAfterStart() {
        // each engine is built on the main thread in turn, so the second comes a main-loop turn after the first
        assertTrue(AppHost.waitFor({ FlutterEngineCache.getInstance().get("home_engine") != null &&
            FlutterEngineCache.getInstance().get("forgotPassword_engine") != null }, 10_000))
    }
}
