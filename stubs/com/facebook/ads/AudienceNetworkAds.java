// Stand-in for Audience Network (its SDK can't run here): ads never fill.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here; the real call starts the Audience Network SDK.
     */
    public static void initialize(Context context) {
    }
}
