/*
 * Builds the app's home screen. onCreate starts the ad SDKs, asks for storage and camera
 * permissions on newer platforms, checks connectivity once, and wires buttons that open the
 * wallpaper screen, the store listing, a share chooser and three promoted apps. When a connection
 * exists, DownloadJSON fetches a list of promoted apps on a background thread, publishes it in the
 * static arraylist, and then loads three icons into app1 to app3 with Picasso. The click handlers
 * read the same list by index and fall back to fixed package names when offline or when the list
 * is not usable. A Facebook interstitial and a native ad are requested at startup, and a failed
 * interstitial brings up a StartApp ad one second later.
 */
package com.ia2.text.on.pics.free;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class HomePageTextPics extends Activity implements InterstitialAdListener {
    RelativeLayout select;
    private AlphaAnimation buttonClickeffect;
    /**
     * app1, app2 and app3 match list indexes 0, 1 and 2, both for the icon they show and for the
     * package a tap opens.
     */
    ImageView share_suitapp, rate_suitapp, recomm_apps, app1, app2, app3;
    AdRequest adRequest;
    private InterstitialAd interstitial;
    static boolean isSkipped = false;



    Typeface headFace;
    TextView head_main_s, t1_hf, t2_hf, t3_hf, t4_hf, t5_hf;
    /**
     * Built during field initialization, before onCreate runs StartAppSDK.init; onResume and
     * onPause forward the lifecycle to it.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    Animation zoomin;
    Button cancel, exit;
    /**
     * Shared by the three promoted-app handlers; each tap overwrites it before starting it, so it
     * only holds the last intent built.
     */
    Intent i3;

    private com.facebook.ads.InterstitialAd interstitialAd_fb;
    public static final String innerstialIDFB = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static final String bannerIDFB = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    private AdChoicesView adChoicesView;
    private NativeAd nativeAd;
    /**
     * Looked up only once the native ad has loaded, and the inflated ad unit is added to it.
     */
    private RelativeLayout nativeAdContainer;
    AdView adViewFB;

    /**
     * Creates a new NativeAd and requests it. The listener inflates the ad_unit layout into the
     * container, fills in the title, body, social context, call to action, icon and media from the
     * ad, and registers the unit for clicks. Load errors and clicks are ignored, so on failure the
     * container stays as laid out.
     */
    private void showNativeAd() {

        nativeAd = new NativeAd(HomePageTextPics.this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any ad other than the current nativeAd are dropped, so a stale
                // load cannot fill the container.
                if (ad != nativeAd) {
                    return;
                }
                nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
                // Inflate the ad view.
                LayoutInflater inflater = LayoutInflater.from(HomePageTextPics.this);
                // Inflated with attachToRoot false so that the container's layout parameters are
                // applied; the next line adds it explicitly.
                l_adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
                nativeAdContainer.addView(l_adView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = (ImageView) l_adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) l_adView.findViewById(R.id.native_ad_title);
                TextView nativeAdBody = (TextView) l_adView.findViewById(R.id.native_ad_body);
                MediaView nativeAdMedia = (MediaView) l_adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) l_adView.findViewById(R.id.native_ad_social_context);
                Button nativeAdCallToAction = (Button) l_adView.findViewById(R.id.native_ad_call_to_action);


                // Setting the Text.
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdBody.setText(nativeAd.getAdBody());

                // Downloading and setting the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                // The icon is fetched and set by the ad library, not by Picasso.
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                nativeAd.getAdCoverImage();

                nativeAdMedia.setNativeAd(nativeAd);
                // The whole inflated unit, not only the button, is registered, so a tap anywhere
                // on it counts as an ad interaction.
                nativeAd.registerViewForInteraction(l_adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }


        });
        // Request an ad
        nativeAd.loadAd();
    }

    private LinearLayout l_adView;

    /**
     * The activity is its own listener: a successful load reaches onAdLoaded, which shows the ad
     * at once, and a failure reaches onError.
     */
    private void loadInterstitialAdFB() {
        interstitialAd_fb = new com.facebook.ads.InterstitialAd( getApplicationContext(), innerstialIDFB);
        interstitialAd_fb.setAdListener(this);
        interstitialAd_fb.loadAd();
    }

    @Override
    public void onDestroy() {
        // Either ad may never have been created, so each is destroyed only when present, and both
        // before super.onDestroy.
        if (interstitialAd_fb != null) {
            interstitialAd_fb.destroy();
        }
        if (adViewFB != null) {
            adViewFB.destroy();
        }
        super.onDestroy();
    }


    /**
     * Activity fields that doInBackground writes as parse cursors; jsonobject ends up holding the
     * last entry parsed.
     */
    JSONArray jsonarray;
    JSONObject jsonobject;
    /**
     * The keys of each map that DownloadJSON fills.
     */
    static String APP_NAME = "appname";
    static String APP_IMAGE = "appimage";
    static String APP_PACKAGE = "apppackage";
    /**
     * APP_ICON and APP_IMAGE hold the same key, so either one selects the icon's address.
     */
    static String APP_ICON = "appimage";

    static Drawable img1, img2, img3;

    ImageLoader imageLoader;
    /**
     * Static and shared by all instances; it is filled on the background thread and only then
     * published here, whole, for the main thread's click handlers and onPostExecute.
     */
    static volatile ArrayList<HashMap<String, String>> arraylist;

    /**
     * Asks the connectivity service for every network and returns true as soon as any one is
     * CONNECTED. A missing service or a null network array gives false.
     */
    public boolean isConnectingToInternet() {

        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }

        return false;
    }

    /**
     * Set once in onCreate and never refreshed, so the click handlers and onPostExecute act on the
     * state seen at launch.
     */
    boolean isInternetPresent = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // The ad SDKs are initialised before the layout is set and before any ad is requested
        // below.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
        setContentView(R.layout.home_page_suits);
        // Runtime permission checks apply only from Android M on. The request is made when either
        // permission is missing, and code 11 is the one onRequestPermissionsResult matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 11);
            }
        }
        isInternetPresent = isConnectingToInternet();
        if (isInternetPresent) {
            Log.d("State", isInternetPresent + "  executing");
            // The download runs only when connected; otherwise arraylist is left unfilled and the
            // handlers use the fixed packages.
            new DownloadJSON(getApplicationContext()).execute();
        }
        loadInterstitialAdFB();

       showNativeAd();

        // Fades a tapped view from full to 20 percent opacity; the handlers start it on the
        // clicked view before opening the next screen.
        buttonClickeffect = new AlphaAnimation(1f, 0.2f);
        select = (RelativeLayout) findViewById(R.id.next_pg_id);
        rate_suitapp = (ImageView) findViewById(R.id.rate_app_id);
        share_suitapp = (ImageView) findViewById(R.id.share_app_id);
        recomm_apps = (ImageView) findViewById(R.id.btn_recom_id);
        app1 = (ImageView) findViewById(R.id.app1_id);
        app2 = (ImageView) findViewById(R.id.app2_id);
        app3 = (ImageView) findViewById(R.id.app3_id);
        // One Animation instance is set on all three icons, so they share a single zoom.
        zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        app1.setAnimation(zoomin);
        app2.setAnimation(zoomin);
        app3.setAnimation(zoomin);
        head_main_s = (TextView) findViewById(R.id.head_home_id);
        t1_hf = (TextView) findViewById(R.id.text_s_id_1);
        headFace = Typeface.createFromAsset(getAssets(), "fonts/DroidSerif-BoldItalic.ttf");
        head_main_s.setTypeface(headFace);


        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                Intent in = new Intent(getApplicationContext(), Wallpaper.class);
                startActivity(in);
            }
        });

        rate_suitapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ia2.text.on.pics.free"));
                startActivity(intent);

            }
        });

        share_suitapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/*");
                share.putExtra(Intent.EXTRA_TITLE,"Text on Pics");
                share.putExtra(Intent.EXTRA_TEXT, "Text on Pics\nhttps://play.google.com/store/apps/details?id=com.ia2.text.on.pics.free");
                // Wrapping the intent in a chooser makes the system list every app that accepts
                // the text, under the given label.
                startActivity(Intent.createChooser(share, "share"));

            }
        });

        recomm_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
                startActivity(intent);

            }
        });


        // Without a connection the fixed fallback package is opened; otherwise the downloaded one.
        app1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!isInternetPresent) {
                        Log.d("App State ", !isInternetPresent + "  " + "Skipped");
                        // The %1$s placeholder is replaced by the package name to form a store
                        // details link.
                        i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.ia2.bpscanner")));
                    } else {
                        Log.d("App State ", !isInternetPresent + "  " + "Loaded");
                        // Index 0 of the downloaded list belongs to app1. If the download has not
                        // finished or returned no entries, arraylist is null or too short, get
                        // throws, and the catch below opens the fixed package instead.
                        i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", arraylist.get(0).get(APP_PACKAGE))));
                    }
                    startActivity(i3);
                } catch (Exception m) {
                    // Any failure, including a missing store app to handle the market link, ends
                    // here with the fixed package; with no store app at all the tap does nothing.
                    i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.ia2.bpscanner")));
                    try {
                        startActivity(i3);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            }
        });


        app2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!isInternetPresent) {
                        i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.innovation.hktruecaller")));
                    } else {
                        // Same scheme as app1, with index 1 and its own fixed package.
                        i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", arraylist.get(1).get(APP_PACKAGE))));
                    }
                    startActivity(i3);
                } catch (Exception m) {
                    i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.innovation.hktruecaller")));
                    try {
                        startActivity(i3);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            }
        });


        app3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!isInternetPresent) {
                        i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.studio99apps.fingerscan.lovecalculator")));
                    } else {
                        // Same scheme with index 2, so the downloaded package is used only when
                        // the list has all three entries.
                        i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", arraylist.get(2).get(APP_PACKAGE))));
                    }
                    startActivity(i3);
                } catch (Exception m) {
                    i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.studio99apps.fingerscan.lovecalculator")));
                    try {
                        startActivity(i3);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            }
        });

    }

    // Back opens the more-apps screen instead of leaving.
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished and stays beneath
        // the new screen.
        Intent intent = new Intent(getApplicationContext(), MoreApps.class);
        startActivity(intent);
    }


    /**
     * Fetches the promoted-app JSON off the main thread and builds up to three maps keyed by
     * APP_NAME, APP_PACKAGE and APP_ICON. It publishes them to arraylist, and then, on the main
     * thread, loads their icons.
     */
    private class DownloadJSON extends AsyncTask<Void, Void, Void> {
        private Context mContext;


        protected void onPreExecute() {
            super.onPreExecute();
        }

        public DownloadJSON(Context context) {
            this.mContext = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Create an array
            ArrayList<HashMap<String, String>> apps = new ArrayList<HashMap<String, String>>();
            try {
                // Retrieve JSON Objects from the given URL address
                jsonobject = JSONfunctions.getJSONfromURL("http://cdn.vendor.example/json_files/style_front.json");
                try {
                    // Locate the array name in JSON
                    jsonarray = jsonobject.getJSONArray("Apps");

                    Log.d("String", jsonarray.toString());
                    // Only the first three entries are read. With fewer entries, or an entry
                    // missing one of the keys, a JSONException stops the loop and the maps built
                    // so far remain; for example, two entries give a list of size 2.
                    for (int i = 0; i < 3; i++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        jsonobject = jsonarray.getJSONObject(i);
                        // Retrieve JSON Objects
                        map.put(APP_NAME, jsonobject.getString("appname"));
                        map.put(APP_PACKAGE, jsonobject.getString("apppackage"));
                        map.put(APP_ICON, jsonobject.getString("appimage"));
                        // Set the JSON Objects into the array
                        apps.add(map);
                    }
                } catch (JSONException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                }
            } catch (Exception e) {

            }
            // Assigned only after parsing ends, so readers always get a finished list object. This
            // also runs after errors, so the list may be empty or partial.
            arraylist = apps;

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {

                // With an empty list, get(0) throws here and the outer catch skips all icon
                // loading.
                Log.d("On Post Exec", arraylist.get(0).get(MoreApps.APP_ICON));

                if (isInternetPresent) {
                    try {
                        imageLoader = new ImageLoader(HomePageTextPics.this);
                        // The loads are queued in order. If the list holds only one or two
                        // entries, the next get throws and the inner catch leaves the remaining
                        // icons as laid out.
                        Picasso.with(HomePageTextPics.this).load(arraylist.get(0).get(APP_ICON).toString()).into(app1);
                        Picasso.with(HomePageTextPics.this).load(arraylist.get(1).get(APP_ICON).toString()).into(app2);
                        Picasso.with(HomePageTextPics.this).load(arraylist.get(2).get(APP_ICON).toString()).into(app3);
                    } catch (Exception ignored) {
                    }
                }
                Log.d("App State ", "Chaning");

            } catch (Exception e) {

            }

        }


    }

    /**
     * Called when the Facebook interstitial fails. The Handler is created on the main thread, so
     * after 1000 ms the StartApp ad is shown and another one is loaded for later use.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
            // Fall back to a StartApp ad when the Facebook interstitial fails.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startAppAd.showAd();
                    startAppAd.loadAd();
                }
            }, 1000);

    }

    @Override
    public void onAdLoaded(Ad ad) {

        // The interstitial is shown as soon as it loads, with no user action.
        interstitialAd_fb.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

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

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // The request made in onCreate uses this code; a denial of either permission shows
            // the toast, as any other code does.
            case 11: {
                // The break inside the loop ends only the scan, so at most one toast appears. An
                // empty result array, such as from a cancelled request, shows none, and the break
                // that follows ends the switch.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getApplicationContext(), "Permissions are Require To Run Application", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }
            break;

            default: {
                Toast.makeText(getApplicationContext(), "Permissions are Require To Run Application", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
