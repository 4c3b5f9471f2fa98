package com.ia2.text.on.pics.free;

import android.graphics.Bitmap;

/**
 * Holds the picture chosen on the Wallpaper screen. Allshare reads it when it is created and
 * computes every effect from it.
 */
public class MainActivity {
    /**
     * Static, so it is lost if the process dies; Allshare then closes.
     */
    public static Bitmap bitmaps;
}
