// Stand-in for Flutter's FlutterActivityLaunchConfigs: the background modes an intent can ask for.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public enum BackgroundMode {
        opaque,
        transparent
    }
}
