/*
 * Stateless list injector that casts each item to MessageGroup and binds its row through the
 * static NotificationCenterActivity.bindGroupItem. An item of another type makes the cast fail.
 */
package com.lib.core.ui.message;

import com.lib.core.net.entity.MessageGroup;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

public final class NotificationCenterInjector implements SlimInjector {
    @Override // zenvirel.SlimInjector
    public final void onInject(Object obj, IViewInjector iViewInjector) {
        NotificationCenterActivity.bindGroupItem((MessageGroup) obj, iViewInjector);
    }
}
