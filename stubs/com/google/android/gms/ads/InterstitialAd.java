// Stand-in for the Google Mobile Ads SDK's interstitial. No ad server exists here, so a load
// answers "no ad" through the listener, unless a test has set fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** Set only by a test: loads then deliver an ad. */
    public static boolean fill;
    /** How many times an interstitial was shown; a test reads and resets it. */
    public static int shows;

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** The answer is posted to the main thread, so a listener set right after this still hears it. */
    public void loadAd(AdRequest adRequest) {
        // An unset ad unit id passes here; the real SDK throws IllegalStateException.
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = filled;
                if (listener == null) {
                    return;
                }
                if (filled) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void show() {
        if (loaded) {
            loaded = false;
            shows++;
        }
    }
}
