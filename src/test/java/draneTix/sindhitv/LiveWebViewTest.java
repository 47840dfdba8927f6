/*
 * Robolectric tests of LiveWebView: the page address arrives in the "URL4" extra and is loaded
 * with JavaScript on. The progress bar is driven by calling the activity's WebViewClient and
 * WebChromeClient through ShadowWebView, since no real page loads here.
 */
package draneTix.sindhitv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LiveWebViewTest {
    private static LiveWebView start() {
        Intent intent = new Intent().setClassName("draneTix.sindhitv", LiveWebView.class.getName())
                .putExtra("URL4", "http://page.test/kashish");
        return Robolectric.buildActivity(LiveWebView.class, intent).setup().get();
    }

    @Test
    public void loadsTheAddressWithJavaScriptOn() {
        WebView web = start().findViewById(R.id.webview7);
        assertEquals("http://page.test/kashish", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void progressBarShowsOnPageStartFollowsProgressAndHidesAt100() {
        LiveWebView page = start();
        WebView web = page.findViewById(R.id.webview7);
        ProgressBar bar = page.findViewById(R.id.progressBar);
        ShadowWebView shadow = shadowOf(web);
        // Hidden first so the next assertion proves onPageStarted shows the bar, rather than the
        // layout's starting visibility.
        bar.setVisibility(View.GONE);
        shadow.getWebViewClient().onPageStarted(web, "http://page.test/kashish", null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Below 100 the value is copied into the bar and the bar stays shown.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
