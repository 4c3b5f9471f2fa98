// Stand-in for the Facebook Audience Network SDK's native ad. No ad server exists here, so a load
// answers "no ad" through the listener, unless a test has given the texts of an ad in fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    /** Set only by a test: title, body, social context and call to action of the ads loaded. */
    public static String[] fill;

    private AdListener listener;
    private String[] texts = new String[4];

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** The answer is posted to the main thread, after this returns. */
    public void loadAd() {
        final String[] given = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener == null) {
                    return;
                }
                if (given != null) {
                    texts = given.clone();
                    listener.onAdLoaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public String getAdTitle() {
        return texts[0];
    }

    public String getAdBody() {
        return texts[1];
    }

    public String getAdSocialContext() {
        return texts[2];
    }

    public String getAdCallToAction() {
        return texts[3];
    }

    /** The stand-in's ads carry no images. */
    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    /**
     * Does nothing here; the real SDK tracks impressions and clicks on this view.
     */
    public void registerViewForInteraction(View view) {
    }

    /** With no image there is nothing to download: the view keeps what its layout gives it. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public static class Image {
    }
}
