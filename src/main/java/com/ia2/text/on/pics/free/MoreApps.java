package com.ia2.text.on.pics.free;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the apps that the home screen downloaded; Back returns to the home screen.
 */
public class MoreApps extends Activity {
    /** The key of the icon address in each map of HomePageTextPics.arraylist. */
    static String APP_ICON = HomePageTextPics.APP_ICON;

    ListView list;
    Button exit;
    ImageLoader imageLoader;
    /**
     * Backs the adapter, so click positions index into this copy, not the shared list.
     */
    ArrayList<HashMap<String, String>> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_apps);
        imageLoader = new ImageLoader(this);
        // A copy, since a later download replaces the home screen's list; with no list
        // (offline, or the download failed) nothing is listed.
        apps = new ArrayList<HashMap<String, String>>();
        if (HomePageTextPics.arraylist != null) {
            apps.addAll(HomePageTextPics.arraylist);
        }

        list = (ListView) findViewById(R.id.more_apps_list);
        // activity_list_item has text1 and icon; the two keys fill them in that order.
        list.setAdapter(new SimpleAdapter(this, apps, android.R.layout.activity_list_item,
                new String[]{HomePageTextPics.APP_NAME, APP_ICON}, new int[]{android.R.id.text1, android.R.id.icon}) {
            @Override
            public void setViewImage(ImageView v, String value) {
                imageLoader.DisplayImage(value, v);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Opens the store page of the tapped row's package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", apps.get(position).get(HomePageTextPics.APP_PACKAGE)))));
                } catch (ActivityNotFoundException ignored) {
                    // No store app to open the link: the tap does nothing.
                }
            }
        });

        exit = (Button) findViewById(R.id.more_apps_exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and the home screen beneath it in the task.
                finishAffinity();
            }
        });
    }
}
