// Stand-in for the Flutter embedding's io.flutter.embedding.engine.systemchannels.PlatformChannel:
// the system channel "flutter/platform" on an engine's messenger. No Dart code asks for platform
// services here, so nothing is served on it.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * The channel on which Dart asks for platform services (system UI and the like).
 */
public class PlatformChannel {

    public PlatformChannel(DartExecutor dartExecutor) {
    }
}
