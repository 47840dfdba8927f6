// Stand-in for Audience Network: why an ad didn't load.
package com.facebook.ads;

public class AdError {
    private final String message;

    /**
     * Carries only a message; the Audience Network AdError also has an error code.
     */
    AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
