// Stand-in for Flutter's BinaryMessenger (no Dart side here): the type MethodChannel is built on.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
