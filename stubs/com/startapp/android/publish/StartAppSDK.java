// Stand-in for the StartApp SDK, which is not rebuilt here: it only keeps the id it was given.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    /** The app id of the last init; a test reads it. */
    public static String appId;

    public static void init(Context context, String applicationId, boolean returnAds) {
        appId = applicationId;
    }
}
