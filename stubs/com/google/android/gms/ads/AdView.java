// Stand-in for the Google Mobile Ads SDK's banner. There is no ad server here to fill it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    /** How many banner loads were asked for; a test reads and resets it. */
    public static int loads;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        loads++;
    }
}
