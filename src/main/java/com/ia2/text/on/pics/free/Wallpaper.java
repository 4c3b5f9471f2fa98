/*
 * Lets the user pick a picture from the gallery or take one with the camera, then opens the editor
 * with it. Each button starts a request with its own code, and onActivityResult handles the answer
 * according to that code. It stores the bitmap in the static MainActivity.bitmaps and only then
 * starts Allshare, which reads that field when it is created. A gallery picture is read twice
 * through the content resolver: first for its size only, then scaled down by a power of two.
 */
package com.ia2.text.on.pics.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.io.IOException;
import java.io.InputStream;

/**
 * Takes the picture to write on, from the gallery or the camera, and opens the editor with it.
 */
public class Wallpaper extends Activity {
    /**
     * The two codes must differ, since onActivityResult tells the gallery answer from the camera
     * answer only by this value.
     */
    static final int RQS_GALLERY = 1;
    static final int RQS_CAMERA = 2;

    Button gallery_btn, camera_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper);
        gallery_btn = (Button) findViewById(R.id.gallery_btn_id);
        camera_btn = (Button) findViewById(R.id.camera_btn_id);

        gallery_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, RQS_GALLERY);
            }
        });

        camera_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No output file is passed, so the camera app returns only a small bitmap in the
                // "data" extra, which is what onActivityResult reads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), RQS_CAMERA);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot leaves the user on this screen.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap picture = null;
        // An unknown request code, or a camera answer without extras, leaves picture null, so the
        // editor is not opened.
        if (requestCode == RQS_GALLERY) {
            picture = decodeToScreen(data.getData());
        } else if (requestCode == RQS_CAMERA && data.getExtras() != null) {
            picture = (Bitmap) data.getExtras().get("data");
        }
        if (picture != null) {
            // This must be set before startActivity, because Allshare reads this field when it is
            // created.
            MainActivity.bitmaps = picture;
            startActivity(new Intent(this, Allshare.class));
        }
    }

    /**
     * Decodes the picture no larger than the screen, halving it as often as that takes, so the
     * editor's per-pixel effects stay quick. Gives null when it can't be read.
     */
    Bitmap decodeToScreen(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight without allocating pixels; it
            // consumes the stream, so the stream is opened again below.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            DisplayMetrics screen = getResources().getDisplayMetrics();
            int sample = 1;
            // For example, a 1000 by 1600 picture on a 320 by 480 screen: 1000 is more than 320,
            // so the sample becomes 2 (500 by 800), then 4 (250 by 400), which fits. If the bounds
            // could not be read, outWidth is -1, so the loop never runs and the sample stays 1.
            while (options.outWidth / sample > screen.widthPixels || options.outHeight / sample > screen.heightPixels) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            // This gives null if the data is not a decodable image, and then onActivityResult does
            // not open the editor.
            Bitmap picture = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return picture;
        } catch (IOException e) {
            Log.e("Wallpaper", "Can't read " + uri, e);
            return null;
        }
    }
}
