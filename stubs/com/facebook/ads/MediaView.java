// Stand-in for the Facebook Audience Network SDK: the view that plays a native ad's media.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in's native ads carry texts only, so there is no media to play. */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
