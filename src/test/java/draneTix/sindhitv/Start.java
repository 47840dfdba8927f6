/*
 * Drives the app for inspection rather than assertion: every name in GridAdapter.items is printed
 * and the list is saved as an image before any tap. When the row property names a position, that
 * row is tapped and the intent it started is used to build the next screen, so that screen gets
 * the same extras. A LiveChannel is run for about three seconds and its player state, error and
 * overlay printed; for a LiveWebView the last loaded URL is printed. NATIVE graphics mode makes
 * the Canvas drawing produce real pixels for the saved PNGs.
 */
package draneTix.sindhitv;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, its host here (README): `mvn test -Dtest=Start [-Drow=N]`. Launches the
 * list with the database stubs/database.json, prints its rows, taps row N, runs the screen that the tap
 * starts and prints what it shows. Each screen is saved as a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity main = Rows.launch();
        RecyclerView list = main.findViewById(R.id.recyclerview9);
        GridAdapter adapter = (GridAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            System.out.println("row " + i + ": " + adapter.items.get(i).name);
        }
        save(main, "target/start-main.png");
        // An absent or empty property stops after the list; a value that is not a number makes
        // parseInt throw.
        String row = System.getProperty("row");
        if (row == null || row.isEmpty()) {
            return;
        }
        Rows.tap(main, Integer.parseInt(row));
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        // Null when the tap started nothing, for example a row whose node has no value, which
        // shows a toast instead.
        if (started == null) {
            System.out.println("nothing started; toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        System.out.println("started: " + started + " " + started.getExtras());
        // Chooser intents from the share and feedback rows have no component, so the name is empty
        // and neither branch below runs.
        String screen = started.getComponent() == null ? "" : started.getComponent().getClassName();
        if (screen.equals(LiveChannel.class.getName())) {
            LiveChannel channel = Robolectric.buildActivity(LiveChannel.class, started).setup().get();
            run(3);
            TextView text = channel.findViewById(R.id.progressTextView);
            System.out.println("player state: " + channel.player.getPlaybackState() + ", error: " + channel.player.getPlayerError());
            System.out.println("overlay: \"" + text.getText() + "\", "
                    + (channel.findViewById(R.id.progressLayout2).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
            save(channel, "target/start-channel.png");
            // Released here because nothing else releases this player once the test returns.
            channel.player.release();
        } else if (screen.equals(LiveWebView.class.getName())) {
            LiveWebView page = Robolectric.buildActivity(LiveWebView.class, started).setup().get();
            run(3);
            System.out.println("page loaded: " + shadowOf((WebView) page.findViewById(R.id.webview7)).getLastLoadedUrl());
            save(page, "target/start-web.png");
        }
    }

    /** Lets the main looper and the player's clock run for about this many seconds. */
    private static void run(int seconds) throws InterruptedException {
        // seconds × 20 rounds of 50 ms looper time and a 20 ms sleep; run(3) gives 60 rounds, 3 s
        // of looper time and about 1.2 s of real sleep for the player's threads.
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target/ directory must exist, as it does under Maven; PNG is lossless, so the
        // quality of 100 has no effect.
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + path);
    }
}
