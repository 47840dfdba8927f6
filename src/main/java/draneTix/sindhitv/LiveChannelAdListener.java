/*
 * Logs each interstitial ad event for LiveChannel under the "MainActivity" tag. Load errors,
 * display and dismiss are logged at error level and the rest at debug level. It changes no state,
 * so LiveChannel learns whether the ad is ready only through isAdLoaded.
 */
package draneTix.sindhitv;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class LiveChannelAdListener implements InterstitialAdListener {
    final LiveChannel activity;

    LiveChannelAdListener(LiveChannel activity) {
        this.activity = activity;

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e("MainActivity", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e("MainActivity", "Interstitial ad dismissed.");
    }

    /**
     * The message comes from AdError; after a failed load, LiveChannel's isAdLoaded checks keep
     * the ad from being shown.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e("MainActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d("MainActivity", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("MainActivity", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Interstitial ad impression logged callback
        Log.d("MainActivity", "Interstitial ad impression logged!");
    }
}
