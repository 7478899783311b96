/*
 * Supplies threads built by Core; the final type code fixes which builder newThread calls: 0
 * selects the monitor builder and any other value the pre-init one.
 */
package com.lib.core;

import java.util.concurrent.ThreadFactory;

public final class CoreThreadFactory implements ThreadFactory {

    // Selects which Core thread builder is used.
    public final int type;

    public CoreThreadFactory(int type) {
        this.type = type;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.type) {
            case 0:
                return Core.createMonitorThread(runnable);
            default:
                return Core.createPreInitThread(runnable);
        }
    }
}
