/*
 * Opens a shop screen as a signed-in user: turns the shop on for app 1001 on the server,
 * optionally adds a clip, reloads the app's resources, signs in and taps the More screen's entry.
 * Server changes use plain HttpURLConnection requests to the address in the app's settings.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;


import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Opens the shop screens as the shop owner (13001) does: the main screen's side menu, its More screen, their entry there. */
public class OrderTestSupport {

    /** Signs the shop owner in and taps the More screen's local entry shown as name. */
    static Activity openFromMore(String name) throws Exception {
        // No itemId and columnType 0, so no clip is posted.
        return openFromMore("13001", null, name, 0);
    }

    /** The same as userId; with an itemId the server first lists it as a more clip of the type columnType. */
    public static Activity openFromMore(String userId, String itemId, String name, int columnType) throws Exception {
        send("PUT", "apps/1001", "{\"shopEnabled\":true}");
        if (itemId != null) {
            // The JSON is built by concatenation, so itemId and name must not contain quotes or
            // backslashes.
            send("POST", "clips", "{\"id\":\"" + itemId + "\",\"appId\":\"1001\",\"name\":\"" + name + "\",\"columnType\":" + columnType + "}");
        }
        // The reload follows the server changes so the app sees them before sign in.
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        AppTestSupport.signedInBefore(userId);
        return AppTestSupport.moreRow(name);
    }

    /** A request to the stand-in server the app's setting points at. */
    private static void send(String method, String path, String body) throws Exception {
        // The URL is the "server_url" setting followed by path; if the setting is missing, the URL
        // begins with "null".
        HttpURLConnection conn = (HttpURLConnection) new URL(ZhiyueApplication.getInstance()
                .getSharedPreferences("zhiyue_settings", 0).getString("server_url", null) + path).openConnection();
        conn.setRequestMethod(method);
        // A body is always written, so body must not be null; getInputStream sends the request and
        // throws on an error status, failing the caller.
        conn.setDoOutput(true);
        conn.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        conn.getInputStream().close();
    }
}
