// Stand-in for the Flutter embedding's io.flutter.embedding.engine.systemchannels.PlatformChannel:
// the system channel "flutter/platform" on an engine's messenger.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

/**
 * The channel on which Dart asks for platform services (system UI and the like).
 */
public class PlatformChannel {

    /**
     * The underlying method channel, named "flutter/platform".
     */
    public final MethodChannel channel;

    public PlatformChannel(DartExecutor dartExecutor) {
        channel = new MethodChannel(dartExecutor, "flutter/platform");
    }
}
