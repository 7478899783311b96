package com.mellevex.driver;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's part of starting a service: Robolectric only records the intent, a device also runs
 * the service, on the main thread: created at its first start (or when a screen bound it), then
 * onStartCommand at every start. ProcessStartShadow empties the running services at each start.
 */
@Implements(className = "android.app.ContextImpl")
public class ServiceStartShadow extends ShadowContextImpl {
    static final Map<String, Service> running = new HashMap<>();
    private static int startId;

    @Override
    @Implementation
    protected ComponentName startService(Intent intent) {
        run(intent);
        return super.startService(intent);
    }

    @Override
    @Implementation
    protected ComponentName startForegroundService(Intent intent) {
        run(intent);
        return super.startForegroundService(intent);
    }

    private static void run(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            Service service = running.get(component.getClassName());
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(component.getClassName()).asSubclass(Service.class), intent).create().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                running.put(component.getClassName(), service);
            }
            service.onStartCommand(intent, 0, ++startId);
        });
    }
}
