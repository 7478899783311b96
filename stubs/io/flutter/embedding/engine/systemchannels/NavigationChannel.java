// Stand-in for Flutter's NavigationChannel (no Dart side here): keeps the initial route for the stand-in FlutterActivity.
package io.flutter.embedding.engine.systemchannels;

public class NavigationChannel {
    private volatile String initialRoute = "/";

    public void setInitialRoute(String initialRoute) {
        this.initialRoute = initialRoute;
    }

    public String getInitialRoute() {
        return initialRoute;
    }

    public void popRoute() {
    }
}
