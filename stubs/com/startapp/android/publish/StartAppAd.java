// Stand-in for the StartApp SDK's ad, which is not rebuilt here: with no ad server there is never
// an ad to show, so it only counts what it is asked. Its constructor touches no context, since the
// activities create it before they have one.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
    /** How many times an ad was asked to show and to load; a test reads and resets them. */
    public static int shows, loads;

    public StartAppAd(Context context) {
    }

    public boolean showAd() {
        shows++;
        return false;
    }

    public void loadAd() {
        loads++;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
