/*
 * Tests the home screen under Robolectric: its startup, ads, buttons, promo icons, and the
 * MoreApps list it leads to. Online tests run a local HTTP server and set it as the JVM's http
 * proxy, so plain-http requests for the promo JSON and icon addresses reach that server. Offline
 * tests remove all networks so that the built-in fallback promos are used. The static app list and
 * ad counters outlive activities, so they are reset before each test, and the proxy is cleared
 * after each one.
 */
package com.ia2.text.on.pics.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.ironsource.mobilcore.MobileCore;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePageTextPicsTest {
    /**
     * Three apps with icon sizes 10, 11 and 12, so each downloaded icon's width shows which
     * address it came from.
     */
    static final String APPS = "{\"Apps\":[" + app("One", 10) + "," + app("Two", 11) + "," + app("Three", 12) + "]}";
    HttpServer server;

    static String app(String name, int icon) {
        // Each app has a name, the package com.example followed by the lowercased name, and an
        // icon address whose digits give its size.
        return "{\"appname\":\"" + name + "\",\"apppackage\":\"com.example." + name.toLowerCase()
                + "\",\"appimage\":\"http://cdn.vendor.example/icons/" + icon + ".png\"}";
    }

    @Before
    public void reset() {
        // Clearing the list lets the wait loop in startOnline see only this test's download.
        HomePageTextPics.arraylist = null;
        StartAppAd.shows = StartAppAd.loads = com.facebook.ads.InterstitialAd.shows = 0;
        com.facebook.ads.InterstitialAd.fill = false;
        // Null before each test; deliveredAdsAreShown sets it to the four texts that the native ad
        // shows.
        com.facebook.ads.NativeAd.fill = null;
    }

    @After
    public void stopServer() {
        // Clearing the proxy keeps later tests from sending requests to a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves the promo JSON and square icons as large as their file name says, as the promo host. */
    void serve(final String json) throws IOException {
        // Port 0 lets the system choose a free port, which is read back below for the proxy
        // setting.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = json.getBytes("UTF-8");
            if (path.endsWith(".png")) {
                // All non-digits are removed from the path, so "/icons/10.png" gives 10 and the
                // reply is a 10 by 10 PNG.
                int size = Integer.parseInt(path.replaceAll("\\D", ""));
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", png);
                body = png.toByteArray();
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The proxy is set only after start, once the chosen port is known.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no networks, the activity's connectivity check finds nothing, and the fallback path
        // is taken.
        shadowOf(cm).clearAllNetworks();
    }

    static HomePageTextPics start() {
        HomePageTextPics home = Robolectric.buildActivity(HomePageTextPics.class).setup().get();
        // Runs tasks that startup posted to the main looper, such as ad callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Starts the home screen online and waits until its download has listed this many apps. */
    HomePageTextPics startOnline(String json, int apps) throws Exception {
        serve(json);
        HomePageTextPics home = start();
        // The download runs off the main thread, so this polls up to 200 times every 25 ms (about
        // 5 seconds) until the list holds enough apps; the assert then requires the exact count.
        for (int i = 0; i < 200 && (HomePageTextPics.arraylist == null || HomePageTextPics.arraylist.size() < apps); i++) {
            Thread.sleep(25);
        }
        assertEquals(apps, HomePageTextPics.arraylist.size());
        return home;
    }

    static String clickOpens(HomePageTextPics home, ImageView icon) {
        icon.performClick();
        // Each call takes the next started intent, so every click is checked against its own
        // intent.
        return shadowOf(home).getNextStartedActivity().getData().toString();
    }

    @Test
    public void startsHomeScreen() {
        offline();
        HomePageTextPics home = start();
        assertEquals("YOUR_STARTAPP_APP_ID", StartAppSDK.appId);
        assertEquals("YOUR_MOBILECORE_DEV_HASH", MobileCore.devHash);
        TextView title = (TextView) home.findViewById(R.id.head_home_id);
        assertEquals("Text on Pics", title.getText().toString());
        // The title font comes from the app's assets.
        assertEquals("fonts/DroidSerif-BoldItalic.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        assertTrue(home.app1.getAnimation() instanceof ScaleAnimation);
        // The two icons share one animation object.
        assertSame(home.app1.getAnimation(), home.app3.getAnimation());

        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Both permissions are asked for in one request with code 11.
        assertEquals(11, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, request.requestedPermissions);
        home.onRequestPermissionsResult(11, request.requestedPermissions, new int[]{0, 0});
        assertNull(ShadowToast.getLatestToast());
        // A result for a request code other than 11 shows the permissions toast.
        home.onRequestPermissionsResult(12, request.requestedPermissions, new int[]{0, 0});
        assertEquals("Permissions are Require To Run Application", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedInterstitialFallsBackToStartApp() {
        offline();
        start();
        assertEquals(0, StartAppAd.shows);
        // After one second of main-looper time with no interstitial filled, the StartApp ad is
        // loaded and shown once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, StartAppAd.shows);
        assertEquals(1, StartAppAd.loads);
        assertEquals(0, com.facebook.ads.InterstitialAd.shows);
    }

    @Test
    public void deliveredAdsAreShown() {
        offline();
        com.facebook.ads.InterstitialAd.fill = true;
        // The four strings become the title, body, social context and call-to-action texts, in
        // that order.
        com.facebook.ads.NativeAd.fill = new String[]{"Ad title", "Ad body", "Liked by many", "Install"};
        HomePageTextPics home = start();
        assertEquals(1, com.facebook.ads.InterstitialAd.shows);
        RelativeLayout container = (RelativeLayout) home.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals("Ad title", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Ad body", ((TextView) container.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("Liked by many", ((TextView) container.findViewById(R.id.native_ad_social_context)).getText().toString());
        assertEquals("Install", ((TextView) container.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        // Even after two seconds, no StartApp ad is shown, because the delivered interstitial was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, StartAppAd.shows);
    }

    @Test
    public void rateShareRecommendedAndNext() {
        offline();
        HomePageTextPics home = start();
        assertEquals("https://play.google.com/store/apps/details?id=com.ia2.text.on.pics.free", clickOpens(home, home.rate_suitapp));

        home.share_suitapp.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Text on Pics\nhttps://play.google.com/store/apps/details?id=com.ia2.text.on.pics.free", share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Developer", clickOpens(home, home.recomm_apps));

        home.select.performClick();
        assertEquals(Wallpaper.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlinePromosComeFromTheDownload() throws Exception {
        HomePageTextPics home = startOnline(APPS, 3);
        ImageView[] icons = {home.app1, home.app2, home.app3};
        // Icons load in the background, so this advances the main looper in 250 ms steps, sleeping
        // between steps, for up to 100 rounds until the last icon shows a bitmap.
        for (int i = 0; i < 100 && !(home.app3.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
        for (int i = 0; i < 3; i++) {
            // Widths 10, 11 and 12 show that each icon came from its own app's address, in list
            // order.
            assertEquals(10 + i, ((BitmapDrawable) icons[i].getDrawable()).getBitmap().getWidth());
        }
        assertEquals("market://details?id=com.example.two", clickOpens(home, home.app2));
    }

    @Test
    public void offlinePromosOpenFallbacks() {
        offline();
        HomePageTextPics home = start();
        assertEquals("market://details?id=com.ia2.bpscanner", clickOpens(home, home.app1));
        assertEquals("market://details?id=com.innovation.hktruecaller", clickOpens(home, home.app2));
        assertEquals("market://details?id=com.studio99apps.fingerscan.lovecalculator", clickOpens(home, home.app3));
        // With no store app to open the link, the tap does nothing and the app stays up.
        shadowOf(home.getApplication()).checkActivities(true);
        home.app1.performClick();
    }

    @Test
    public void shortListFallsBack() throws Exception {
        // Only one app is downloaded, so the first icon uses it and the others fall back.
        HomePageTextPics home = startOnline("{\"Apps\":[" + app("One", 10) + "]}", 1);
        assertEquals("market://details?id=com.example.one", clickOpens(home, home.app1));
        assertEquals("market://details?id=com.innovation.hktruecaller", clickOpens(home, home.app2));
    }

    @Test
    public void backOpensMoreApps() throws Exception {
        HomePageTextPics home = startOnline(APPS, 3);
        // Back opens MoreApps instead of closing the home screen.
        home.onBackPressed();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreApps.class.getName(), more.getComponent().getClassName());

        MoreApps moreApps = Robolectric.buildActivity(MoreApps.class, more).setup().get();
        ListView list = moreApps.list;
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Two", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        // Clicking the third row opens the third app's store page.
        shadowOf(list).performItemClick(2);
        assertEquals("market://details?id=com.example.three", shadowOf(moreApps).getNextStartedActivity().getData().toString());
        shadowOf(moreApps.getApplication()).checkActivities(true);
        // When no activity can open the link, the click is expected to be caught and do nothing.
        shadowOf(list).performItemClick(2);
        moreApps.exit.performClick();
        assertTrue(moreApps.isFinishing());
    }

    @Test
    public void moreAppsListsNothingOfflineAndStillExits() {
        offline();
        start();
        // MoreApps is built on its own after an offline start, with the static list still null, so
        // it lists nothing.
        MoreApps moreApps = Robolectric.buildActivity(MoreApps.class).setup().get();
        assertEquals(0, moreApps.list.getAdapter().getCount());
        moreApps.exit.performClick();
        assertTrue(moreApps.isFinishing());
    }
}
