/*
 * Shows LiveWebView's progress bar whenever a page load starts, undoing LiveWebChromeClient's
 * hiding at 100 percent, so each new navigation shows progress again; the page-finished callback
 * does nothing.
 */
package draneTix.sindhitv;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LiveWebViewClient extends WebViewClient {
    final LiveWebView activity;

    LiveWebViewClient(LiveWebView activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        //Show loader on url load
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        // Called when all page resources loaded
    }
}
