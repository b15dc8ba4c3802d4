// Stand-in for the Flutter embedding's io.flutter.app.FlutterApplication: a plain Application base
// class. There is no Flutter engine to load here, so it only adds the type.
package io.flutter.app;

import android.app.Application;

/**
 * Application base class of a Flutter app. It behaves exactly like {@link Application}.
 */
public class FlutterApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
