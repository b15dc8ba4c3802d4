/*
 * Runs one scripted pass through the app as a test. It starts the API server and the launcher,
 * calls sendChannel and saveUserInfo as the Dart side would, opens the live screen for a match,
 * waits for it to fill from the server, then presses back. After each step, show prints every
 * visible text and draws the decor view to a PNG. The userId and matchId system properties pick
 * the user and the match, both defaulting to 1.
 */
package cn.zenvatix.esport;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import cn.zenvatix.esport.activitys.VideoLiveActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the app under Robolectric as its host, acting as the Dart
 * UI does, prints what each screen shows and saves a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Must run first, since it sets the api.server property that OkHttpUtils uses to redirect
        // every request.
        ApiServer server = AppHost.server();
        System.out.println("API server stand-in at " + server.getBaseUrl());
        Activity launcher = AppHost.launch().get();
        System.out.println("sendChannel -> " + AppHost.dart(launcher, "sendChannel", null));
        show("launcher", launcher);

        int uid = Integer.parseInt(System.getProperty("userId", "1"));
        // The token comes from the server for this uid, so requests carry the token the server
        // issued for that user.
        String token = server.tokenOf(uid);
        // Saving the user before the live screen opens means that screen's requests already carry
        // the token header.
        AppHost.dart(launcher, "saveUserInfo", AppHost.user(uid, "user" + uid, token));
        String matchId = System.getProperty("matchId", "1");
        VideoLiveActivity live = AppHost.openLive(launcher, matchId, token).get();
        TextView home = live.findViewById(R.id.tv_red_iv);
        // The view is filled only after a server answer arrives on the main looper, so await keeps
        // idling it for up to ten seconds.
        assertTrue("the live screen shows the match", AppHost.await(() -> home.getText().length() > 0));
        // One more idle lets anything posted by that answer finish before drawing.
        AppHost.idle();
        show("video_live", live);
        // Back from the player to the info header, which names the teams and the score.
        live.findViewById(R.id.back_iv).performClick();
        show("video_live_header", live);
    }

    private static void show(String name, Activity activity) throws Exception {
        AppHost.idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("Screen " + name + " (" + activity.getClass().getName() + ") shows:" + text);
        // Width and height are kept at least 1 because createBitmap rejects zero sizes, as with a
        // view not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens on the first run; on later runs FileOutputStream
        // overwrites the same file.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so only content that is shown gets printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
