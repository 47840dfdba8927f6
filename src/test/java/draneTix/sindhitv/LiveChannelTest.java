/*
 * Robolectric tests of LiveChannel played against a local HTTP server that serves the files under
 * stubs/streams as an HLS stream. Each test starts the activity with the playlist address in the
 * "URL2" extra. It then drives the main looper and the player's real-time clock through runUntil
 * and checks the player state and the overlay and close views. The segmentsMissing flag makes the
 * server refuse segments while still serving playlists, and playlistRequests counts playlist
 * fetches so a second preparation can be seen. The After method releases the player of the started
 * activity and stops the server.
 */
package draneTix.sindhitv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LiveChannelTest {
    private HttpServer server;
    /**
     * The server handler runs on the HttpServer's dispatcher thread while the test reads on its
     * own, so the counter is atomic and the flag below is volatile to keep writes visible across
     * threads.
     */
    private final AtomicInteger playlistRequests = new AtomicInteger();
    private volatile boolean segmentsMissing;
    private ActivityController<LiveChannel> controller;

    /** Serves the stream of stubs/streams on loopback; segments answer 404 while segmentsMissing. */
    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress; binding to
        // loopback keeps the server local, and backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The request path is resolved under stubs/streams, relative to the working directory;
            // for example "/index.m3u8" becomes stubs/streams/index.m3u8.
            Path file = Paths.get("stubs/streams", exchange.getRequestURI().getPath());
            boolean playlist = file.toString().endsWith(".m3u8");
            if (playlist) {
                playlistRequests.incrementAndGet();
            }
            // A missing file always gets 404, and while segmentsMissing holds so does every
            // non-playlist request; length -1 sends the headers with no body.
            if (!Files.isRegularFile(file) || (segmentsMissing && !playlist)) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                // The Content-Length is the file size, so the copy below must write exactly that
                // many bytes.
                exchange.sendResponseHeaders(200, Files.size(file));
                Files.copy(file, exchange.getResponseBody());
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        // Null when the test never called start, so there is no player to release.
        if (controller != null) {
            controller.get().player.release();
        }
        server.stop(0);
    }

    private LiveChannel start() {
        String address = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/index.m3u8";
        controller = Robolectric.buildActivity(LiveChannel.class,
                new Intent().setClassName("draneTix.sindhitv", LiveChannel.class.getName()).putExtra("URL2", address));
        // setup takes the activity through create, start and resume, so the player is already
        // prepared when this returns.
        return controller.setup().get();
    }

    /** Runs the main looper and the player's clock until done, or about ten seconds of real time. */
    private static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds, each advancing the looper 50 ms and sleeping 20 ms of real time: 500
        // × 20 ms is the ten seconds, and the sleep lets the player's loading threads work.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Checked once more so a condition first met in the last round still counts.
        return done.getAsBoolean();
    }

    @Test
    public void playsTheStreamWithTheOverlayWhileBuffering() throws Exception {
        LiveChannel channel = start();
        View overlay = channel.findViewById(R.id.progressLayout2);
        TextView text = channel.findViewById(R.id.progressTextView);
        // Right after setup the stream has not loaded yet, so the player is buffering and the
        // overlay, text and spinner are all shown.
        assertEquals(Player.STATE_BUFFERING, channel.player.getPlaybackState());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.VISIBLE, channel.findViewById(R.id.progressBarExo).getVisibility());
        assertEquals("Sabar jo phal mitho hondo aye...", text.getText().toString());

        assertTrue(runUntil(() -> channel.player.getPlaybackState() == Player.STATE_READY));
        assertTrue(playlistRequests.get() > 0);
        // Reaching STATE_READY is what hides the whole overlay again.
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.GONE, text.getVisibility());
        assertEquals(View.GONE, channel.findViewById(R.id.progressBarExo).getVisibility());
    }

    @Test
    public void aPlayerErrorPreparesTheStreamAgain() throws Exception {
        // Set before start so the very first segment fetch fails; the resulting player error must
        // lead to a second playlist request while play-when-ready stays on.
        segmentsMissing = true;
        LiveChannel channel = start();
        assertTrue(runUntil(() -> playlistRequests.get() >= 2));
        assertTrue(channel.player.getPlayWhenReady());
    }

    @Test
    public void closeButtonShowsWhenFocusIsLostAndClosesAsBackDoes() {
        LiveChannel channel = start();
        View close = channel.findViewById(R.id.exo_close);
        // The close button starts invisible and appears only once the window loses focus.
        assertEquals(View.INVISIBLE, close.getVisibility());
        channel.onWindowFocusChanged(false);
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        assertTrue(channel.isFinishing());
        // Closing goes through the back-press path, which finishes the activity and leaves the
        // player idle.
        assertEquals(Player.STATE_IDLE, channel.player.getPlaybackState());
    }

    @Test
    public void leavingPictureInPictureRestartsTheListOnFinishAndReleasesThePlayer() {
        LiveChannel channel = start();
        // Pausing the controller is what puts the activity into picture-in-picture here, as the
        // assertion checks.
        controller.pause();
        assertTrue(channel.isInPictureInPictureMode());
        // The mode change is also delivered by hand: in PiP the close button is gone, and after
        // leaving it is visible again.
        channel.onPictureInPictureModeChanged(true, new Configuration());
        assertEquals(View.GONE, channel.findViewById(R.id.exo_close).getVisibility());
        channel.onPictureInPictureModeChanged(false, new Configuration());
        assertEquals(View.VISIBLE, channel.findViewById(R.id.exo_close).getVisibility());

        // Finishing after PiP starts MainActivity with FLAG_ACTIVITY_CLEAR_TASK, so the list comes
        // back on a fresh task.
        channel.finish();
        assertTrue(channel.isFinishing());
        Intent restart = shadowOf(channel).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Only stopping and destroying the activity returns the player to STATE_IDLE.
        controller.stop().destroy();
        assertEquals(Player.STATE_IDLE, channel.player.getPlaybackState());
    }
}
