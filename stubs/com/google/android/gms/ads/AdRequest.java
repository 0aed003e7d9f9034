/*
 * Stand-in for Google Mobile Ads (not served by a registry): an ad request and its builder.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The code that a stand-in load reports: the server had no ad to fill. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Tells the listener, as the real service does later on the main thread, that no ad came. */
    static void reportNoFill(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
