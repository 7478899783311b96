package com.mellevex.driver;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.content.ComponentName;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lib.arouter.extra.RouterCxt;
import com.lib.core.ui.main.LocationService;
import com.lib.core.utils.upload.UploadTrackTask;
import io.flutter.embedding.engine.FlutterEngineCache;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The host's part of a start: on a device each start is a new process; Robolectric starts every
 * test's application in the same JVM. Before ARouter starts, its static state and the router's
 * remembered screen, the cached Flutter engines and the track upload (its loop, its queue and its
 * in-flight mark, whose answer an earlier start no longer gets) from an earlier start are cleared,
 * as a new process would have them; and the
 * location service binds as it would on a device, the same service a start of it runs.
 */
@Implements(ARouter.class)
public class ProcessStartShadow {
    @Implementation
    protected static void init(Application application) throws Exception {
        for (String type : new String[] {"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = Class.forName(type).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        RouterCxt.Companion.getInstance().setContext(null);
        for (String engine : new String[] {"home_engine", "forgotPassword_engine"}) FlutterEngineCache.getInstance().remove(engine);
        UploadTrackTask tracks = UploadTrackTask.Companion.getINSTANCE();
        tracks.stopTask();
        Field queue = UploadTrackTask.class.getDeclaredField("items");
        queue.setAccessible(true);
        queue.set(tracks, null);
        // A device names the app's process after its package; Robolectric leaves it empty.
        application.getApplicationInfo().processName = application.getPackageName();
        reflector(Starter.class).init(application);
        // bindService hands the screens the location service's binder, as a device would.
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        ServiceStartShadow.running.clear();
        ServiceStartShadow.running.put(LocationService.class.getName(), service);
        Shadows.shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, LocationService.class), service.onBind(null));
    }

    @ForType(ARouter.class)
    interface Starter {
        @Static
        @Direct
        void init(Application application);
    }
}
