// Stand-in for the Facebook Audience Network SDK's interstitial. No ad server exists here, so a
// load answers "no ad" through the listener, unless a test has set fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    /** Set only by a test: loads then deliver an ad. */
    public static boolean fill;
    /** How many times an interstitial was shown; a test reads and resets it. */
    public static int shows;

    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** The answer is posted to the main thread, after this returns. */
    public void loadAd() {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // Without a listener the load is dropped; the real SDK loads regardless.
                if (listener == null) {
                    return;
                }
                loaded = filled;
                if (filled) {
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        shows++;
        listener.onInterstitialDisplayed(this);
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
