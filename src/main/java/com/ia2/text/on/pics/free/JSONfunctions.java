package com.ia2.text.on.pics.free;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Both failures give null, so a caller must treat null as "nothing downloaded".
 */
public class JSONfunctions {

    /**
     * GETs the address and parses the body as one JSON object. Any failure, of the connection or
     * of the parse, is logged and gives null.
     */
    public static JSONObject getJSONfromURL(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            // The body is read as UTF-8 whatever charset the server names.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so one is added back to keep tokens on adjacent
                // lines apart.
                body.append(line).append('\n');
            }
            reader.close();
            // A body that is a JSON array, not an object, throws here and so gives null.
            return new JSONObject(body.toString());
        } catch (Exception e) {
            Log.e("log_tag", "Error reading " + url + ": " + e.toString());
            return null;
        } finally {
            if (connection != null) {
                // Runs on success and on failure alike, after the return value is built.
                connection.disconnect();
            }
        }
    }
}
