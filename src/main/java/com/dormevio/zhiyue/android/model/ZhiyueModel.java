package com.dormevio.zhiyue.android.model;

import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's data: its record, clips and signed-in user, loaded from the app's server over HTTP
 * with JSON at the base URL of the "server_url" setting.
 */
public class ZhiyueModel {

    private final String appId;
    private final AppSettings settings;
    private final UserManager userManager = new UserManager();
    private final AppClipManager appClipManager = new AppClipManager();
    private final MyArticleReverseManager myArticleReverseManager = new MyArticleReverseManager();
    private final CuttUserDataManager cuttUserDataManager = new CuttUserDataManager();
    private ClipMetaList groupAppClips = new ClipMetaList();
    private AppResource appResource;

    public ZhiyueModel(Context context, String appId) {
        this.appId = appId;
        this.settings = new AppSettings(context);
    }

    /** The model serves under this name too. */
    public ZhiyueModel getAppModel() {
        return this;
    }

    public AppSettings getSettings() {
        return settings;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public AppClipManager getAppClipManager() {
        return appClipManager;
    }

    public ClipMetaList getAppClips() {
        return appClipManager.getAppClips();
    }

    /** The street and group clips, which are not among the app's clips. */
    public ClipMetaList getGroupAppClips() {
        return groupAppClips;
    }

    public MyArticleReverseManager getMyArticleReverseManager() {
        return myArticleReverseManager;
    }

    public CuttUserDataManager getCuttUserDataManager() {
        return cuttUserDataManager;
    }

    public AppResource getAppResource() {
        return appResource;
    }

    public User getUser() {
        return userManager.getUser();
    }

    public boolean isFirstVipUse() {
        return settings.isFirstVipUse();
    }

    /** Loads the app's record and its clips; runs off the UI thread. */
    public AppResource loadAppResource() throws IOException {
        try {
            appResource = JsonUtils.fromJson(get("apps/" + appId), AppResource.class);
            JSONArray items = new JSONObject(get("clips?limit=100&appId=" + URLEncoder.encode(appId, "UTF-8")))
                    .getJSONArray("items");
            ClipMetaList clips = new ClipMetaList();
            for (int i = 0; i < items.length(); i++) {
                clips.add(JsonUtils.fromJson(items.getJSONObject(i).toString(), ClipMeta.class));
            }
            appClipManager.setAppClips(clips);
            groupAppClips = loadClips("groupClips?limit=100&appId=" + URLEncoder.encode(appId, "UTF-8"));
            return appResource;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private ClipMetaList loadClips(String path) throws Exception {
        JSONArray items = new JSONObject(get(path)).getJSONArray("items");
        ClipMetaList clips = new ClipMetaList();
        for (int i = 0; i < items.length(); i++) {
            clips.add(JsonUtils.fromJson(items.getJSONObject(i).toString(), ClipMeta.class));
        }
        return clips;
    }

    /** Loads a clip's articles, only those under the tag when one is given; runs off the UI thread. */
    public List<VoArticleDetail> loadClipArticles(String clipId, String tag) throws IOException {
        String path = "articles?limit=20&clipId=" + URLEncoder.encode(clipId, "UTF-8");
        if (tag != null && tag.trim().length() > 0) {
            path += "&tagId=" + URLEncoder.encode(tag, "UTF-8");
        }
        return loadArticles(path);
    }

    /** Loads the signed-in user's own articles; none for an anonymous user. Runs off the UI thread. */
    public List<VoArticleDetail> loadMyArticles() throws IOException {
        User user = getUser();
        if (user == null) {
            return new ArrayList<VoArticleDetail>();
        }
        return loadArticles("articles?limit=100&userId=" + URLEncoder.encode(user.getId(), "UTF-8"));
    }

    private List<VoArticleDetail> loadArticles(String path) throws IOException {
        try {
            return JsonUtils.parseList(new JSONObject(get(path)).getJSONArray("items").toString(), VoArticleDetail.class);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Counts the signed-in user's chat messages; 0 for an anonymous user. Runs off the UI thread. */
    public int countMessages() throws IOException {
        User user = getUser();
        if (user == null) {
            return 0;
        }
        try {
            return new JSONObject(get("messages?limit=100&userId=" + URLEncoder.encode(user.getId(), "UTF-8")))
                    .getJSONArray("items").length();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Loads the signed-in user saved in the settings, if any; runs off the UI thread. */
    public User loadUser() throws IOException {
        String userId = settings.getUserId();
        User user = null;
        if (userId != null) {
            try {
                user = JsonUtils.fromJson(get("users/" + URLEncoder.encode(userId, "UTF-8")), User.class);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        userManager.setUser(user);
        return user;
    }

    /** Records one of the member's actions on the server; a failure is only logged. */
    public void postAction(String type, String targetId) {
        try {
            JSONObject action = new JSONObject().put("appId", appId).put("type", type).put("targetId", targetId)
                    .put("userId", settings.getUserId()).put("time", System.currentTimeMillis());
            send("POST", "actions", action.toString());
        } catch (Exception e) {
            LogUtils.e("ZhiyueModel", e);
        }
    }

    private String get(String path) throws IOException {
        return send("GET", path, null);
    }

    private String send(String method, String path, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(settings.getServerUrl() + path).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(method);
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + path);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
