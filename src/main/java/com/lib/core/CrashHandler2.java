package com.lib.core;

/**
 * Routes every uncaught exception to CoreApplication.handleUncaughtException, then hands it on to
 * the handler the process had when this class was first used, which on a device ends the process.
 */
public final class CrashHandler2 implements Thread.UncaughtExceptionHandler {
    private static final Thread.UncaughtExceptionHandler processHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        CoreApplication.handleUncaughtException(thread, th);
        if (processHandler != null) processHandler.uncaughtException(thread, th);
    }
}
