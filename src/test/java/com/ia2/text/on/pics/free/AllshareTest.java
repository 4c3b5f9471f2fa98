/*
 * Drives the Allshare editor under Robolectric with native graphics, so that real pixel colours of
 * the effect previews can be checked. Before each test, an 8 by 6 picture filled with one colour
 * is put in MainActivity.bitmaps, as Wallpaper would do, and the activity is built through create,
 * start and resume. Tests click the editor's buttons and dialogs, then check the views, content
 * resolver inserts, written files and started intents that result.
 */
package com.ia2.text.on.pics.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AllshareTest {
    /**
     * Every pixel has this one colour, so each effect's output at any pixel can be compared with a
     * fixed value.
     */
    static final int PIXEL = Color.rgb(200, 100, 50);
    Allshare editor;

    @Before
    public void openEditor() {
        Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PIXEL);
        MainActivity.bitmaps = picture;
        // The counters and the fill flag are static, so they are reset before the editor is built;
        // otherwise counts from earlier tests would carry over.
        AdView.loads = InterstitialAd.shows = 0;
        InterstitialAd.fill = false;
        editor = Robolectric.buildActivity(Allshare.class).setup().get();
    }

    /**
     * Since the source picture is uniform, the single inner pixel (3, 3) stands for the whole
     * bitmap a view shows.
     */
    static int pixel(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(3, 3);
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void opensWithPictureAndEffectPreviews() {
        // assertSame checks that the editor shows the very bitmap object it was given, not a
        // decoded copy.
        assertSame(MainActivity.bitmaps, ((BitmapDrawable) editor.modifiedimage_final.getDrawable()).getBitmap());
        int grey = pixel(editor.img_effect1);
        // Equal red, green and blue channels mean the first preview is grey, and its red differs
        // from the source's 200.
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        assertNotEquals(Color.red(PIXEL), Color.red(grey));
        // Each channel is 255 minus the source channel: 255-200=55, 255-100=155, 255-50=205.
        assertEquals(Color.rgb(55, 155, 205), pixel(editor.img_effect2));
        assertEquals(Color.rgb(255, 17, 0), pixel(editor.img_effect3));
        // The fourth effect leaves the colour unchanged.
        assertEquals(PIXEL, pixel(editor.img_effect4));
        assertEquals(View.GONE, editor.effects_lay.getVisibility());

        // Recreated with the picture lost, the editor closes instead of crashing.
        MainActivity.bitmaps = null;
        // If the activity is rebuilt after the static picture is lost, it is expected to finish
        // instead of throwing.
        assertTrue(Robolectric.buildActivity(Allshare.class).setup().get().isFinishing());
    }

    @Test
    public void effectsReplaceThePictureAndHideThePanel() {
        View[] effects = {editor.img_effect1, editor.img_effect2, editor.img_effect3, editor.img_effect4};
        // The panel is reopened before each effect, because picking an effect is expected to hide
        // it.
        for (View effect : effects) {
            editor.Effects_suit.performClick();
            assertEquals(View.VISIBLE, editor.effects_lay.getVisibility());
            effect.performClick();
            assertEquals(View.GONE, editor.effects_lay.getVisibility());
            // The main image takes the colour of the preview that was clicked.
            assertEquals(pixel((ImageView) effect), pixel(editor.modifiedimage_final));
        }
    }

    @Test
    public void textDialogSetsTextFontAndSize() {
        editor.Text_suit.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText entry = (EditText) dialog.findViewById(R.id.editText1_id_text);
        TextView onPicture = editor.text_on_pic;

        // With the entry still empty, picking a style does not change the entry's typeface, and OK
        // does not close the dialog.
        dialog.findViewById(R.id.text3_style_id).performClick();
        assertNotSame(editor.face3, entry.getTypeface());
        dialog.findViewById(R.id.ok_btn_id).performClick();
        assertTrue(dialog.isShowing());

        // Once there is text, a style applies to both the entry and the text on the picture.
        entry.setText("Hello");
        dialog.findViewById(R.id.text3_style_id).performClick();
        assertSame(editor.face3, entry.getTypeface());
        assertSame(editor.face3, onPicture.getTypeface());
        dialog.findViewById(R.id.text2_3d_style_id).performClick();
        assertSame(editor.thd_font2, onPicture.getTypeface());
        dialog.findViewById(R.id.fontsize2_id).performClick();
        // Size 22 is in sp, so the expected pixel size scales with scaledDensity; at a
        // scaledDensity of 1.0 it is 22 px.
        float px = 22 * editor.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(px, entry.getTextSize(), 0.01);
        assertEquals(px, onPicture.getTextSize(), 0.01);

        dialog.findViewById(R.id.ok_btn_id).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Hello", onPicture.getText().toString());

        // Each click opens a new dialog, and Cancel closes it.
        editor.Text_suit.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.cancel_btn_id).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void colourPickerColoursTheText() {
        editor.Text_suit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_font_color_id).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's custom view holds a vertical layout: the swatch at index 0, then the red,
        // green and blue sliders at 1 to 3.
        ViewGroup sliders = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        SeekBar red = (SeekBar) sliders.getChildAt(1);
        // The red and blue sliders start at 255, so the text colour the picker receives has full
        // red and blue.
        assertEquals(255, red.getProgress());
        assertEquals(255, ((SeekBar) sliders.getChildAt(3)).getProgress());
        // With red at 0 and green and blue at 255, the colour is cyan.
        red.setProgress(0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper by the click before the dismissal and colour are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isShowing());
        assertEquals(Color.CYAN, editor.text_on_pic.getCurrentTextColor());
        assertEquals(Color.CYAN, editor.enterhere.getCurrentTextColor());
    }

    @Test
    public void stickersArePickedAndDragged() {
        editor.home_stickers.performClick();
        assertEquals(15, editor.gallery.getAdapter().getCount());
        // Position 3 is the fourth sticker, so the image should match the sticker4 drawable.
        editor.gallery.performItemClick(null, 3, 3);
        Bitmap sticker = ((BitmapDrawable) editor.imagestick.getDrawable()).getBitmap();
        assertTrue(sticker.sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker4)));

        // Moving from (10, 10) to (40, 25) should translate the sticker's matrix by 30 and 15;
        // indexes 2 and 5 of the matrix values hold the x and y translation.
        touch(editor.imagestick, MotionEvent.ACTION_DOWN, 10, 10);
        touch(editor.imagestick, MotionEvent.ACTION_MOVE, 40, 25);
        float[] values = new float[9];
        editor.imagestick.getImageMatrix().getValues(values);
        assertEquals(30, values[2], 0.01);
        assertEquals(15, values[5], 0.01);
    }

    @Test
    public void draggingTheTextScrollsItsLayer() {
        // Dragging the text by (10, 20) scrolls its layer by (-10, -20), because a negative scroll
        // moves the content right and down.
        touch(editor.text_on_pic, MotionEvent.ACTION_DOWN, 50, 50);
        touch(editor.text_on_pic, MotionEvent.ACTION_MOVE, 60, 70);
        assertEquals(-10, editor.main_rel.getScrollX());
        assertEquals(-20, editor.main_rel.getScrollY());
    }

    @Test
    public void saveAddsTheLayerToTheMediaStore() {
        editor.home_suit.performClick();
        ShadowContentResolver resolver = shadowOf(editor.getContentResolver());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        // The saved picture is expected as the first insert into external images, with the display
        // name "image11".
        assertEquals("image11", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals("Saved to the gallery", toast.getText().toString());
    }

    @Test
    public void shareWritesTheLayerAndSendsIt() {
        editor.Share_suit.performClick();
        View layer = editor.findViewById(R.id.layer_complete_suit_id);
        // The same layer is written twice, to a private app folder and to external storage;
        // matching sizes show that the whole layer was drawn.
        File inside = new File(editor.getDir("imageDir", Context.MODE_PRIVATE), "image_suits.jpg");
        assertEquals(layer.getWidth(), BitmapFactory.decodeFile(inside.getPath()).getWidth());
        File outside = new File(Environment.getExternalStorageDirectory(), "image_suit.jpg");
        assertEquals(layer.getHeight(), BitmapFactory.decodeFile(outside.getPath()).getHeight());

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // The share intent points at the external copy through a file URI.
        assertEquals(Uri.parse("file:///sdcard/image_suit.jpg"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("https://play.google.com/store/apps/details?id=com.ia2.text.on.pics.free", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void failedInterstitialFallsBackToGoogleAndBackLeaves() {
        // The editor built in openEditor had fill off, so no interstitial was shown.
        assertEquals(0, InterstitialAd.shows);
        InterstitialAd.fill = true;
        editor = Robolectric.buildActivity(Allshare.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // loads was reset only before the first editor was built, so this count covers both
        // editors built in this test.
        assertEquals(2, AdView.loads);
        assertEquals(editor.getString(R.string.interstitial_ad_unit_id_suits), editor.ad.getAdUnitId());
        assertEquals(1, InterstitialAd.shows);
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
