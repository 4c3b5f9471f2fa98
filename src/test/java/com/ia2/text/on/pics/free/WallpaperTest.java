/*
 * Checks that Wallpaper's buttons request a picture, and that an answered request opens the editor
 * with the expected bitmap. The answer helper plays the other app's part: it takes the request the
 * button started, returns a result for it, then builds Allshare from whatever intent Wallpaper
 * starts next.
 */
package com.ia2.text.on.pics.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    Wallpaper wallpaper;

    @Before
    public void open() {
        // Cleared so that the cancelled test can show nothing was stored.
        MainActivity.bitmaps = null;
        wallpaper = Robolectric.buildActivity(Wallpaper.class).setup().get();
    }

    /** Answers the request that the button made, and gives the picture the editor then shows. */
    Bitmap answer(int resultCode, Intent result) {
        ShadowActivity shadow = shadowOf(wallpaper);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        // The request is removed from the queue, so the next started activity can only be one
        // launched by the result.
        shadow.clearNextStartedActivities();
        shadow.receiveResult(request, resultCode, result);
        Intent editor = shadow.getNextStartedActivity();
        // No started intent means the answer did not open the editor.
        if (editor == null) {
            return null;
        }
        assertEquals(Allshare.class.getName(), editor.getComponent().getClassName());
        Allshare allshare = Robolectric.buildActivity(Allshare.class, editor).setup().get();
        return ((BitmapDrawable) allshare.modifiedimage_final.getDrawable()).getBitmap();
    }

    @Test
    public void galleryPictureOpensTheEditorNoLargerThanTheScreen() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The content resolver returns this 1000 by 1600 PNG for the URI.
        Bitmap.createBitmap(1000, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(wallpaper.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));

        wallpaper.gallery_btn.performClick();
        Bitmap shown = answer(Activity.RESULT_OK, new Intent().setData(uri));
        assertSame(MainActivity.bitmaps, shown);
        // Halving twice gives 250 by 400, which fits the test screen.
        assertEquals(250, shown.getWidth());
        assertEquals(400, shown.getHeight());
    }

    @Test
    public void cameraPictureOpensTheEditor() {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        wallpaper.camera_btn.performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(wallpaper).peekNextStartedActivityForResult().intent.getAction());
        // The camera's bitmap is passed to the editor unchanged, so assertSame holds.
        assertSame(photo, answer(Activity.RESULT_OK, new Intent().putExtra("data", photo)));
    }

    @Test
    public void cancelledPickStartsNothing() {
        wallpaper.gallery_btn.performClick();
        assertNull(answer(Activity.RESULT_CANCELED, null));
        // A cancelled pick stores nothing.
        assertNull(MainActivity.bitmaps);
    }
}
