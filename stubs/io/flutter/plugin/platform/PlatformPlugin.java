// Stand-in for the Flutter embedding's io.flutter.plugin.platform.PlatformPlugin: links an
// activity to the platform channel. No Dart code requests system UI styles here, so there are no
// overlay settings to apply.
package io.flutter.plugin.platform;

import android.app.Activity;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

/**
 * Serves the platform channel for one activity.
 */
public class PlatformPlugin {

    public PlatformPlugin(Activity activity, PlatformChannel platformChannel) {
    }

    /**
     * Re-applies the system UI overlays that Dart asked for. Dart has asked for none here, so the
     * activity's system UI is left as it is.
     */
    public void updateSystemUiOverlays() {
    }

    /**
     * Detaches the plugin from its activity and channel; it holds neither here.
     */
    public void destroy() {
    }
}
