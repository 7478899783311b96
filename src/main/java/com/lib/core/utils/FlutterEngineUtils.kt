/*
 * Keeps the Flutter engines held in the shared FlutterEngineCache usable by checking them and by
 * destroying and evicting those that fail. isEngineHealthy is the core test, and it records each
 * verdict in engineHealthStatus. A recorded false is returned again without a recheck, while a
 * recorded true is not reused. getSafeEngine, checkAndFixEngineHealth, cleanupCorruptedEngines and
 * forceCleanupAllEngines all evict through safeRemoveEngine, which also drops the recorded verdict
 * so the next check starts fresh. Most paths catch and log their exceptions, so callers get null
 * or false rather than a throw.
 */
package com.lib.core.utils

import android.util.Log
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

object FlutterEngineUtils {
    private const val TAG = "FlutterEngineUtils"
    
    // Thread-safe engine health monitoring
    private val engineHealthStatus = ConcurrentHashMap<String, AtomicBoolean>()
    
    // Safe engine removal with cleanup
    private fun safeRemoveEngine(engineId: String) {
        try {
            val cache = FlutterEngineCache.getInstance()
            val engine = cache.get(engineId)
            
            if (engine != null) {
                // A destroy failure is only logged, so the cache entry and the verdict below are
                // still removed.
                try {
                    engine.destroy()
                } catch (e: Exception) {
                    Log.w(TAG, "Error destroying engine $engineId: ${e.message}")
                }
            }
            
            cache.remove(engineId)
            // isEngineHealthy returns a recorded false without looking at the cache, so an engine
            // later rebuilt under this id would read as unhealthy if this entry stayed.
            engineHealthStatus.remove(engineId)
        } catch (e: Exception) {
            Log.e(TAG, "Error removing engine $engineId: ${e.message}", e)
        }
    }
    
