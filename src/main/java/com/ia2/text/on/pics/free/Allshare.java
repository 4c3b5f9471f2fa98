/*
 * Shows a picture chosen elsewhere (the static bitmap read from MainActivity) and lets the user
 * recolour it, place a sticker on it and lay text over it, then share or save the composed result.
 * The base bitmap bmap is the only input to the gray, negative and contrast effects, so a new
 * effect replaces the previous one instead of stacking on it. A sticker picked from the gallery
 * strip is moved, pinch-scaled and rotated by rebuilding a Matrix from a snapshot taken at each
 * gesture start, while dragging the text scrolls its parent layout. The text dialog applies font,
 * size and colour live to both its edit field and the on-picture text, and OK copies the typed
 * words over. Share and save both capture the drawing cache of the layer holding image, sticker
 * and text, and interstitial and banner ads are requested at start, on a Facebook ad error and
 * when leaving.
 */
package com.ia2.text.on.pics.free;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.colorpicker.ColorPickerDialog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The activity is its own click listener for the toolbar and effect buttons, and its own Facebook
 * interstitial listener, so onAdLoaded and onError below react to the request made in
 * loadInterstitialAdFB.
 */
public class Allshare extends Activity implements OnClickListener, InterstitialAdListener{
	
	// sticker touch modes
	private static final int NONE = 0;
	/**
	 * One finger down on the sticker: each move translates it by the offset from where that finger
	 * first touched.
	 */
	private static final int DRAG = 1;
	/**
	 * Two fingers at least 10 px apart: moves scale the sticker about their midpoint, and a third
	 * pointer adds rotation.
	 */
	private static final int ZOOM = 2;

	Button textpage_cancel_btn;
	Button textpage_ok_btn;
	InterstitialAd ad;
 AdRequest adRequest;
 
	
	TextView fontsize1, fontsize2, fontsize3, fontsize4, fontsize5, fontsize6,
	fontsize7, fontsize8, fontsize9, fontsize10, fontsize11, fontsize12,
	fontsize13, fontsize14, fontsize15, fontsize16, fontsize17, fontsize18,
	fontsize19, fontsize20;
	
	
	Typeface face1, face2, face3, face4, face5,face6,face7,face8,face9,face10,face11,face12,face13,face14,face15;
	Typeface thd_font1,thd_font2,thd_font3,thd_font4,thd_font5,thd_font6,thd_font7,thd_font8,thd_font9,thd_font10;
	/**
	 * Untouched starting image; every effect is computed from it rather than from what is shown,
	 * so picking gray and then negative gives the negative of the original.
	 */
	Bitmap bmap;
	public static final String[] PERMISSIONS = new String[] {
        "publish_stream", "read_stream", "offline_access" };
	final int RQS_IMAGE1 = 1;
	/**
	 * These strings only hold the edit field's text long enough to check that it is not empty
	 * before a font is applied.
	 */
	String srname, entry1, entry2, entry3, entry4, entry5, entry6, entry7,entry8,entry9,entry10,entry11,entry12,entry13,entry14,entry15;
	EditText enterhere;
	TextView Preview_Text,style_t1, style_t2, style_t3, style_t4, style_t5,style_t6,style_t7,style_t8,style_t9,style_t10,style_t11,style_t12,style_t13,style_t14,style_t15,text_on_pic,
	style_3d_font1,style_3d_font2,style_3d_font3,style_3d_font4,style_3d_font5,style_3d_font6,style_3d_font7,style_3d_font8,style_3d_font9,style_3d_font10;
	LinearLayout select_text_color;
	/**
	 * Last capture of the composed layer, reused by the JPEG encoding and file writes in the share
	 * branch.
	 */
	Bitmap bitmaps_final;
	FileOutputStream fo;
	ImageView modifiedimage_final,stickerimage,imagestick;
	Button Share_suit, Effects_suit, Text_suit, home_suit,home_stickers;
	ImageButton img_effect1, img_effect2, img_effect3, img_effect4;
	public static Bitmap tempBitmap;
	
	public static final String bannerIDFB = "YOUR_FB_BANNER_PLACEMENT_ID";
	public static final String innerstialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
	AdView adViewFB; 
	private com.facebook.ads.InterstitialAd interstitialAd_fb;
	private AlphaAnimation buttonClickeffect;
	

	LinearLayout effects_lay,main_rel;

	public static  Bitmap bitmap;

	public ProgressDialog mProgress;

	Gallery gallery;
	public Handler mRunOnUi;
	public ImageView image;
	
	// sticker transform state
	private Matrix matrix = new Matrix();
	/**
	 * Copy of matrix taken when a gesture starts; each move resets matrix to it and applies the
	 * total change since then, so per-event changes never compound.
	 */
	private Matrix savedMatrix = new Matrix();
	/**
	 * Current sticker gesture: NONE, DRAG or ZOOM, set on finger down and cleared on any finger
	 * up.
	 */
	private int mode = NONE;
	private PointF start = new PointF();
	private PointF mid = new PointF();
	/**
	 * Finger spacing when the second finger went down; the divisor for the pinch scale. It is only
	 * replaced when the spacing exceeds 10 px, which keeps the divisor from being near zero.
	 */
	private float oldDist = 1f;
	/**
	 * Angle in degrees between the first two pointers when the second one went down; rotation is
	 * measured from it.
	 */
	private float d = 0f;
	private float newRot = 0f;
	/**
	 * Pointer positions captured at the second finger down; the move handler only checks that it
	 * is non-null before rotating.
	 */
	private float[] lastEvent = null;

	// last touch position of the text drag
	float mx, my;
	
	   /**
	    * Created in the constructor so it exists before onCreate, and driven by the onResume and
	    * onPause overrides below.
	    */
	   StartAppAd startAppAd;

