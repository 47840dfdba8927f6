/*
 * Drives LiveChannel's buffering overlay from player state changes and restarts playback after any
 * player error, reusing the LoopingMediaSource that LiveChannel prepared. It reads and writes the
 * activity's package-private views and player directly, so it must be registered only after
 * onCreate has found those views. The remaining callbacks are empty.
 */
package draneTix.sindhitv;

import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

class PlayerEventListener implements Player.EventListener {
    final LiveChannel channel;
    /**
     * Kept so onPlayerError can prepare the same source again without rebuilding it.
     */
    final LoopingMediaSource mediaSource;

    PlayerEventListener(LiveChannel channel, LoopingMediaSource mediaSource) {
        this.channel = channel;
        this.mediaSource = mediaSource;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The layout, text and bar are toggled together so the message never appears without its
        // background layout.
        if (playbackState == Player.STATE_BUFFERING) {
            channel.progressLayout.setVisibility(View.VISIBLE);
            channel.progressText.setVisibility(View.VISIBLE);
            channel.progressBar.setVisibility(View.VISIBLE);
            channel.progressText.setText("Sabar jo phal mitho hondo aye...");
        } else {
            // Every state other than buffering hides the whole overlay.
            channel.progressLayout.setVisibility(View.GONE);
            channel.progressText.setVisibility(View.GONE);
            channel.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Each error triggers one more stop, prepare and play on the same source, with no retry count
     * or delay, so a stream that keeps failing cycles between buffering and error.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        channel.player.stop();
        channel.player.prepare(mediaSource);
        channel.player.setPlayWhenReady(true);

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }


    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray tracks, TrackSelectionArray trackSelections) {
    }
}
