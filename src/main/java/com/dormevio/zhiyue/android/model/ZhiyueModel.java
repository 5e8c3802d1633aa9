package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.chat.ChatMeta;
import com.dormevio.zhiyue.android.model.meta.community.CommunityPost;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.dormevio.zhiyue.android.model.meta.street.StreetShop;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaMeta;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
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
    private final AppCountsManager appCountsManager = new AppCountsManager(this);
    private AppResource appResource;
    private final SystemManagers systemManagers;
    private final AppPortalItemsNewManager appPortalItemsNewManager = new AppPortalItemsNewManager(this);
    private MixFeedItemBvo squareAD;

    public ZhiyueModel(Context context, String appId) {
        this.appId = appId;
        this.settings = new AppSettings(context);
        this.systemManagers = new SystemManagers(context);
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
            settings.saveRegionMode(appResource.getRegionMode());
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

    /** Whether no member has signed in (no user, or the server's anonymous visitor). */
    public boolean isUserAnonymous() {
        return userManager.isUserAnonymous();
    }

    /** Writes the signed-in user (e.g. their region) back to the server; runs off the UI thread. */
    public void saveUser(User user) throws IOException {
        send("PUT", "users/" + URLEncoder.encode(user.getId(), "UTF-8"), new com.google.gson.Gson().toJson(user));
    }

    /** Forgets the signed-in user. */
    public void logout() {
        userManager.setUser(null);
        settings.saveUserId(null);
    }

    /** The posts of a community clip; runs off the UI thread. */
    public List<CommunityPost> getCommunityPosts(String clipId) throws IOException {
        return list("articles?limit=50&clipId=" + URLEncoder.encode(clipId, "UTF-8"), CommunityPost.class);
    }

    /** The signed-in user's conversations with neighbours; runs off the UI thread. */
    public List<ChatMeta> getChats(String userId) throws IOException {
        return list("chats?limit=50&userId=" + URLEncoder.encode(userId, "UTF-8"), ChatMeta.class);
    }

    /** The shops of a street or group clip; runs off the UI thread. */
    public List<StreetShop> getStreetShops(String clipId) throws IOException {
        return list("shops?limit=50&clipId=" + URLEncoder.encode(clipId, "UTF-8"), StreetShop.class);
    }

    /** The app's service-provider categories; runs off the UI thread. */
    public List<SpCatItem> getSpCategories() throws IOException {
        return list("spCategories?limit=50&appId=" + URLEncoder.encode(appId, "UTF-8"), SpCatItem.class);
    }

    /** The service home page's banners and categories; runs off the UI thread. */
    public SpCallHomeHeader getCallHomeHeader(String appId) throws Exception {
        return JsonUtils.fromJson(get("spHomeHeaders/" + URLEncoder.encode(appId, "UTF-8")), SpCallHomeHeader.class);
    }

    /** The service home page's special sections; runs off the UI thread. */
    public SpCallHomeSpecial getCallHomeSpecial(String appId) throws Exception {
        return JsonUtils.fromJson(get("spHomeSpecials/" + URLEncoder.encode(appId, "UTF-8")), SpCallHomeSpecial.class);
    }

    /** One page (from 0) of the service home page's topics; runs off the UI thread. */
    public SpCallHomeTopic getCallHomeTopic(String appId, int page, int size) throws IOException {
        try {
            JSONObject json = new JSONObject(get("spTopics?offset=" + page * size + "&limit=" + size + "&appId="
                    + URLEncoder.encode(appId, "UTF-8")));
            SpCallHomeTopic topic = new SpCallHomeTopic();
            topic.setData(JsonUtils.parseList(json.getJSONArray("items").toString(), SpCallHomeTopic.DataEntity.class));
            topic.setNext(json.optString("next", "-1"));
            return topic;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * The head of a topic clip's home page: its hot topics; no headlines and no followed topics
     * are served. Runs off the UI thread.
     */
    public TopicTopBean getTopicTop(String clipId) throws IOException {
        List<TopicListBean> hot = list("topics?limit=10&hot=true&clipId=" + URLEncoder.encode(clipId, "UTF-8"),
                TopicListBean.class);
        return new TopicTopBean(new ArrayList<MixFeedItemBvo>(), hot, new ArrayList<TopicListBean>());
    }

    /**
     * A page of a topic clip's posts by sort: "new" all of them, "ding" the recommended, "hot" the
     * hot ones; next is the offset ("0" first). Runs off the UI thread.
     */
    public TopicListMainBean getTopicFeeds(String clipId, String sort, String next, int size, String inform)
            throws IOException {
        try {
            String filter = "ding".equals(sort) ? "&ding=true" : "hot".equals(sort) ? "&hot=true" : "";
            JSONObject json = new JSONObject(get("topicPosts?offset=" + next + "&limit=" + size + filter
                    + "&clipId=" + URLEncoder.encode(clipId, "UTF-8")));
            List<MixFeedItemBvo> items = JsonUtils.parseList(json.getJSONArray("items").toString(), MixFeedItemBvo.class);
            return new TopicListMainBean(items, json.optString("next", "-1"), inform);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The type code of the newest notice on a clip's topic posts, or null; runs off the UI thread. */
    public String getNewMsgType(String clipId) throws IOException {
        try {
            JSONArray items = new JSONObject(get("topicNotices?clipId=" + URLEncoder.encode(clipId, "UTF-8")))
                    .getJSONArray("items");
            return items.length() > 0 ? items.getJSONObject(items.length() - 1).optString("msgType", null) : null;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private <T> List<T> list(String path, Class<T> type) throws IOException {
        return page(path, type).items;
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

    /** The signed-in user's id, or null for an anonymous user. */
    public String getUserId() {
        User user = getUser();
        return user == null ? null : user.getId();
    }

    public SystemManagers getSystemManagers() {
        return systemManagers;
    }

    public AppPortalItemsNewManager getAppPortalItemsNewManager() {
        return appPortalItemsNewManager;
    }

    public AppCountsManager getAppCountsManager() {
        return appCountsManager;
    }

    /** The square ad of the last startup, or null. */
    public MixFeedItemBvo getSquareAD() {
        return squareAD;
    }

    /** Loads the app's clips alone; runs off the UI thread. */
    public ClipMetaList loadClips(int limit) throws IOException {
        try {
            JSONArray items = new JSONObject(get("clips?limit=" + limit + "&appId=" + URLEncoder.encode(appId, "UTF-8")))
                    .getJSONArray("items");
            ClipMetaList clips = new ClipMetaList();
            for (int i = 0; i < items.length(); i++) {
                clips.add(JsonUtils.fromJson(items.getJSONObject(i).toString(), ClipMeta.class));
            }
            appClipManager.setAppClips(clips);
            return clips;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Loads the app's headlines onto its record; runs off the UI thread. */
    public List<HeadLine> loadHeadLines() throws IOException {
        List<HeadLine> headLines = page("headlines?limit=20&appId=" + URLEncoder.encode(appId, "UTF-8"), HeadLine.class)
                .items;
        if (appResource != null) {
            appResource.setHeadLines(headLines);
        }
        return headLines;
    }

    /**
     * The startup query: the parts named in query (";" separated) are loaded again; "resnew"
     * reloads the app's record with its headlines and clips. Runs off the UI thread.
     */
    public AppStartup appStartup(String query, boolean cached, String param, String extraParam) throws IOException {
        if (query != null && query.contains("resnew")) {
            loadAppResource();
            loadHeadLines();
        }
        return new AppStartup(appResource);
    }

    /** One page of the app's portal items from the given offset; runs off the UI thread. */
    public <T> Page<T> loadPortalItems(String offset, int limit, Class<T> cls) throws IOException {
        return page("portalItems?offset=" + URLEncoder.encode(offset, "UTF-8") + "&limit=" + limit + "&appId="
                + URLEncoder.encode(appId, "UTF-8"), cls);
    }

    /**
     * Tells the server the user doesn't want this feed item; the callback gets the answer on a
     * background thread, or nothing when the request fails.
     */
    public void userkillNewFeed(Object tag, final String kid, final com.okhttplib.a.e<VoActionResult> callback) {
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject().put("appId", appId).put("kid", kid)
                            .put("userId", settings.getUserId());
                    send("POST", "dislikes", body.toString());
                    VoActionResult result = new VoActionResult();
                    if (callback != null) {
                        callback.onResponse(new com.okhttplib.a_2(result, true, null));
                    }
                } catch (Exception e) {
                    LogUtils.e("ZhiyueModel", e);
                }
            }
        }.start();
    }

    /**
     * A page of the regions of the app appId, from offset. The stand-in server keeps each region's
     * distance; lbs ("lng,lat") is where the user is, for a server that ranks by it.
     */
    public PortalRegions loadRegions(String appId, String lbs, String offset, int limit) throws IOException {
        Page<PortalRegion> page = page("regions?offset=" + URLEncoder.encode(offset, "UTF-8") + "&limit=" + limit
                + "&appId=" + URLEncoder.encode(appId, "UTF-8"), PortalRegion.class);
        return new PortalRegions(page.items, page.next);
    }

    /** The region with this id. */
    public PortalRegion loadRegion(String regionId) throws IOException {
        try {
            return JsonUtils.fromJson(get("regions/" + URLEncoder.encode(regionId, "UTF-8")), PortalRegion.class);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * Has a sign-in code sent to the phone (by a call when voice is "1"); the SMS service is a
     * stand-in. Runs off the UI thread.
     */
    public String requestLoginCode(String phone, String csrfToken, String voice) {
        return com.dormevio.zhiyue.android.sms.SmsGateway.send(phone, voice);
    }

    /**
     * Signs in with a phone number and the code sent to it: the server's member with that phone
     * becomes the signed-in user and is saved in the settings. A wrong code or an unknown number
     * gives a failed AppStartup with the reason. Runs off the UI thread.
     */
    public AppStartup phoneLogin(String phone, String code, String csrfToken) throws IOException {
        if (!com.dormevio.zhiyue.android.sms.SmsGateway.check(phone, code)) {
            return new AppStartup(appResource, 1, "验证码错误");
        }
        List<User> found = list("users?limit=1&phone=" + URLEncoder.encode(phone, "UTF-8"), User.class);
        if (found.isEmpty()) {
            return new AppStartup(appResource, 1, "该手机号尚未注册");
        }
        userManager.setUser(found.get(0));
        settings.saveUserId(found.get(0).getId());
        return new AppStartup(appResource, 0, null);
    }

    /**
     * Runs a request off the UI thread, then hands the callback on the UI thread the reply parsed
     * into the bean it names; a failed request gives a response without data. With envelope set,
     * the stored record is answered as {"code":"0","data":record}, the form the beans read.
     */
    private <T> void call(final String method, final String path, final String body, final boolean envelope,
            final com.okhttplib.a.e<T> callback) {
        new Thread() {
            @Override
            public void run() {
                String reply = null;
                Object data = null;
                boolean ok = false;
                try {
                    reply = send(method, path, body);
                    if (envelope) {
                        JSONArray items = new JSONObject(reply).optJSONArray("items");
                        reply = "{\"code\":\"0\",\"data\":" + (items == null ? reply
                                : items.length() > 0 ? items.getJSONObject(0).toString() : "null") + "}";
                    }
                    Class<T> cls = callback.parserResultBean();
                    data = cls == null ? null : JsonUtils.fromJson(reply, cls);
                    ok = true;
                } catch (Exception e) {
                    LogUtils.e("ZhiyueModel", e);
                }
                respond(callback, new com.okhttplib.a_2(data, ok, reply));
            }
        }.start();
    }

    /**
     * The signed-in member's bank card account: code "0" with the stored account, or with empty
     * fields when none is bound. Runs off the UI thread.
     */
    public AccountInfoMeta getAccountInfo() throws IOException {
        List<AccountInfoMeta> found = list("accounts?limit=1&userId=" + URLEncoder.encode(getUserId(), "UTF-8"),
                AccountInfoMeta.class);
        AccountInfoMeta meta = found.isEmpty() ? new AccountInfoMeta() : found.get(0);
        meta.setCode("0");
        return meta;
    }

    /** Binds the card to the signed-in member's account (made when missing); runs off the UI thread. */
    public AccountInfoMeta bindAccount(String name, String account, String certId, String bankId, String bankName)
            throws IOException {
        try {
            AccountInfoMeta old = getAccountInfo();
            JSONObject body = new JSONObject().put("userId", getUserId()).put("name", name).put("account", account)
                    .put("certId", certId).put("bankName", bankName)
                    .put("bank", new JSONObject().put("id", bankId).put("name", bankName));
            String reply = old.getId() == null ? send("POST", "accounts", body.toString())
                    : send("PUT", "accounts/" + URLEncoder.encode(old.getId(), "UTF-8"), body.toString());
            AccountInfoMeta meta = JsonUtils.fromJson(reply, AccountInfoMeta.class);
            meta.setCode("0");
            return meta;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Empties the card number of the account accountId. */
    public void clearAccount(String accountId, com.okhttplib.a.e<VoActionResult> callback) {
        try {
            call("PUT", "accounts/" + URLEncoder.encode(accountId, "UTF-8"), "{\"account\":\"\"}", false, callback);
        } catch (IOException e) {
            LogUtils.e("ZhiyueModel", e);
        }
    }

    /** The banks a card may be bound at; runs off the UI thread. */
    public List<BankInfoMeta> getBanks() throws IOException {
        return list("banks?limit=100", BankInfoMeta.class);
    }

    /** The signed-in member's balance and withdrawal minimum. */
    public void getWithdrawQuota(com.okhttplib.a.e<AccountWithdrawQuotaMeta> callback) {
        try {
            call("GET", "accounts?limit=1&userId=" + URLEncoder.encode(getUserId(), "UTF-8"), null, true, callback);
        } catch (IOException e) {
            LogUtils.e("ZhiyueModel", e);
        }
    }

    /** Whether code is the sign-in code last sent to phone. */
    public boolean checkVerifyCode(String phone, String code) {
        return com.dormevio.zhiyue.android.sms.SmsGateway.check(phone, code);
    }

    /** Records the member's withdrawal of amount yuan for the server to pay out; runs off the UI thread. */
    public void applyWithdraw(String amount) throws IOException {
        try {
            send("POST", "withdrawals", new JSONObject().put("userId", getUserId()).put("amount", amount)
                    .put("time", System.currentTimeMillis()).toString());
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The user with this id; runs off the UI thread. */
    public User loadUser(String userId) throws IOException {
        try {
            return JsonUtils.fromJson(get("users/" + URLEncoder.encode(userId, "UTF-8")), User.class);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** A user's posts, of one type or "all"; runs off the UI thread. */
    public List<VoArticleDetail> loadUserActivities(String userId, String type) throws IOException {
        return loadArticles("articles?limit=20&userId=" + URLEncoder.encode(userId, "UTF-8")
                + ("all".equals(type) ? "" : "&type=" + URLEncoder.encode(type, "UTF-8")));
    }

    /**
     * Counts the member's red packets of each kind (1 follow, 2 like): the live ones (balance left)
     * and all made, and hands them to the callback on the UI thread.
     */
    public void getMyRedPacketInfo(final com.okhttplib.a.e<com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta> callback) {
        new Thread() {
            @Override
            public void run() {
                Object data = null;
                try {
                    JSONArray items = new JSONObject(get("redPackets?limit=1000&userId="
                            + URLEncoder.encode(getUserId(), "UTF-8"))).getJSONArray("items");
                    int[] live = new int[3];
                    int[] total = new int[3];
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject packet = items.getJSONObject(i);
                        int type = packet.optInt("type");
                        if (type == 1 || type == 2) {
                            total[type]++;
                            if (packet.optInt("balance") > 0) {
                                live[type]++;
                            }
                        }
                    }
                    data = new com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta(0,
                            new com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta.Data(
                                    live[1], total[1], live[2], total[2]));
                } catch (Exception e) {
                    LogUtils.e("ZhiyueModel", e);
                }
                respond(callback, new com.okhttplib.a_2(data, data != null, null));
            }
        }.start();
    }

    /**
     * Makes a red packet of the kind (1 follow, 2 like), amounts in cents, its balance the whole
     * amount; a like packet is for the article.
     */
    public void redPacketAdd(android.app.Activity activity, int type, int amount, int dayAmount, int personalAmount,
            String message, String articleId, com.okhttplib.a.e<VoActionResult> callback) {
        try {
            JSONObject body = new JSONObject().put("userId", getUserId()).put("type", type).put("amount", amount)
                    .put("dayAmount", dayAmount).put("personalAmount", personalAmount).put("balance", amount)
                    .put("message", message).put("articleId", articleId);
            call("POST", "redPackets", body.toString(), false, callback);
        } catch (Exception e) {
            LogUtils.e("ZhiyueModel", e);
        }
    }

    private <T> void respond(final com.okhttplib.a.e<T> callback, final com.okhttplib.a_2 response) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onResponse(response);
                } catch (IOException e) {
                    LogUtils.e("ZhiyueModel", e);
                }
            }
        });
    }

    /** Binds the phone to the signed-in member; runs off the UI thread. */
    public void bindPhone(String phone) throws IOException {
        try {
            String reply = send("PUT", "users/" + URLEncoder.encode(getUserId(), "UTF-8"),
                    new JSONObject().put("phone", phone).toString());
            userManager.setUser(JsonUtils.fromJson(reply, User.class));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** A page of a server list: its items and the next offset ("-1" at the end). */
    public static class Page<T> {
        public final List<T> items;
        public final String next;

        Page(List<T> items, String next) {
            this.items = items;
            this.next = next;
        }
    }

    private <T> Page<T> page(String path, Class<T> cls) throws IOException {
        try {
            JSONObject page = new JSONObject(get(path));
            JSONArray items = page.getJSONArray("items");
            List<T> list = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                list.add(JsonUtils.fromJson(items.getJSONObject(i).toString(), cls));
            }
            return new Page<>(list, page.optString("next", "-1"));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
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
