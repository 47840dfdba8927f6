/*
 * Builds a SimpleExoPlayer that plays an HLS stream in a loop, binds it to the layout's
 * PlayerView, and hands buffering and error handling to PlayerEventListener, which reads this
 * activity's package-private progress views and player. onCreate runs its steps in a fixed order:
 * layout, ad load, view lookup, then player setup. The order matters because later callbacks use
 * interstitialAd, closeButton and player without null checks. On Android O and later each pause
 * switches to picture-in-picture, and leaving that mode sets restartOnFinish, so a later finish()
 * clears the task and relaunches MainActivity. Back press and onDestroy both release the player.
 */
package draneTix.sindhitv;

import android.app.PictureInPictureParams;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

/**
 * Full-screen player for one stream, whose address comes from the "URL2" intent extra. The
 * VideoRendererEventListener callbacks at the end of the class are left empty.
 */
public class LiveChannel extends AppCompatActivity implements VideoRendererEventListener {
    /**
     * Package-private so PlayerEventListener can show these, together with progressLayout, while
     * the player buffers and hide them in every other state.
     */
    TextView progressText;
    ProgressBar progressBar;

    ConstraintLayout progressLayout;

    /**
     * Hidden during picture-in-picture; made visible again when that mode ends or the window loses
     * focus, and set invisible at start on KitKat and later.
     */
    ImageButton closeButton;

    /**
     * Created and loaded by loadInterstitialAd in onCreate; both places that show it check
     * isAdLoaded first, so a load still in progress or a failed load just skips the ad.
     */
    private InterstitialAd interstitialAd;

    /**
     * Loading is asynchronous: loadAd returns at once and LiveChannelAdListener only logs the
     * outcome, so readiness is checked later through isAdLoaded.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        InterstitialAdListener interstitialAdListener = new LiveChannelAdListener(this);
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }

    private PlayerView playerView;

    /**
     * Package-private because PlayerEventListener stops and re-prepares it after playback errors.
     */
    SimpleExoPlayer player;

    /**
     * Set only when picture-in-picture mode ends and never cleared, so every finish after that
     * point takes the restart branch.
     */
    boolean restartOnFinish = false;
    /**
     * With the flag set, finishAndRemoveTask closes this activity and drops its task.
     * makeRestartActivityTask then builds an intent that starts MainActivity as the root of a
     * fresh task, so the channel list comes back.
     */
    @Override
    public void finish() {
        if (restartOnFinish){
            finishAndRemoveTask();
            Intent intent = Intent.makeRestartActivityTask(new ComponentName(LiveChannel.this, MainActivity.class));
            startActivity(intent);
        } else {
            super.finish();
        }
    }
    /**
     * The aspect ratio is the display's pixel width over its height; for example, a 1920 by 1080
     * display gives 1920/1080, which is 16:9. Only onPause calls this, behind the API 26 check
     * that PictureInPictureParams needs.
     */
    public void enterPictureInPicture(){
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        Rational ratio = new Rational(width, height);

        PictureInPictureParams.Builder pipBuilder = new PictureInPictureParams.Builder();
        pipBuilder.setAspectRatio(ratio).build();
        enterPictureInPictureMode(pipBuilder.build());
    }

    /**
     * The ad is shown if it is ready, then the player is released before super finishes the
     * activity, so playback stops even while the ad is on screen.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }

        player.release();
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_channel);

        loadInterstitialAd();

        //View Initialization
        closeButton = findViewById(R.id.exo_close);
        closeButton.setOnClickListener(new CloseButtonListener(this));

        progressLayout = findViewById(R.id.progressLayout2);
        progressText = findViewById(R.id.progressTextView);
        progressBar = findViewById(R.id.progressBarExo);


        // On KitKat and later the window may lay out past the screen edges and the close button
        // starts invisible; onWindowFocusChanged and onPictureInPictureModeChanged make it visible
        // again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            closeButton.setVisibility(View.INVISIBLE);

        }

        // The connectivity check only shows a toast; player setup below runs either way, and a
        // load that then fails is reported to PlayerEventListener as a player error.
        ConnectivityManager cm =
                (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if(activeNetwork == null || !isConnected)
        Toast.makeText(this,"No Internet Connection",Toast.LENGTH_LONG).show();

        //Keep Screen ON
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);


        //create player
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        player.release();

        // DefaultLoadControl applies ExoPlayer's default buffering thresholds, and the track
        // selector picks video quality through AdaptiveTrackSelection.
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setLoadControl(new DefaultLoadControl()).build();




        //create view
        playerView = new PlayerView(this);
        playerView = findViewById(R.id.player_view);
        // The built-in control bar is disabled, so touches on the video bring up no play or seek
        // controls.
        playerView.setUseController(false);
        playerView.requestFocus();
        playerView.setPlayer(player);





        // The caller must supply the stream address under URL2; it is parsed as given, with no
        // validation.
        Uri uri = Uri.parse(getIntent().getStringExtra("URL2"));

        DefaultBandwidthMeter bandwidthMeter2 = new DefaultBandwidthMeter();
        // Passing bandwidthMeter2 lets each transfer update the bandwidth estimate; the user agent
        // string is built from the app and the given name.
        DefaultDataSourceFactory httpDataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, "Pak TV"), bandwidthMeter2);

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // The factory treats the address as an HLS playlist, so a stream in another format fails
        // to play and ends up in onPlayerError.
        HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(httpDataSourceFactory).createMediaSource(uri);

        // Looping makes the player restart the source when it ends, instead of stopping in the
        // ended state.
        LoopingMediaSource mediaSource = new LoopingMediaSource(hlsMediaSource);

        // The listener receives this same looping source so its error handler can re-prepare
        // without rebuilding anything; setPlayWhenReady(true) starts playback as soon as enough is
        // buffered.
        player.prepare(mediaSource);
        player.addListener(new PlayerEventListener(this,mediaSource));
        player.setPlayWhenReady(true);


    }
    @Override
    protected void onDestroy() {
        // Releasing here covers exits that skip onBackPressed, such as finish() called from
        // elsewhere or the system destroying the activity.
        player.release();
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        // Every pause on API 26 and later enters picture-in-picture, so leaving the screen keeps
        // the video playing in a small window.
        super.onPause();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            enterPictureInPicture();
        }
    }
    /**
     * Leaving picture-in-picture sets restartOnFinish and shows the close button and, if it has
     * loaded, the ad; entering the mode only hides the close button.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if(!isInPictureInPictureMode) {
            restartOnFinish = true;
        }
        if(isInPictureInPictureMode) {
            closeButton.setVisibility(View.GONE);
        }
        else {
            closeButton.setVisibility(View.VISIBLE);
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * The fullscreen and hide-navigation flags are applied again each time focus returns, because
     * the system clears hide-navigation on user interaction; losing focus makes the close button
     * visible.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        else {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {

    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {

    }

    @Override
    public void onRenderedFirstFrame(Object output, long renderTimeMs) {

    }

    @Override
    public void onVideoInputFormatChanged(Format format) {

    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {

    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {

    }


}
