package com.lib.core;

/**
 * Holds no state and routes every uncaught exception to CoreApplication.handleUncaughtException.
 */
public final class CrashHandler2 implements Thread.UncaughtExceptionHandler {
    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        CoreApplication.handleUncaughtException(thread, th);
    }
}
