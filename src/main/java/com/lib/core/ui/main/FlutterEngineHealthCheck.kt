/*
 * Checks the Flutter engines home_engine and forgotPassword_engine and cleans up when either looks
 * damaged. Each id is checked separately: an unhealthy result or an exception during its check
 * marks the run, and checking continues with the next id. cleanupCorruptedEngines runs at most
 * once, after the loop, and only if something was marked. Other exceptions are logged rather than
 * thrown.
 */
package com.lib.core.ui.main

import android.util.Log

import com.lib.core.utils.FlutterEngineUtils

/**
 * FlutterEngine健康检查
 * 用于检测Flutter引擎是否损坏并清理损坏的引擎
 */
internal object FlutterEngineHealthCheck : (MainActivity) -> Unit {
    override fun invoke(activity: MainActivity) {
        try {
            val enginesToCheck = listOf("home_engine", "forgotPassword_engine")
            var hasCorruptedEngine = false

            enginesToCheck.forEach { engineId ->
                try {
                    if (!FlutterEngineUtils.isEngineHealthy(engineId)) {
                        Log.w("MainActivity", "Flutter engine $engineId is corrupted")
                        hasCorruptedEngine = true
                    }
                } catch (e: Exception) {
                    Log.e("MainActivity", "Error checking engine $engineId: ${e.message}", e)
                    hasCorruptedEngine = true
                }
            }

            if (hasCorruptedEngine) {
                Log.i("MainActivity", "Found corrupted Flutter engines, cleaning up...")
                FlutterEngineUtils.cleanupCorruptedEngines()
            }
        } catch (e: Exception) {
            Log.e("MainActivity", "Error in Flutter engine health check: ${e.message}", e)
        }
    }
}
