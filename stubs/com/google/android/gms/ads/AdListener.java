/*
 * Stand-in for Google Mobile Ads (not served by a registry): the listener that the project's ad
 * callbacks extend. No ad is ever filled, so only onAdFailedToLoad is ever called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