    // Advanced engine cleanup - removes all corrupted engines
    fun cleanupCorruptedEngines() {
        try {
            val problematicEngineIds = listOf("home_engine", "forgotPassword_engine")
            // Every id is checked before any is removed. An id with no cached engine is collected
            // too, because isEngineHealthy reports false for it, so it counts in the total logged
            // below.
            val corruptedEngines = mutableListOf<String>()
            
            problematicEngineIds.forEach { engineId ->
                try {
                    if (!isEngineHealthy(engineId)) {
                        corruptedEngines.add(engineId)
                        Log.w(TAG, "Found corrupted engine: $engineId")
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error checking engine $engineId during cleanup: ${e.message}", e)
                    corruptedEngines.add(engineId)
                }
            }
            
            corruptedEngines.forEach { engineId ->
                try {
                    safeRemoveEngine(engineId)
                    Log.d(TAG, "Cleaned up corrupted engine: $engineId")
                } catch (e: Exception) {
                    Log.e(TAG, "Error cleaning up engine $engineId: ${e.message}", e)
                }
            }
            
            if (corruptedEngines.isNotEmpty()) {
                Log.i(TAG, "Cleaned up ${corruptedEngines.size} corrupted engines")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error cleaning up corrupted engines: ${e.message}", e)
        }
    }
    
    // Checks the given engines again and removes those still unhealthy, so they are built anew
    fun checkAndFixEngineHealth(engineIds: List<String>) {
        // Catches nothing itself and relies on isEngineHealthy and safeRemoveEngine catching their
        // own exceptions.
        engineIds.forEach { engineId ->
            if (!isEngineHealthy(engineId)) safeRemoveEngine(engineId)
        }
    }

    // Force cleanup all engines (nuclear option)
    fun forceCleanupAllEngines() {
        try {
            val problematicEngineIds = listOf("home_engine", "forgotPassword_engine")
            
            // Removes each listed id without checking its health. The clear below also drops
            // verdicts for ids outside this list.
            problematicEngineIds.forEach { engineId ->
                safeRemoveEngine(engineId)
            }
            
            // Clear health status
            engineHealthStatus.clear()
            
            Log.i(TAG, "Force cleaned up all engines")
        } catch (e: Exception) {
            Log.e(TAG, "Error force cleaning up engines: ${e.message}", e)
        }
    }
    
    // Safely get engine with deep validation
    fun getSafeEngine(engineId: String): FlutterEngine? {
        return try {
            val engine = FlutterEngineCache.getInstance().get(engineId)
            
            // The null test short-circuits, so an absent engine skips the health check. Either way
            // safeRemoveEngine then clears any recorded verdict.
            if (engine != null && isEngineHealthy(engineId)) {
                engine
            } else {
                Log.w(TAG, "Engine $engineId is not healthy, removing from cache")
                safeRemoveEngine(engineId)
                null
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error getting safe engine $engineId: ${e.message}", e)
            safeRemoveEngine(engineId)
            null
        }
    }
    
    // Deep engine health check with timeout
    fun isEngineHealthy(engineId: String): Boolean {
        return try {
            // Check if we already know this engine is corrupted
            val cachedHealth = engineHealthStatus[engineId]
            // Only a recorded false short-circuits. A recorded true is ignored, so a healthy
            // engine is re-verified on every call.
            if (cachedHealth?.get() == false) {
                return false
            }
            
            val engine = FlutterEngineCache.getInstance().get(engineId)
            if (engine == null) {
                // Once this is recorded, later calls return false early until the entry is
                // cleared, even if an engine is cached under this id in the meantime.
                engineHealthStatus[engineId] = AtomicBoolean(false)
                return false
            }
            
            // Comprehensive health check with timeout
            return try {
                val startTime = System.currentTimeMillis()
                // The checks run in order and stop at the first one that is false or throws. The
                // last check requires Dart code to be executing, not merely the engine to exist.
                val checks = listOf(
                    { engine.dartExecutor.binaryMessenger != null },
                    { engine.navigationChannel != null },
                    { engine.dartExecutor.isExecutingDart }
                )
                
                // On timeout the result of the checks run so far is kept
                var allChecksPassed = false
                for (check in checks) {
                    // Check for timeout
                    if (System.currentTimeMillis() - startTime > HEALTH_CHECK_TIMEOUT_MS) {
                        Log.w(TAG, "Engine $engineId health check timeout")
                        break
                    }
                    
                    try {
                        if (!check()) {
                            allChecksPassed = false
                            break
                        }
                        // Set after each passing check, so it is false only when the loop ended on
                        // a failure or no check ran.
                        allChecksPassed = true
                    } catch (e: Exception) {
                        Log.w(TAG, "Engine $engineId health check failed: ${e.message}")
                        allChecksPassed = false
                        break
                    }
                }
                
                // Cache the health status
                engineHealthStatus[engineId] = AtomicBoolean(allChecksPassed)
                allChecksPassed
                
            } catch (e: Exception) {
                Log.w(TAG, "Engine $engineId binary messenger check failed: ${e.message}")
                engineHealthStatus[engineId] = AtomicBoolean(false)
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error checking engine $engineId health: ${e.message}", e)
            engineHealthStatus[engineId] = AtomicBoolean(false)
            false
        }
    }
    
    // Health check timeout
    private const val HEALTH_CHECK_TIMEOUT_MS = 1000L
    
    // Log engine status
    fun logEngineCacheStatus() {
        try {
            val problematicEngineIds = listOf("home_engine", "forgotPassword_engine")
            var healthyCount = 0
            var corruptedCount = 0
            
            problematicEngineIds.forEach { engineId ->
                try {
                    // Each call records a verdict, so logging the status also updates
                    // engineHealthStatus for later callers.
                    val isHealthy = isEngineHealthy(engineId)
                    if (isHealthy) healthyCount++ else corruptedCount++
                    Log.d(TAG, "Engine $engineId status: ${if (isHealthy) "HEALTHY" else "CORRUPTED"}")
                } catch (e: Exception) {
                    Log.e(TAG, "Error checking engine $engineId status: ${e.message}", e)
                    corruptedCount++
                }
            }
            
            Log.i(TAG, "Engine cache status: $healthyCount healthy, $corruptedCount corrupted")
        } catch (e: Exception) {
            Log.e(TAG, "Error logging engine cache status: ${e.message}", e)
        }
    }
}
