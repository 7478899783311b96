package com.mellevex.driver;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lib.arouter.extra.RouterCxt;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The host's part of a start: on a device each start is a new process; Robolectric starts every
 * test's application in the same JVM. Before ARouter starts, its static state and the router's
 * remembered screen from an earlier start are cleared, as a new process would have them.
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
        reflector(Starter.class).init(application);
    }

    @ForType(ARouter.class)
    interface Starter {
        @Static
        @Direct
        void init(Application application);
    }
}
