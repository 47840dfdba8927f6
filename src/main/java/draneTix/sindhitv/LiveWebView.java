/*
 * Shows a web page, whose address comes from the "URL4" intent extra, in a full-screen WebView
 * with JavaScript and pinch zoom enabled. onCreate loads an interstitial ad, shows a toast when
 * offline, finds the views and then calls loadPage. loadPage attaches LiveWebViewClient and
 * LiveWebChromeClient, which share the progressBar field: one shows it when a page starts and the
 * other hides it at 100 percent. Back press finishes the activity first and then shows the ad if
 * it has loaded.
 */
package draneTix.sindhitv;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class LiveWebView extends AppCompatActivity {

    private WebView webView;
    /**
     * Package-private so LiveWebViewClient and LiveWebChromeClient can show, update and hide it.
     */
    ProgressBar progressBar;
    private InterstitialAd interstitialAd;

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        InterstitialAdListener interstitialAdListener = new LiveWebAdListener(this);
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }

    /**
     * Both clients and JavaScript are set before loadUrl so the first load already reports
     * progress and runs scripts; setDisplayZoomControls(false) keeps pinch zoom but hides the
     * on-screen zoom buttons.
     */
    protected void loadPage(String url) {
        webView.setWebViewClient(new LiveWebViewClient(this));
        webView.setWebChromeClient(new LiveWebChromeClient(this));

        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
    }
    /**
     * Unlike LiveChannel, super runs first, so the activity starts finishing before the ad, if
     * loaded, is shown.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_web_view);

        loadInterstitialAd();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
    ConnectivityManager cm =
    (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);

    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    boolean isConnected = activeNetwork != null &&
            activeNetwork.isConnected();

    // Only a toast is shown; the page load below is still attempted.
    if(activeNetwork == null || !isConnected)
    Toast.makeText(this,"No Internet Connection",Toast.LENGTH_LONG).show();


        // Both views must be found before loadPage, which uses webView directly and hands this
        // activity to clients that read progressBar.
        webView =  findViewById(R.id.webview7);
        progressBar = findViewById(R.id.progressBar);
        loadPage(getIntent().getStringExtra("URL4"));
}
    /**
     * The flags are applied again on each focus gain because the system clears hide-navigation on
     * user interaction.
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
    }
}
