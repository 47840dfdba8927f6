package draneTix.sindhitv;

import android.view.View;

import c.a.b.a.O;
import c.a.b.a.Q;
import c.a.b.a.da;
import c.a.b.a.i.H;
import c.a.b.a.i.u;
import c.a.b.a.k.o;
import c.a.b.a.w;

/**
 * Drives LiveChannel's loading overlay from player state and reacts to player errors.
 */
class PlayerEventListener implements Q.b_2 {
    final LiveChannel channel;
    final u mediaSource;

    PlayerEventListener(LiveChannel channel, u mediaSource) {
        this.channel = channel;
        this.mediaSource = mediaSource;
    }

    @Override
    public void a(boolean b) {

    }

    @Override
    public void a(O parameters) {

    }

    @Override
    public void b(boolean b) {

    }

    @Override
    public void a(int i) {

    }

    @Override
    public void d() {

    }

    @Override
    public void a(boolean b, int i) {
        // state 2: buffering
        if (i == 2) {
            channel.progressLayout.setVisibility(View.VISIBLE);
            channel.progressText.setVisibility(View.VISIBLE);
            channel.progressBar.setVisibility(View.VISIBLE);
            channel.progressText.setText("Sabar jo phal mitho hondo aye...");
        } else {
            // Every state other than 2 hides the whole overlay.
            channel.progressLayout.setVisibility(View.GONE);
            channel.progressText.setVisibility(View.GONE);
            channel.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(w error) {
        channel.player.b();
        channel.player.a(mediaSource);
        channel.player.c(true);

    }

    @Override
    public void b(int i) {

    }


    @Override
    public void a(da timeline, Object manifest, int i) {

    }

    @Override
    public void a(H tracks, o trackSelections) {
    }
}
