/*
 * Default Flutter host activity. Its onCreate only delegates to FlutterActivity and adds no
 * channels or behaviour.
 */
package cn.zenvatix.esport;

import android.os.Bundle;

import io.flutter.embedding.android.FlutterActivity;

public class MainActivity extends FlutterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
