/*
 * Copies WebView load progress, from 0 to 100, into LiveWebView's progress bar and hides the bar
 * at 100; LiveWebViewClient makes it visible again when the next page starts.
 */
package draneTix.sindhitv;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LiveWebChromeClient extends WebChromeClient {
    final LiveWebView activity;

    LiveWebChromeClient(LiveWebView activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        //Make loader invisible when load success completely
        activity.progressBar.setProgress(newProgress);

        if(newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);

        }
    }
}
