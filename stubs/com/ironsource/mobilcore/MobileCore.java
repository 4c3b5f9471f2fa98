// Stand-in for the ironSource mobileCore SDK, which is not rebuilt here: it only keeps the hash it
// was given.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
    public enum LOG_TYPE { DEBUG }

    public enum AD_UNITS { INTERSTITIAL }

    /** The developer hash of the last init; a test reads it. */
    public static String devHash;

    public static void init(Activity activity, String developerHash, LOG_TYPE logType, AD_UNITS... adUnits) {
        devHash = developerHash;
    }
}