	/**
	 * The Handler is bound to the thread that constructs the activity, which for an activity is
	 * the main thread.
	 */
	public Allshare() {
		mRunOnUi = new Handler();
		startAppAd = new StartAppAd(Allshare.this);
		
	} 

	
	/**
	 * Requests a Facebook interstitial with this activity as listener; onAdLoaded shows it as soon
	 * as it arrives and onError switches to an AdMob interstitial instead.
	 */
	private void loadInterstitialAdFB(){
		
		interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), innerstialIDFB);
		interstitialAd_fb.setAdListener(this);
		interstitialAd_fb.loadAd();
	}
	
	/**
	 * Releases the Facebook ad objects before the activity goes; the null checks let this run
	 * whether or not either was created.
	 */
	@Override
	public void onDestroy() {
		if (interstitialAd_fb != null) {
			interstitialAd_fb.destroy();
		}
		if (adViewFB != null) {
			adViewFB.destroy();
		}
		super.onDestroy();
	
	}

	
	/**
	 * StartApp needs the activity's resume and pause events forwarded to it.
	 */
	@Override
	public void onResume() {
	    super.onResume();
	    startAppAd.onResume();
	}

	@Override
	public void onPause() {
	    super.onPause();
	    startAppAd.onPause();
	}
	
	
	

	/**
	 * Order matters: the ad SDKs are initialised and the layout set before any findViewById, fonts
	 * are loaded before the text dialog can use them, and the base image is checked before effect
	 * previews are computed from it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both ad SDKs are initialised before the content view is set and before any ad is
		// requested.
		StartAppSDK.init(this,"YOUR_STARTAPP_APP_ID" , false);
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
		
		setContentView(R.layout.activity_allshare1);
		loadInterstitialAdFB();
		
	
		Share_suit = (Button) findViewById(R.id.share_suit_fin_id);
		Effects_suit = (Button) findViewById(R.id.effects_suits_id);
		Text_suit = (Button) findViewById(R.id.addtext_suit_id);
		home_suit = (Button) findViewById(R.id.home_suit_id);
		home_stickers=(Button) findViewById(R.id.home_stickers);

		effects_lay = (LinearLayout) findViewById(R.id.layer_effects_suits);
		// The effects panel stays hidden until the effects button makes it visible; choosing any
		// effect hides it again.
		effects_lay.setVisibility(View.GONE);

		
		img_effect1 = (ImageButton) findViewById(R.id.effect1_suits);
		img_effect2 = (ImageButton) findViewById(R.id.effect2_suits);
		img_effect3 = (ImageButton) findViewById(R.id.effect3_suits);
		img_effect4 = (ImageButton) findViewById(R.id.effect4_suits);
		
		 gallery = (Gallery) findViewById(R.id.sticker_gallery);
		 

		
		 
		 
		 // imagestick is only looked up further down in onCreate; that works because this click
		 // can only happen after onCreate has returned.
		 home_stickers.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gallery.setSpacing(1);
				 // A fresh adapter is built on each press, so the strip restarts at its first
				 // sticker every time.
				 final GalleryImageAdapter galleryImageAdapter = new GalleryImageAdapter(Allshare.this);
		        gallery.setAdapter(galleryImageAdapter);
		       
		        
		       
				 gallery.setOnItemClickListener(new OnItemClickListener() {
			            @Override
			            public void onItemClick(AdapterView<?> adapterView, View v, int i, long l){
			            	// The clicked position indexes the adapter's own mImageIds, so the
			            	// sticker shown matches the thumbnail tapped.
			            	imagestick.setImageResource(galleryImageAdapter.mImageIds[i]);
			      
			            }});
				 
		        
		        
		        
		        // The touch listener is attached again on every sticker button press, replacing
		        // the earlier one; the transform state lives in activity fields, so it carries
		        // over between stickers.
		        imagestick.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						ImageView view = (ImageView) v;
						
						
						 // Masking removes the pointer index bits, so a second or third finger
						 // reports ACTION_POINTER_DOWN or ACTION_POINTER_UP and not a mixed value.
						 switch (event.getAction() & MotionEvent.ACTION_MASK) {
					        case MotionEvent.ACTION_DOWN:
					            
					            // Snapshot the current transform and the touch point; later moves
					            // are measured from both.
					            savedMatrix.set(matrix);
					            start.set(event.getX(), event.getY());
					            mode = DRAG;
					            lastEvent = null;
					            break;
					        case MotionEvent.ACTION_POINTER_DOWN:
					            
					            // A pinch starts only when the two fingers are more than 10 px
					            // apart, so a near-zero spacing never becomes the divisor of the
					            // scale.
					            oldDist = (float) spacing(event);
					            if (oldDist > 10f) {
					                savedMatrix.set(matrix);
					                midPoint(mid, event);
					                mode = ZOOM;
					            }

					            lastEvent = new float[4];
					            lastEvent[0] = event.getX(0);
					            lastEvent[1] = event.getX(1);
					            lastEvent[2] = event.getY(0);
					            lastEvent[3] = event.getY(1);
					            // Start angle for rotation, recorded whether or not the pinch
					            // threshold was met.
					            d = rotation(event);
					            break;
					        case MotionEvent.ACTION_UP:
					        case MotionEvent.ACTION_POINTER_UP:
					            // Lifting any finger ends the gesture; touching again starts a new
					            // drag from the current matrix.
					            mode = NONE;
					            lastEvent = null;
					            break;
					        case MotionEvent.ACTION_MOVE:
					            // Example: down at (100,100), now at (130,90): the matrix becomes
					            // the saved one shifted by (30,-10), however many moves came in
					            // between.
					            if (mode == DRAG) {
					                
					                matrix.set(savedMatrix);
					                float dx = event.getX() - start.x; 
					                float dy = event.getY() - start.y; 
					                matrix.postTranslate(dx, dy); 
					            }
					            else if (mode == ZOOM) {
					                // Example: fingers 100 px apart at the start and 150 px now
					                // give scale 1.5, applied about the midpoint stored at the
					                // start of the pinch.
					                float newDist = (float) spacing(event);
					                if (newDist > 10f) {
					                    matrix.set(savedMatrix);
					                    float scale = (newDist / oldDist); 
					                    matrix.postScale(scale, scale, mid.x, mid.y); 
					                }
					                // Rotation is applied only while exactly three pointers are
					                // down, on top of the scale just set.
					                if (lastEvent != null && event.getPointerCount() == 3) {
					                    newRot = rotation(event);
					                    float r = newRot - d;
					                    float[] values = new float[9];
					                    matrix.getValues(values);
					                    // In the 3x3 value array, index 2 and 5 hold the x and y
					                    // translation and index 0 the x scale.
					                    float tx = values[2];
					                    float ty = values[5];
					                    float sx = values[0];
					                    // The pivot is the sticker's translated origin plus half
					                    // the view size times the x scale; the same x scale is
					                    // used for the height. Integer division halves the width
					                    // and height before scaling.
					                    float xc = (view.getWidth() / 2) * sx;
					                    float yc = (view.getHeight() / 2) * sx;
					                    matrix.postRotate(r, tx + xc, ty + yc);
					                }
					            }
					            break;
					        } 
					        // The new matrix is pushed to the view after every event, including up
					        // events, where it is unchanged.
					        view.setImageMatrix(matrix);
						
						
						// Returning true keeps the later move and up events of the gesture coming
						// to this listener.
						return true;
					}
					// Straight-line distance between pointers 0 and 1; e.g. (0,0) and (30,40) give
					// 50.
					private double spacing(MotionEvent event) {
				        float x = event.getX(0) - event.getX(1);
				        float y = event.getY(0) - event.getY(1);
				        return Math.sqrt(x * x + y * y);
				    }

				    // Writes the average of pointers 0 and 1 into the given point instead of
				    // returning a new one.
				    private void midPoint(PointF point, MotionEvent event) {
				        float x = event.getX(0) + event.getX(1);
				        float y = event.getY(0) + event.getY(1);
				        point.set(x / 2, y / 2);
				    }
				    // Angle of the line from pointer 1 to pointer 0, in degrees from -180 to 180;
				    // the move handler rotates by its change since the second finger went down.
				    private float rotation(MotionEvent event) {
				        double delta_x = (event.getX(0) - event.getX(1));
				        double delta_y = (event.getY(0) - event.getY(1));
				        double radians = Math.atan2(delta_y, delta_x);
				        return (float) Math.toDegrees(radians);
				    }
					
				});
				
				
			}
		});
		 
		 
		 // The banner in the layout is filled with a plain AdMob request.
		 com.google.android.gms.ads.AdView adView = (com.google.android.gms.ads.AdView) findViewById(R.id.am_5_suits_rs);
			 adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		 
		 imagestick = (ImageView) findViewById(R.id.imageView1_stick_id);
		 
		


		text_on_pic = (TextView) findViewById(R.id.text_pic_dis_id);

		 // Fade from full to 20% opacity, started on each view passed to onClick.
		 buttonClickeffect = new AlphaAnimation(1f, .2f);
		Share_suit.setOnClickListener(this);
		Effects_suit.setOnClickListener(this);
		Text_suit.setOnClickListener(this);
		home_suit.setOnClickListener(this);
		
		img_effect1.setOnClickListener(this);
		img_effect2.setOnClickListener(this);
		img_effect3.setOnClickListener(this);
		img_effect4.setOnClickListener(this);
		
		 // The container scrolled by the text drag below, which moves its content, the on-picture
		 // text included.
		 main_rel = (LinearLayout)findViewById(R.id.relative_main_18);
		
		
		
	// Every font is loaded from assets once here; each text dialog opened later only assigns these
	// objects.
	face1 = Typeface.createFromAsset(getAssets(),
				"fonts/arial.ttf");
		face2 = Typeface.createFromAsset(getAssets(),
				"fonts/BrookeS8.ttf");
		face3 = Typeface.createFromAsset(getAssets(),
				"fonts/CFSpaceship-Regular.ttf");
		face4 = Typeface.createFromAsset(getAssets(),
				"fonts/CS__.TTF");
		face5 = Typeface.createFromAsset(getAssets(),
				"fonts/DroidSans.ttf");
		face6 = Typeface.createFromAsset(getAssets(),
				"fonts/DroidSerif-BoldItalic.ttf");
		face7 = Typeface.createFromAsset(getAssets(),
				"fonts/DroidSerif-Regular.ttf");
		face8 = Typeface.createFromAsset(getAssets(),
				"fonts/LiberationMono-BoldItalic.ttf");
		face9 = Typeface.createFromAsset(getAssets(),
				"fonts/MonospaceBold.ttf");
		face10 = Typeface.createFromAsset(getAssets(),
				"fonts/MonospaceOblique.ttf");
		face11 = Typeface.createFromAsset(getAssets(),
				"fonts/Palermo-Bold.ttf");
		face12 = Typeface.createFromAsset(getAssets(),
				"fonts/SlabThing.ttf");
		face13 = Typeface.createFromAsset(getAssets(),
				"fonts/texgyrecursor-bold.otf");
		face14 = Typeface.createFromAsset(getAssets(),
				"fonts/SlabThing.ttf");
		face15 = Typeface.createFromAsset(getAssets(),
				"fonts/timeburner_regular.ttf");
		
		// A second set of ten fonts backing the 3D style row of the text dialog.
		thd_font1 = Typeface.createFromAsset(getAssets(),
				"fonts/AgentOrange.ttf");
		thd_font2 = Typeface.createFromAsset(getAssets(),
				"fonts/BoyzRGrossShadowNF.ttf");
		thd_font3 = Typeface.createFromAsset(getAssets(),
				"fonts/Cantate Beveled.ttf");
		thd_font4 = Typeface.createFromAsset(getAssets(),
				"fonts/funkymuskrat.ttf");
		thd_font5 = Typeface.createFromAsset(getAssets(),
				"fonts/Holiday.ttf");
		thd_font6 = Typeface.createFromAsset(getAssets(),
				"fonts/KOMIKAGL.ttf");
		thd_font7 = Typeface.createFromAsset(getAssets(),
				"fonts/Ming in Bling.ttf");
		thd_font8 = Typeface.createFromAsset(getAssets(),
				"fonts/orange juice 2.0.ttf");
		thd_font9 = Typeface.createFromAsset(getAssets(),
				"fonts/Reliant Beveled.ttf");
		thd_font10 = Typeface.createFromAsset(getAssets(),
				"fonts/ThreeDimRightwardsRound.ttf");
		

		// contain modified sticker and text on pics
		modifiedimage_final = (ImageView) findViewById(R.id.modifiedimage_id);
		// The starting image comes from MainActivity's static bitmap, and every effect is computed
		// from it. It is gone when the process was killed and this activity recreated; then the
		// editor closes, back to the picture choice.
		modifiedimage_final.setImageBitmap(MainActivity.bitmaps);
		bmap = MainActivity.bitmaps;
		if (bmap == null) {
			finish();
			return;
		}

		
		
		/**** only use for preview of effects******/  
		img_effect1.setImageBitmap(ToGray(bmap));
		// These previews are computed once at start-up from the base image; the contrast one walks
		// every pixel, so its cost grows with the picture's width times height.
		img_effect2.setImageBitmap(ToNegative(bmap));
		img_effect3.setImageBitmap(takeContrast(bmap, 100));
		img_effect4.setImageBitmap(bmap);

		
		
		
		// Dragging the text scrolls its parent by the finger's movement since the previous event.
		text_on_pic.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				float curX, curY;

				// getAction is compared unmasked, so only first-pointer down, move and up events
				// reach the cases.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mx = event.getX();
					my = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					curX= event.getX();
					curY = event.getY();
					// scrollBy shifts content opposite to its arguments; a finger moving 20 px
					// right gives mx - curX = -20, so the content follows the finger by 20 px.
					main_rel.scrollBy((int) (mx - curX),(int)(my - curY));
					mx = curX;
					my = curY;
					break;
				case MotionEvent.ACTION_UP:
					curX = event.getX();
					curY = event.getY();
					// The final step on release is applied without updating mx and my, which the
					// next down event overwrites anyway.
					main_rel.scrollBy((int) (mx - curX),(int)(my - curY));
					break;
				}

				return true;
			}
		});

		
	}

	/**
	 * Every click first plays the fade, then the view id selects the action.
	 */
	@Override
	public void onClick(View v) {

		v.startAnimation(buttonClickeffect);
		switch (v.getId()) {
		case R.id.effect1_suits:
			
			// Effects are always computed from bmap, so repeated taps recompute the same result
			// from the original.
			modifiedimage_final.setImageBitmap(ToGray(bmap));

			effects_lay.setVisibility(View.GONE);

			break;
		case R.id.effect2_suits:
			
			modifiedimage_final.setImageBitmap(ToNegative(bmap));

			effects_lay.setVisibility(View.GONE);

			break;
		case R.id.effect3_suits:
			
			modifiedimage_final.setImageBitmap(takeContrast(bmap, 100));

			effects_lay.setVisibility(View.GONE);

			break;
		case R.id.effect4_suits:
			
			// The fourth effect shows bmap itself, undoing any earlier effect.
			modifiedimage_final.setImageBitmap(bmap);
			effects_lay.setVisibility(View.GONE);
			break;
		// Captures the layer holding picture, sticker and text, stores a copy in private storage,
		// writes a JPEG to external storage and hands that file to a share chooser.
		case R.id.share_suit_fin_id:	
				View shareLayer = findViewById(R.id.layer_complete_suit_id);
				// The drawing cache renders the layer as shown now, so sticker transform and text
				// position are part of the captured image.
				shareLayer.setDrawingCacheEnabled(true);
				bitmaps_final = shareLayer.getDrawingCache();
				
				ContextWrapper cw = new ContextWrapper(getApplicationContext());
				File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
				File f = new File(directory, "image_suits.jpg");

				// The private copy is only created when the file does not exist yet; later shares
				// leave the first one in place.
				if (!f.exists()) {
					try {
						f.createNewFile();

						FileOutputStream ostream = new FileOutputStream(f);

						bitmaps_final.compress(Bitmap.CompressFormat.PNG, 10, ostream);

						ostream.close();

					} catch (IOException e) {

						e.printStackTrace();

					}
				}

				// Requests a redraw of the captured layer after the capture.
				shareLayer.invalidate();

				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpeg");
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// Encoded at quality 100 into memory first, so the bytes are ready before the file
				// is opened.
				bitmaps_final.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				// The shared file sits at the root of external storage under a fixed name, so each
				// share overwrites the previous one.
				File f2 = new File(Environment.getExternalStorageDirectory()
						+ File.separator + "image_suit.jpg");
				try {
					f2.createNewFile();
					fo = new FileOutputStream(f2);
					fo.write(bytes.toByteArray());
					fo.close();
				} catch (IOException e) {
					e.printStackTrace();
					// Without the picture written there is nothing to share.
					return;
				}

				// The stream extra names the same file written just above; the text extra carries
				// the app's store listing address.
				share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/image_suit.jpg"));
				share.putExtra(Intent.EXTRA_TITLE, "Text on Pics");
				share.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.ia2.text.on.pics.free");

				// ACTION_SEND with type image/jpeg lets the system offer the apps that accept an
				// image.
				startActivity(share);
		

			break;
		case R.id.effects_suits_id:
			effects_lay.setVisibility(View.VISIBLE);

			break;
		// Saves the composed layer to the device gallery through MediaStore and confirms with a
		// centred custom toast.
		case R.id.home_suit_id:
			
			View saveLayer = findViewById(R.id.layer_complete_suit_id);
			saveLayer.setDrawingCacheEnabled(true);
			bitmaps_final = saveLayer.getDrawingCache();

			// insertImage stores the bitmap as a new gallery entry with the given title and
			// description; each save adds another entry.
			MediaStore.Images.Media.insertImage(getContentResolver(),bitmaps_final, "image11", " image11");
			
			Context context = getApplicationContext();
	        LayoutInflater inflater = getLayoutInflater();
	        // The toast view is inflated without a parent because the Toast hosts it itself.
	        View customToastroot = inflater.inflate(R.layout.custom_toast, null);
	        Toast customtoast = new Toast(context);
	        customtoast.setView(customToastroot);
	        customtoast.setGravity(Gravity.CENTER, 0, 0);
	        customtoast.setDuration(Toast.LENGTH_SHORT);
	        customtoast.show();
			
			break;
		// Builds a new text dialog on each press and rebinds all dialog view fields to it; the
		// listeners below act on the live on-picture text as well.
		case R.id.addtext_suit_id:

		
			final Dialog dialog = new Dialog(Allshare.this);

			// The no-title feature must be requested before setContentView, or the window refuses
			// it.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.text_page_pics);

			textpage_cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn_id);
			textpage_ok_btn = (Button) dialog.findViewById(R.id.ok_btn_id);

			Preview_Text = (TextView) dialog.findViewById(R.id.text_preview_id);

			select_text_color = (LinearLayout) dialog.findViewById(R.id.layout_font_color_id);

			enterhere = (EditText) dialog.findViewById(R.id.editText1_id_text);

			style_t1 = (TextView) dialog.findViewById(R.id.text1_style_id);
			style_t2 = (TextView) dialog.findViewById(R.id.text2_style_id);
			style_t3 = (TextView) dialog.findViewById(R.id.text3_style_id);
			style_t4 = (TextView) dialog.findViewById(R.id.text4_style_id);
			style_t5 = (TextView) dialog.findViewById(R.id.text5_style_id);
			style_t6 = (TextView) dialog.findViewById(R.id.text6_style_id);
			style_t7 = (TextView) dialog.findViewById(R.id.text7_style_id);
			style_t8 = (TextView) dialog.findViewById(R.id.text8_style_id);
			style_t9 = (TextView) dialog.findViewById(R.id.text9_style_id);
			style_t10 = (TextView) dialog.findViewById(R.id.text10_style_id);
			style_t11 = (TextView) dialog.findViewById(R.id.text11_style_id);
			style_t12 = (TextView) dialog.findViewById(R.id.text12_style_id);
			style_t13 = (TextView) dialog.findViewById(R.id.text13_style_id);
			style_t14 = (TextView) dialog.findViewById(R.id.text14_style_id);
			style_t15 = (TextView) dialog.findViewById(R.id.text15_style_id);
			
			style_3d_font1 = (TextView) dialog.findViewById(R.id.text1_3d_style_id);
			style_3d_font2= (TextView) dialog.findViewById(R.id.text2_3d_style_id);
			style_3d_font3= (TextView) dialog.findViewById(R.id.text3_3d_style_id);
			style_3d_font4= (TextView) dialog.findViewById(R.id.text4_3d_style_id);
			style_3d_font5= (TextView) dialog.findViewById(R.id.text5_3d_style_id);
			style_3d_font6= (TextView) dialog.findViewById(R.id.text6_3d_style_id);
			style_3d_font7= (TextView) dialog.findViewById(R.id.text7_3d_style_id);
			style_3d_font8= (TextView) dialog.findViewById(R.id.text8_3d_style_id);
			style_3d_font9= (TextView) dialog.findViewById(R.id.text9_3d_style_id);
			style_3d_font10= (TextView) dialog.findViewById(R.id.text10_3d_style_id);
			
			
			
			
			
			
			// Each style sample is drawn in its own font so the user sees the choice before
			// tapping it.
			style_t1.setTypeface(face1);
			style_t2.setTypeface(face2);
			style_t3.setTypeface(face3);
			style_t4.setTypeface(face4);
			style_t5.setTypeface(face5);
			style_t6.setTypeface(face6);
			style_t7.setTypeface(face7);
			style_t8.setTypeface(face8);
			style_t9.setTypeface(face9);
			style_t10.setTypeface(face10);
			style_t11.setTypeface(face11);
			style_t12.setTypeface(face12);
			style_t13.setTypeface(face13);
			style_t14.setTypeface(face14);
			style_t15.setTypeface(face15);

			style_3d_font1.setTypeface(thd_font1);
			style_3d_font2.setTypeface(thd_font2);
			style_3d_font3.setTypeface(thd_font3);
			style_3d_font4.setTypeface(thd_font4);
			style_3d_font5.setTypeface(thd_font5);
			style_3d_font6.setTypeface(thd_font6);
			style_3d_font7.setTypeface(thd_font7);
			style_3d_font8.setTypeface(thd_font8);
			style_3d_font9.setTypeface(thd_font9);
			style_3d_font10.setTypeface(thd_font10);
			
		
			fontsize1 = (TextView) dialog.findViewById(R.id.fontsize1_id);
			fontsize2 = (TextView) dialog.findViewById(R.id.fontsize2_id);
			fontsize3 = (TextView) dialog.findViewById(R.id.fontsize3_id);
			fontsize4 = (TextView) dialog.findViewById(R.id.fontsize4_id);
			fontsize5 = (TextView) dialog.findViewById(R.id.fontsize5_id);
			fontsize6 = (TextView) dialog.findViewById(R.id.fontsize6_id);
			fontsize7 = (TextView) dialog.findViewById(R.id.fontsize7_id);
			fontsize8 = (TextView) dialog.findViewById(R.id.fontsize8_id);
			fontsize9 = (TextView) dialog.findViewById(R.id.fontsize9_id);
			fontsize10 = (TextView) dialog.findViewById(R.id.fontsize10_id);
			fontsize11 = (TextView) dialog.findViewById(R.id.fontsize11_id);
			fontsize12 = (TextView) dialog.findViewById(R.id.fontsize12_id);
			fontsize13 = (TextView) dialog.findViewById(R.id.fontsize13_id);
			fontsize14 = (TextView) dialog.findViewById(R.id.fontsize14_id);
			fontsize15 = (TextView) dialog.findViewById(R.id.fontsize15_id);
			fontsize16 = (TextView) dialog.findViewById(R.id.fontsize16_id);
			fontsize17 = (TextView) dialog.findViewById(R.id.fontsize17_id);
			fontsize18 = (TextView) dialog.findViewById(R.id.fontsize18_id);
			fontsize19 = (TextView) dialog.findViewById(R.id.fontsize19_id);
			fontsize20 = (TextView) dialog.findViewById(R.id.fontsize20_id);

			
			// A font is applied only when the edit field holds text; it goes to the field and to
			// the on-picture text at once, before OK is pressed.
			style_3d_font1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					entry1= enterhere.getText().toString();
					if (entry1.isEmpty() == false) {
					enterhere.setTypeface(thd_font1);
					text_on_pic.setTypeface(thd_font1);
					
					}
					
				}
			});
			
			
