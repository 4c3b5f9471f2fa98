package com.ia2.text.on.pics.free;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows images from their addresses; Picasso downloads and caches them.
 */
public class ImageLoader {
    private Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void DisplayImage(String url, ImageView imageView) {
        // Picasso cancels any earlier request for the same view, so a reused list row shows only
        // its newest icon.
        Picasso.with(context).load(url).into(imageView);
    }
}