style_3d_font2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					entry1= enterhere.getText().toString();
					if (entry1.isEmpty() == false) {
					enterhere.setTypeface(thd_font2);
					text_on_pic.setTypeface(thd_font2);
					
					}
					
				}
			});

style_3d_font3.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		entry1= enterhere.getText().toString();
		if (entry1.isEmpty() == false) {
		enterhere.setTypeface(thd_font3);
		text_on_pic.setTypeface(thd_font3);
		
		}
		
	}
});

style_3d_font4.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		entry1= enterhere.getText().toString();
		if (entry1.isEmpty() == false) {
		enterhere.setTypeface(thd_font4);
		text_on_pic.setTypeface(thd_font4);
		
		}
		
	}
});
style_3d_font5.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		entry1= enterhere.getText().toString();
		if (entry1.isEmpty() == false) {
		enterhere.setTypeface(thd_font5);
		text_on_pic.setTypeface(thd_font5);
		
		}
		
	}
});
style_3d_font6.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		entry1= enterhere.getText().toString();
		if (entry1.isEmpty() == false) {
		enterhere.setTypeface(thd_font6);
		text_on_pic.setTypeface(thd_font6);
		
		}
		
	}
});
style_3d_font7.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		entry1= enterhere.getText().toString();
		if (entry1.isEmpty() == false) {
		enterhere.setTypeface(thd_font7);
		text_on_pic.setTypeface(thd_font7);
		
		}
		
	}
});
style_3d_font8.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		entry1= enterhere.getText().toString();
		if (entry1.isEmpty() == false) {
		enterhere.setTypeface(thd_font8);
		text_on_pic.setTypeface(thd_font8);
		
		}
		
	}
});
style_3d_font9.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		entry1= enterhere.getText().toString();
		if (entry1.isEmpty() == false) {
		enterhere.setTypeface(thd_font9);
		text_on_pic.setTypeface(thd_font9);
		
		}
		
	}
});
style_3d_font10.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		entry1= enterhere.getText().toString();
		if (entry1.isEmpty() == false) {
		enterhere.setTypeface(thd_font10);
		text_on_pic.setTypeface(thd_font10);
		
		}
		
	}
});
			
			
			
			
			
			
			
			
			
			
			
			
			// Same rule as the 3D fonts: nothing happens while the field is empty.
			style_t1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					entry1 = enterhere.getText().toString();
					if (entry1.isEmpty() == false) {
						
					enterhere.setTypeface(face1);
					text_on_pic.setTypeface(face1);

					}

				}
			});

			style_t2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					entry2 = enterhere.getText().toString();

					if (entry2.isEmpty() == false) {
						enterhere.setTypeface(face2);
						text_on_pic.setTypeface(face2);

					}

				}
			});

			style_t3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					entry3 = enterhere.getText().toString();

					if (entry3.isEmpty() == false) {
						enterhere.setTypeface(face3);
						text_on_pic.setTypeface(face3);

					}

				}
			});

			style_t4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					entry4 = enterhere.getText().toString();

					if (entry4.isEmpty() == false) {
						enterhere.setTypeface(face4);
						text_on_pic.setTypeface(face4);
					}

				}
			});

			style_t5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					entry5 = enterhere.getText().toString();

					if (entry5.isEmpty() == false) {
						enterhere.setTypeface(face5);
						text_on_pic.setTypeface(face5);
					}

				}
			});
			style_t6.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					entry6 = enterhere.getText().toString();

					if (entry6.isEmpty() == false) {
						enterhere.setTypeface(face6);
						text_on_pic.setTypeface(face6);
					}

				}
			});
			style_t7.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					entry7 = enterhere.getText().toString();

					if (entry7.isEmpty() == false) {
						enterhere.setTypeface(face7);
						text_on_pic.setTypeface(face7);
					}

				}
			});
			style_t8.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					entry8 = enterhere.getText().toString();

					if (entry8.isEmpty() == false) {
						enterhere.setTypeface(face8);
						text_on_pic.setTypeface(face8);
					}

				}
			});
			style_t9.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					entry9 = enterhere.getText().toString();

					if (entry9.isEmpty() == false) {
						enterhere.setTypeface(face9);
						text_on_pic.setTypeface(face9);
					}

				}
			});
			style_t10.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					entry10 = enterhere.getText().toString();

					if (entry10.isEmpty() == false) {
						enterhere.setTypeface(face10);
						text_on_pic.setTypeface(face10);
					}

				}
			});
			style_t11.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					entry11 = enterhere.getText().toString();

					if (entry11.isEmpty() == false) {
						enterhere.setTypeface(face11);
						text_on_pic.setTypeface(face11);
					}

				}
			});
			style_t12.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					entry12 = enterhere.getText().toString();

					if (entry12.isEmpty() == false) {
						enterhere.setTypeface(face12);
						text_on_pic.setTypeface(face12);
					}

				}
			});
			style_t13.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					entry13 = enterhere.getText().toString();

					if (entry13.isEmpty() == false) {
						enterhere.setTypeface(face13);
						text_on_pic.setTypeface(face13);
					}

				}
			});
			style_t14.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					entry14 = enterhere.getText().toString();

					if (entry14.isEmpty() == false) {
						enterhere.setTypeface(face14);
						text_on_pic.setTypeface(face14);
					}

				}
			});
			style_t15.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					entry15 = enterhere.getText().toString();

					if (entry15.isEmpty() == false) {
						enterhere.setTypeface(face15);
						text_on_pic.setTypeface(face15);
					}

				}
			});
			// The twenty size presets run from 18 to 128; setTextSize with a bare number uses
			// scaled pixels, so the result follows the user's font scale setting.
			fontsize1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(18);
					text_on_pic.setTextSize(18);
				}
			});

			fontsize2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(22);
					text_on_pic.setTextSize(22);
				}
			});

			fontsize3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(26);
					text_on_pic.setTextSize(26);
				}
			});
			fontsize4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(30);
					text_on_pic.setTextSize(30);
				}
			});
			fontsize5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(34);
					text_on_pic.setTextSize(34);
				}
			});
			fontsize6.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(38);
					text_on_pic.setTextSize(38);
				}
			});

			fontsize7.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(44);
					text_on_pic.setTextSize(44);
				}
			});

			fontsize8.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(48);
					text_on_pic.setTextSize(48);
				}
			});
			fontsize9.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(54);
					text_on_pic.setTextSize(54);
				}
			});
			fontsize10.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(58);
					text_on_pic.setTextSize(58);
				}
			});
			fontsize11.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(62);
					text_on_pic.setTextSize(62);
				}
			});
			fontsize12.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(68);
					text_on_pic.setTextSize(68);
				}
			});

			fontsize13.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(72);
					text_on_pic.setTextSize(72);
				}
			});

			fontsize14.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(78);
					text_on_pic.setTextSize(78);
				}
			});
			fontsize15.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(82);
					text_on_pic.setTextSize(82);
				}
			});
			fontsize16.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(88);
					text_on_pic.setTextSize(88);
				}
			});
			fontsize17.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(92);
					text_on_pic.setTextSize(92);
				}
			});
			fontsize18.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(110);
					text_on_pic.setTextSize(110);
				}
			});

			fontsize19.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(120);
					text_on_pic.setTextSize(120);
				}
			});

			fontsize20.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					enterhere.setTextSize(128);
					text_on_pic.setTextSize(128);
				}
			});

			// Opens the colour picker, which recolours both the field and the on-picture text.
			select_text_color.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					showColorPickerDialogDemo();
				}
			});
			
			
			
			
			// Empty input keeps the dialog open; otherwise the text is copied onto the picture and
			// the dialog closes. Font, size and colour were already applied when chosen.
			textpage_ok_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					srname = enterhere.getText().toString();

					if (srname.isEmpty() == false) {

						dialog.dismiss();
						text_on_pic.setText(srname);

					}

				}

			});

			// Cancel only closes the dialog; font, size and colour chosen in it stay on the
			// picture text, and its words stay unchanged.
			textpage_cancel_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();
				}
			});

			// Showing the dialog returns at once; its buttons do the rest.
			dialog.show();

			break;

		}

	}
	
	/**
	 * The picker always opens on white, not on the text's current colour; the chosen colour goes
	 * to both text views.
	 */
	private void showColorPickerDialogDemo() {

		int color = Color.WHITE;
		ColorPickerDialog dialog;

		dialog = new ColorPickerDialog(this, color,
				new ColorPickerDialog.OnColorSelectedListener() {
					public void onColorSelected(int color) {

						
						text_on_pic.setTextColor(color);
						enterhere.setTextColor(color);
						

					}

					
				});

		dialog.show();

	}

	/**
	 * Draws the source through a colour matrix with saturation 0 into a new ARGB_8888 bitmap of
	 * the same size, leaving the source unchanged.
	 */
	private  Bitmap ToGray(Bitmap sourceImg) {
		Bitmap outputImg = Bitmap.createBitmap(sourceImg.getWidth(),
				sourceImg.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas imgCanvas = new Canvas(outputImg);

		Paint imgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		ColorMatrix imgColorMatrix = new ColorMatrix();
		imgColorMatrix.setSaturation(0);
		imgPaint.setColorFilter(new ColorMatrixColorFilter(imgColorMatrix));
		imgCanvas.drawBitmap(sourceImg, 0, 0, imgPaint);

		return outputImg;
	}

	/**
	 * Draws the source through a 4x5 colour matrix that maps each of red, green and blue to 255
	 * minus itself and keeps alpha; e.g. red 200 becomes 55.
	 */
	private  Bitmap ToNegative(Bitmap sourceImg) {
		Bitmap outputImg = Bitmap.createBitmap(sourceImg.getWidth(),
				sourceImg.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas imgCanvas = new Canvas(outputImg);

		Paint imgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Rows are red, green, blue and alpha, each with four multipliers and an offset.
		float[] colorTransform = {
				-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0,
				0, 0, 1.0f, 0 };

		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.set(colorTransform);

		imgPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		imgCanvas.drawBitmap(sourceImg, 0, 0, imgPaint);

		return outputImg;
	}

	/**
	 * Stretches each colour channel away from mid-grey by the factor ((100 + value) / 100)
	 * squared, clamped to 0..255, and keeps alpha; value 100 gives factor 4. The source is left
	 * unchanged.
	 */
	public  Bitmap takeContrast(Bitmap src, double value) {
		// image size
		int width = src.getWidth();
		int height = src.getHeight();
		// create output bitmap
		Bitmap bmOut = Bitmap.createBitmap(width, height, src.getConfig());
		// color information
		int A, R, G, B;
		int pixel;

		// get contrast value
		double contrast = Math.pow((100 + value) / 100, 2);

		// scan through all pixels
		for (int x = 0; x < width; ++x) {
			// Reads and writes one pixel at a time with getPixel and setPixel, column by column.
			for (int y = 0; y < height; ++y) {
				// get pixel color
				pixel = src.getPixel(x, y);
				// get color on each channel
				A = Color.alpha(pixel);
				R = Color.red(pixel);
				// apply filter contrast for every channel R, G, B
				R = (int) (((((R / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
				// Values outside 0..255 are clamped here before Color.argb packs them.
				if (R < 0) {
					R = 0;
				} else if (R > 255) {
					R = 255;
				}

				G = Color.green(pixel);
				G = (int) (((((G / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
				if (G < 0) {
					G = 0;
				} else if (G > 255) {
					G = 255;
				}

				B = Color.blue(pixel);
				B = (int) (((((B / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
				if (B < 0) {
					B = 0;
				} else if (B > 255) {
					B = 255;
				}

				// set new pixel color to output bitmap
				bmOut.setPixel(x, y, Color.argb(A, R, G, B));
			}
		}

		// return final bitmap
		return bmOut;
	}

	/**
	 * Feeds the fifteen sticker drawables to the gallery strip; item and id are simply the
	 * position.
	 */
	public class GalleryImageAdapter extends BaseAdapter{
	    private Context mContext;
	    public GalleryImageAdapter(Context context) {
	        mContext = context;
	    }
	    public int getCount() {
	        // The count comes from the array, so adding an entry to mImageIds also adds a
	        // thumbnail.
	        return (mImageIds.length);

	    }
	    public Object getItem(int position) {
	        return position;
	    }
	    public long getItemId(int position) {
	        return position;
	    }
	    /**
	     * The order here fixes which drawable each position stands for, for both the thumbnails
	     * and the click handler.
	     */
	    public Integer[] mImageIds = {
	    		 R.drawable.sticker1, R.drawable.sticker2,
	    		 R.drawable.sticker3, R.drawable.sticker4,
	    		 R.drawable.sticker5, R.drawable.sticker6,
	    		 R.drawable.sticker7, R.drawable.sticker8,
	    		 R.drawable.sticker9, R.drawable.sticker10,
	    		 R.drawable.sticker11, R.drawable.sticker12,
	    		 R.drawable.sticker13,R.drawable.sticker14,
	    		 R.drawable.sticker15
	    		  };
	    @Override
	    public View getView(int index, View view, ViewGroup viewGroup) {
	        final ImageView i = new ImageView(mContext);
	         i.setImageResource(mImageIds[index]);
	        i.setLayoutParams(new Gallery.LayoutParams(200, 200));
	        i.setScaleType(ImageView.ScaleType.FIT_XY);     
	        return i;
	    }
	}
	
	
	

	/**
	 * Requests an AdMob interstitial and then lets the default back handling finish the activity;
	 * the ad is shown from its listener once the load completes.
	 */
	@Override
	public void onBackPressed() {
		
		
		 ad	 = new InterstitialAd(this);
		ad.setAdUnitId(getResources().getString(
				R.string.interstitial_ad_unit_id_suits));

		 // The emulator and the listed device are registered as test devices for this request.
		 AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("YOUR_TEST_DEVICE_ID")
				.build();
		

		// Load the interstitial ad.
		ad.loadAd(adRequest);
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				ad.show();
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {

			}

		});
	
		super.onBackPressed();
	}

	@Override
	public void onAdClicked(Ad arg0) {
		
	}

	/**
	 * Shows the Facebook interstitial requested in onCreate as soon as it has loaded.
	 */
	@Override
	public void onAdLoaded(Ad arg0) {
		interstitialAd_fb.show();
		
	}

	/**
	 * On a Facebook ad error, an AdMob interstitial with the same setup as the back-press one is
	 * requested and shown once loaded.
	 */
	@Override
	public void onError(Ad arg0, AdError arg1) {
		 ad	 = new InterstitialAd(this);
		 
		 ad.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id_suits));
		
		
		  AdRequest adRequest  = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("YOUR_TEST_DEVICE_ID")
				.build();
		

	
		ad.loadAd(adRequest);
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				ad.show();
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {

			}

		});
		
	}

	/**
	 * Closing the Facebook interstitial needs no action; the editor stays as it was.
	 */
	@Override
	public void onInterstitialDismissed(Ad arg0) {
	
		
	}

	@Override
	public void onInterstitialDisplayed(Ad arg0) {
		
	}
	
	
	
		
}
