/*
 * Central data layer: each call builds a path under the server URL from AppSettings, sends it with
 * HttpURLConnection in send and turns the JSON reply into beans with JsonUtils or Gson. Methods
 * that return values block and throw IOException, so they belong off the main thread; callback
 * methods start their own thread and post the result to the main looper through respond. List
 * replies are objects with an items array and an optional next cursor, read by page and list. Kept
 * here: the app record, clips, square ad, the user through UserManager, the sub-managers built at
 * field initialization and per-item delivery settings.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.model.manager.OrderManagers;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.chat.ChatMeta;
import com.dormevio.zhiyue.android.model.meta.community.CommunityPost;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.dormevio.zhiyue.android.model.meta.street.StreetShop;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.grab.GrabApplyResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaMeta;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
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
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import org.json.JSONException;

/**
 * The app's data: its record, clips and signed-in user, loaded from the app's server over HTTP
 * with JSON at the base URL of the "server_url" setting.
 */
public class ZhiyueModel {

    /**
     * Sent as appId on most queries and new records, so what this model reads and writes is scoped
     * to one app.
     */
    private final String appId;
    private final AppSettings settings;
    /**
     * UserManager takes no constructor argument, so the constructor sets its model field
     * afterwards.
     */
    private final UserManager userManager = new UserManager();
    private final AppClipManager appClipManager = new AppClipManager();
    private final MyArticleReverseManager myArticleReverseManager = new MyArticleReverseManager();
    private final CuttUserDataManager cuttUserDataManager = new CuttUserDataManager();
    /**
     * Replaced on each loadAppResource; it starts as an empty list, so getGroupAppClips never
     * returns null.
     */
    private ClipMetaList groupAppClips = new ClipMetaList();
    private final AppCountsManager appCountsManager = new AppCountsManager(this);
    /**
     * null until loadAppResource succeeds; AppStartup objects built before that carry null.
     */
    private AppResource appResource;
    private final SystemManagers systemManagers;
    private final AppPortalItemsNewManager appPortalItemsNewManager = new AppPortalItemsNewManager(this);
    private final OrderManagers orderManagers = new OrderManagers();
    /**
     * The first squareAds item of the last loadAppResource, null when the server listed none.
     */
    private MixFeedItemBvo squareAD;
    private final ServiceProviderManager serviceProviderManager = new ServiceProviderManager(this);
    /**
     * Field initializers run in order, so serviceProviderManager is already built when passed
     * here; swapping the two lines would hand the account manager null.
     */
    private final ServiceAccountManager serviceAccountManager = new ServiceAccountManager(this, serviceProviderManager);
    private final UserActivitysManager userActivitysManager = new UserActivitysManager(this);

    /**
     * The managers built in field initializers already hold this; settings and systemManagers need
     * the context, so they are made here.
     */
    public ZhiyueModel(Context context, String appId) {
        this.appId = appId;
        this.settings = new AppSettings(context);
        this.systemManagers = new SystemManagers(context);
        this.userManager.model = this;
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

    /** Loads the app's record, its clips, square ad and counts (a grab runs while it has one); runs off the UI thread. */
    public AppResource loadAppResource() throws IOException {
        try {
            // Steps run in order: app record, clips, group clips, region mode, square ad, counts.
            // The region mode needs appResource set first, and a failure stops the remaining steps
            // while the fields set so far keep their new values.
            appResource = JsonUtils.fromJson(get("apps/" + appId), AppResource.class);
            JSONArray items = new JSONObject(get("clips?limit=100&appId=" + URLEncoder.encode(appId, "UTF-8")))
                    .getJSONArray("items");
            ClipMetaList clips = new ClipMetaList();
            for (int i = 0; i < items.length(); i++) {
                clips.add(JsonUtils.fromJson(items.getJSONObject(i).toString(), ClipMeta.class));
            }
            appClipManager.setAppClips(clips);
            groupAppClips = loadClips("groupClips?limit=100&appId=" + URLEncoder.encode(appId, "UTF-8"));
            // Hands the region mode of the freshly loaded record to settings.
            settings.saveRegionMode(appResource.getRegionMode());
            List<MixFeedItemBvo> ads = list("squareAds?limit=1&appId=" + URLEncoder.encode(appId, "UTF-8"),
                    MixFeedItemBvo.class);
            squareAD = ads.isEmpty() ? null : ads.get(0);
            // AppCounts is made by parsing a hand-built {packetInfo:{grab}} object, grab "1" when
            // getCurrentGrabId finds a running grab and "0" otherwise; that check is one more
            // request.
            appCountsManager.setAppCounts(JsonUtils.fromJson(new JSONObject().put("packetInfo",
                    new JSONObject().put("grab", getCurrentGrabId() != null ? "1" : "0")).toString(), AppCounts.class));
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
        // Reads only the first 20 articles; a null or blank tag leaves tagId out.
        String path = "articles?limit=20&clipId=" + URLEncoder.encode(clipId, "UTF-8");
        if (tag != null && tag.trim().length() > 0) {
            path += "&tagId=" + URLEncoder.encode(tag, "UTF-8");
        }
        return loadArticles(path);
    }

    /** Loads the signed-in user's own articles; none for an anonymous user. Runs off the UI thread. */
    public List<VoArticleDetail> loadMyArticles() throws IOException {
        User user = getUser();
        // Only a null user gives the empty list; an anonymous User object still has its id
        // queried.
        if (user == null) {
            return new ArrayList<VoArticleDetail>();
        }
        return loadArticles("articles?limit=100&userId=" + URLEncoder.encode(user.getId(), "UTF-8"));
    }

    private List<VoArticleDetail> loadArticles(String path) throws IOException {
        try {
            // The items array is handed to JsonUtils.parseList as text; JSON and parse errors
            // become IOException, network errors pass through.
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
        // As in loadMyArticles, only a null user gives 0; an anonymous User is still queried.
        if (user == null) {
            return 0;
        }
        try {
            // The count is the length of one page of at most 100, so it never exceeds 100.
            return new JSONObject(get("messages?limit=100&userId=" + URLEncoder.encode(user.getId(), "UTF-8")))
                    .getJSONArray("items").length();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * A page of the member's message-center messages (the server's noticeMessages) of one type
     * ("-1": all types), from offset, newest first; runs off the UI thread.
     */
    public com.dormevio.zhiyue.android.model.meta.message.MessageList loadMessages(String userId, String type,
            String offset) throws IOException {
        String path = "noticeMessages?limit=20&_sort=createTime&_desc=1&offset=" + URLEncoder.encode(offset, "UTF-8")
                + "&toUserId=" + URLEncoder.encode(userId, "UTF-8");
        // Type "-1" leaves the type filter out, so messages of every type come back.
        if (!"-1".equals(type)) {
            path += "&type=" + URLEncoder.encode(type, "UTF-8");
        }
        // The page's next cursor is handed to MessageList for the following call's offset.
        Page<com.dormevio.zhiyue.android.model.meta.message.Message> page = page(path,
                com.dormevio.zhiyue.android.model.meta.message.Message.class);
        return new com.dormevio.zhiyue.android.model.meta.message.MessageList(page.items, page.next);
    }

    /** Sends a sign-up code to the phone ("1": by a voice call); result 0 when it went out. */
    public com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult sendSignUpCode(String phone, String voice)
            throws IOException {
        // The answer of SmsGateway.send is not looked at; the result built below is always 0.
        com.dormevio.zhiyue.android.sms.SmsGateway.send(phone, voice);
        try {
            return JsonUtils.fromJson("{\"result\":0}", com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult.class);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * Makes the member with the phone and name, once the code sent to the phone is right, and
     * signs them in; the reason when not. Runs off the UI thread.
     */
    public AppStartup registerMember(String phone, String code, String name) throws IOException {
        // The code is checked before any request, so a wrong code sends nothing and returns code 1
        // with a reason.
        if (!com.dormevio.zhiyue.android.sms.SmsGateway.check(phone, code)) {
            return new AppStartup(appResource, 1, "验证码错误");
        }
        try {
            // anonymous false is set in the new record; the reply is the stored user, whose id
            // goes to settings so loadUser can find it again.
            User user = JsonUtils.fromJson(send("POST", "users", new JSONObject().put("appId", appId).put("phone", phone)
                    .put("name", name).put("anonymous", false).toString()), User.class);
            userManager.setUser(user);
            settings.saveUserId(user.getId());
            return new AppStartup(appResource, 0, null);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The signed-in member's level and what sharing it sends (userGrades); runs off the UI thread. */
    public com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta loadUserGrade() throws IOException {
        // Needs a signed-in user: with none, getUserId is null and URLEncoder.encode throws
        // NullPointerException.
        return fetch("userGrades/" + URLEncoder.encode(getUserId(), "UTF-8"),
                com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta.class);
    }

    /** Code 0 when no member has the phone yet, else 1 and the reason; runs off the UI thread. */
    public ActionMessage checkPhoneFree(String phone) throws IOException {
        try {
            // limit=1 is enough since only whether any user exists matters; only JSONException is
            // rewrapped, network errors pass through as they are.
            JSONArray users = new JSONObject(get("users?limit=1&phone=" + URLEncoder.encode(phone, "UTF-8"))).getJSONArray("items");
            return users.length() == 0 ? new ActionMessage(0, null) : new ActionMessage(1, "该手机号已注册");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Loads the signed-in user saved in the settings, if any; runs off the UI thread. */
    public User loadUser() throws IOException {
        // With no saved id the user is set to null, which raises UserManager's change flag only if
        // a user was set before.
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
        // Serialized with Gson, which leaves null fields out by default, so only the user's
        // non-null fields go into the PUT.
        send("PUT", "users/" + URLEncoder.encode(user.getId(), "UTF-8"), new com.google.gson.Gson().toJson(user));
    }

    /** The members the signed-in user has blocked; none for an anonymous user. Runs off the UI thread. */
    public List<User> getBlockedUsers() throws IOException {
        List<User> users = new ArrayList<>();
        String userId = getUserId();
        if (userId == null) {
            return users;
        }
        try {
            // One request for the blocks list, then one per blocked member, so n blocks cost n + 1
            // requests; at most 100 blocks are read.
            JSONArray blocks = new JSONObject(get("blocks?limit=100&userId=" + URLEncoder.encode(userId, "UTF-8")))
                    .getJSONArray("items");
            for (int i = 0; i < blocks.length(); i++) {
                users.add(JsonUtils.fromJson(get("users/" + URLEncoder.encode(blocks.getJSONObject(i).getString("blockedId"),
                        "UTF-8")), User.class));
            }
            return users;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Forgets the signed-in user. */
    public void logout() {
        // Clears both the in-memory user and the saved id; if a user was set, UserManager marks
        // the change.
        userManager.setUser(null);
        settings.saveUserId(null);
    }

    /** The posts of a community clip; runs off the UI thread. */
    public List<CommunityPost> getCommunityPosts(String clipId) throws IOException {
        // list returns only one page's items and drops the next cursor, as in the three list
        // readers that follow.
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

    /**
     * The service home page's banners (the app's spBanners) and category icons (its spCategories,
     * then the one for all categories, id "-1"); runs off the UI thread.
     */
    public SpCallHomeHeader getCallHomeHeader(String appId) throws Exception {
        String app = URLEncoder.encode(appId, "UTF-8");
        // Category ids and names are copied under the field names the header bean reads; putOpt
        // leaves imageId out when a category has none.
        JSONArray stored = new JSONObject(get("spCategories?limit=50&appId=" + app)).getJSONArray("items");
        JSONArray categories = new JSONArray();
        for (int i = 0; i < stored.length(); i++) {
            JSONObject category = stored.getJSONObject(i);
            categories.put(new JSONObject().put("categoryId", category.getString("id")).put("name", category.optString("name"))
                    .putOpt("imageId", category.opt("imageId")));
        }
        // The all-categories entry is appended last with id "-1" and its name from the app's
        // string resources, so it always follows the stored categories.
        categories.put(new JSONObject().put("categoryId", "-1").put("name", com.dormevio.zhiyue.android.ZhiyueApplication
                .getInstance().getString(com.dormevio.zhiyue.android.R.string.service_home_category_all)));
        JSONObject data = new JSONObject().put("categoryList", categories)
                .put("imageList", new JSONObject(get("spBanners?limit=50&appId=" + app)).getJSONArray("items"));
        // Wrapped as {data:{categoryList, imageList}} before parsing, so SpCallHomeHeader reads
        // both lists from one object; errors are thrown as they are, not rewrapped.
        return JsonUtils.fromJson(new JSONObject().put("data", data).toString(), SpCallHomeHeader.class);
    }

    /**
     * The service home page's special sections (the app's spSpecials), each a clip with the ids and
     * titles of its products (spProducts); runs off the UI thread.
     */
    public SpCallHomeSpecial getCallHomeSpecial(String appId) throws Exception {
        JSONArray sections = new JSONObject(get("spSpecials?limit=50&appId=" + URLEncoder.encode(appId, "UTF-8")))
                .getJSONArray("items");
        for (int i = 0; i < sections.length(); i++) {
            JSONObject section = sections.getJSONObject(i);
            // join quotes string elements, so the quotes are stripped: ["3","8"] gives "3,8", sent
            // encoded as the _in_id list.
            String ids = section.getJSONArray("productIds").join(",").replace("\"", "");
            // One product request per section, up to 50 products; each keeps only its id, as
            // productId, and its title.
            JSONArray products = new JSONObject(get("spProducts?limit=50&_in_id=" + URLEncoder.encode(ids, "UTF-8")))
                    .getJSONArray("items");
            JSONArray productList = new JSONArray();
            for (int j = 0; j < products.length(); j++) {
                productList.put(new JSONObject().put("productId", products.getJSONObject(j).getString("id"))
                        .put("title", products.getJSONObject(j).optString("title")));
            }
            section.put("productList", productList);
        }
        return JsonUtils.fromJson(new JSONObject().put("data", sections).toString(), SpCallHomeSpecial.class);
    }

    /** One page (from 0) of the service home page's topics; runs off the UI thread. */
    public SpCallHomeTopic getCallHomeTopic(String appId, int page, int size) throws IOException {
        try {
            // page counts from 0 and becomes an offset: page 2 with size 10 asks from offset 20.
            JSONObject json = new JSONObject(get("spTopics?offset=" + page * size + "&limit=" + size + "&appId="
                    + URLEncoder.encode(appId, "UTF-8")));
            SpCallHomeTopic topic = new SpCallHomeTopic();
            topic.setData(JsonUtils.parseList(json.getJSONArray("items").toString(), SpCallHomeTopic.DataEntity.class));
            // A reply without next gets "-1", the end marker Page uses too.
            topic.setNext(json.optString("next", "-1"));
            return topic;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * The head of a topic clip's home page: its headlines, its hot topics and the topics the
     * signed-in user follows (none for a visitor). Runs off the UI thread.
     */
    public TopicTopBean getTopicTop(String clipId) throws IOException {
        String clip = URLEncoder.encode(clipId, "UTF-8");
        List<MixFeedItemBvo> headlines = list("topicHeadlines?limit=10&clipId=" + clip, MixFeedItemBvo.class);
        List<TopicListBean> hot = list("topics?limit=10&hot=true&clipId=" + clip, TopicListBean.class);
        List<TopicListBean> followed = new ArrayList<TopicListBean>();
        // The followed topics depend on the user id saved in settings, not on the in-memory user,
        // and each of up to 50 follows costs one more request for its topic.
        String userId = settings.getUserId();
        if (userId != null) {
            for (TopicListBean follow : list("subjectFollows?limit=50&clipId=" + clip + "&userId="
                    + URLEncoder.encode(userId, "UTF-8"), TopicListBean.class)) {
                try {
                    followed.add(JsonUtils.fromJson(get("topics/" + URLEncoder.encode(follow.getSubjectId(), "UTF-8")),
                            TopicListBean.class));
                } catch (IOException e) {
                    throw e;
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
        }
        return new TopicTopBean(headlines, hot, followed);
    }

    /**
     * A page of a topic clip's posts by sort: "new" all of them, "ding" the recommended, "hot" the
     * hot ones; next is the offset ("0" first). Runs off the UI thread.
     */
    public TopicListMainBean getTopicFeeds(String clipId, String sort, String next, int size, String inform)
            throws IOException {
        try {
            // Any other sort, "new" included, adds no filter.
            String filter = "ding".equals(sort) ? "&ding=true" : "hot".equals(sort) ? "&hot=true" : "";
            // next is put into the query without encoding, so it must be a plain offset such as
            // "0" or "20".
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
            // The last item of the reply is taken as the newest; optString with a null fallback
            // gives null when msgType is missing.
            return items.length() > 0 ? items.getJSONObject(items.length() - 1).optString("msgType", null) : null;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * Drops the next cursor of the page.
     */
    private <T> List<T> list(String path, Class<T> type) throws IOException {
        return page(path, type).items;
    }

    /** Records one of the member's actions on the server; a failure is only logged. */
    public void postAction(String type, String targetId) {
        // Still blocks on the request, but every failure, JSON or network, is logged and dropped
        // rather than thrown.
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
        // Reads the in-memory user: before loadUser runs, settings may already hold an id while
        // this still gives null.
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
            // Parses as the clips step of loadAppResource does, with the caller's limit, and
            // replaces the clips held by appClipManager.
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
        // Headlines are attached only once the app record is loaded; they are returned either way.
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
        // "resnew" is matched anywhere in query; the record reloads before the headlines because
        // loadHeadLines attaches them to it. Otherwise the record loaded last is returned without
        // a request.
        if (query != null && query.contains("resnew")) {
            loadAppResource();
            loadHeadLines();
        }
        return new AppStartup(appResource);
    }

    /** One page of the app's portal items from the given offset; runs off the UI thread. */
    public <T> Page<T> loadPortalItems(String offset, int limit, Class<T> cls) throws IOException {
        // offset is the cursor string of the previous page, encoded along with the app id.
        return page("portalItems?offset=" + URLEncoder.encode(offset, "UTF-8") + "&limit=" + limit + "&appId="
                + URLEncoder.encode(appId, "UTF-8"), cls);
    }

    /** Tells the server the user doesn't want this feed item; the callback gets the server's answer. */
    public void userkillNewFeed(Object tag, String kid, com.okhttplib.a.e<VoActionResult> callback) {
        try {
            // A null saved id makes put drop userId from the body.
            JSONObject body = new JSONObject().put("appId", appId).put("kid", kid).put("userId", settings.getUserId());
            request("POST", "dislikes", body.toString(), VoActionResult.class, callback);
        } catch (JSONException e) {
            LogUtils.e("ZhiyueModel", e);
        }
    }

    /**
     * Sends a request off the UI thread and hands the callback, on the main thread, the response:
     * its body parsed to the callback's parserResultBean (a list of it when parserResultListOrMap
     * is List), else to type, or a failed response with the error's message.
     */
    public <T> void request(final String method, final String path, final String body, final Class<T> type,
            final com.okhttplib.a.e<T> callback) {
        // Each call starts its own thread; the callback is called once, on the main thread,
        // through respond.
        new Thread() {
            @Override
            public void run() {
                com.okhttplib.a_2 response;
                try {
                    String content = send(method, path, body);
                    // A bean named by the callback wins over type.
                    Class<?> bean = callback.parserResultBean() != null ? callback.parserResultBean() : type;
                    // No bean, or String with no list-or-map kind, keeps the raw body; kind List
                    // parses the items array into a list of the bean; anything else parses the
                    // whole body as one bean.
                    Object data = bean == null || bean == String.class && callback.parserResultListOrMap() == null
                            ? content : callback.parserResultListOrMap() == List.class
                            ? JsonUtils.parseList(new JSONObject(content).getJSONArray("items").toString(), bean)
                            : JsonUtils.fromJson(content, bean);
                    response = new com.okhttplib.a_2(true, content, null, data);
                } catch (Exception e) {
                    LogUtils.e("ZhiyueModel", e);
                    // Network and parse failures alike become a failed response carrying the
                    // exception's message; nothing is thrown to the caller.
                    response = new com.okhttplib.a_2(false, null, e.getMessage(), null);
                }
                respond(callback, response);
            }
        }.start();
    }

    /**
     * A page of the regions of the app appId, from offset. The stand-in server keeps each region's
     * distance; lbs ("lng,lat") is where the user is, for a server that ranks by it.
     */
    public PortalRegions loadRegions(String appId, String lbs, String offset, int limit) throws IOException {
        // offset is the cursor string; the reply's next becomes the cursor of the returned
        // PortalRegions.
        Page<PortalRegion> page = page("regions?offset=" + URLEncoder.encode(offset, "UTF-8") + "&limit=" + limit
                + "&appId=" + URLEncoder.encode(appId, "UTF-8"), PortalRegion.class);
        return new PortalRegions(page.items, page.next);
    }

    /** The region with this id. */
    public PortalRegion loadRegion(String regionId) throws IOException {
        try {
            // JSON and bean errors are rewrapped as IOException, network errors pass through.
            return JsonUtils.fromJson(get("regions/" + URLEncoder.encode(regionId, "UTF-8")), PortalRegion.class);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public ServiceProviderManager getServiceProviderManager() {
        return serviceProviderManager;
    }

    public UserActivitysManager getUserActivitysManager() {
        return userActivitysManager;
    }

    public ServiceAccountManager getServiceAccountManager() {
        return serviceAccountManager;
    }

    /** The object at path, read as cls. */
    <T> T fetch(String path, Class<T> cls) throws IOException {
        try {
            // Same rewrapping as elsewhere: network errors pass through, anything thrown by
            // parsing becomes an IOException.
            return JsonUtils.fromJson(get(path), cls);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The member with this id; runs off the UI thread. */
    public User loadUserById(String userId) throws IOException {
        return fetch("users/" + URLEncoder.encode(userId, "UTF-8"), User.class);
    }

    /**
     * Suggestions for a search query: the app's hot keywords, then the article titles, that hold the
     * text, each once; the callback gets them on the UI thread.
     */
    public void getSearchSuggestions(final String query, final com.okhttplib.a.e<String> callback) {
        new Thread() {
            @Override
            public void run() {
                List<String> suggestions = null;
                try {
                    // The query is encoded once and used as the ~= match value in both requests.
                    String text = URLEncoder.encode(query, "UTF-8");
                    // LinkedHashSet keeps first-seen order and drops repeats, so a keyword that is
                    // also an article title appears once, among the keywords.
                    java.util.Set<String> found = new java.util.LinkedHashSet<>();
                    JSONArray keywords = new JSONObject(get("hotKeywords?limit=10&appId=" + URLEncoder.encode(appId, "UTF-8")
                            + "&keyword~=" + text)).getJSONArray("items");
                    for (int i = 0; i < keywords.length(); i++) {
                        found.add(keywords.getJSONObject(i).getString("keyword"));
                    }
                    JSONArray articles = new JSONObject(get("articles?limit=10&title~=" + text)).getJSONArray("items");
                    for (int i = 0; i < articles.length(); i++) {
                        found.add(articles.getJSONObject(i).getString("title"));
                    }
                    suggestions = new ArrayList<>(found);
                } catch (Exception e) {
                    LogUtils.e("ZhiyueModel", e);
                }
                // Any failure leaves suggestions null and sends a failed response, so the callback
                // is always called.
                respond(callback, new com.okhttplib.a_2(suggestions != null, null, null, suggestions));
            }
        }.start();
    }

    /** The app's hot search keywords, of a clip when clipId is not blank; runs off the UI thread. */
    public List<String> getHotKeywords(String appId, String clipId) throws IOException {
        try {
            String path = "hotKeywords?limit=20&appId=" + URLEncoder.encode(appId, "UTF-8");
            // A null or blank clipId lists the app's keywords across all clips.
            if (clipId != null && clipId.trim().length() > 0) {
                path += "&clipId=" + URLEncoder.encode(clipId, "UTF-8");
            }
            JSONArray items = new JSONObject(get(path)).getJSONArray("items");
            List<String> keywords = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                keywords.add(items.getJSONObject(i).getString("keyword"));
            }
            return keywords;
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
        // Returns the answer of SmsGateway.send as it is.
        return com.dormevio.zhiyue.android.sms.SmsGateway.send(phone, voice);
    }

    /**
     * Signs in with a phone number and the code sent to it: the server's member with that phone
     * becomes the signed-in user and is saved in the settings. A wrong code or an unknown number
     * gives a failed AppStartup with the reason. Runs off the UI thread.
     */
    public AppStartup phoneLogin(String phone, String code, String csrfToken) throws IOException {
        // The code is checked before the lookup, so a wrong code costs no request.
        if (!com.dormevio.zhiyue.android.sms.SmsGateway.check(phone, code)) {
            return new AppStartup(appResource, 1, "验证码错误");
        }
        // The member is found by phone alone; only the first match signs in, and its id is saved
        // like registerMember does.
        List<User> found = list("users?limit=1&phone=" + URLEncoder.encode(phone, "UTF-8"), User.class);
        if (found.isEmpty()) {
            return new AppStartup(appResource, 1, "该手机号尚未注册");
        }
        userManager.setUser(found.get(0));
        settings.saveUserId(found.get(0).getId());
        return new AppStartup(appResource, 0, null);
    }

    /**
     * A page of one topic's posts in a topic clip, from the cursor next ("0" first; "-1" after the
     * last page). A failed request is an HttpException, an answer that can't be read an
     * ApiException. Runs off the UI thread.
     */
    public TopicListMainBean subjectItems(String clipId, String subjectId, String next, int size, String inform,
            String sort, String type) throws org.apache.http.HttpException,
            com.dormevio.zhiyue.android.api.client.error.ApiException {
        String body;
        try {
            // Network failures become HttpException and parse failures ApiException, so callers
            // can tell them apart; next goes in unencoded and must be a plain offset.
            body = get("topicPosts?offset=" + next + "&limit=" + size + "&clipId=" + URLEncoder.encode(clipId, "UTF-8")
                    + "&subjectId=" + URLEncoder.encode(subjectId, "UTF-8"));
        } catch (IOException e) {
            throw new org.apache.http.HttpException(e.getMessage(), e);
        }
        try {
            JSONObject json = new JSONObject(body);
            List<MixFeedItemBvo> items = JsonUtils.parseList(json.getJSONArray("items").toString(), MixFeedItemBvo.class);
            return new TopicListMainBean(items, json.optString("next", "-1"), inform);
        } catch (Exception e) {
            throw new com.dormevio.zhiyue.android.api.client.error.ApiException(e.getMessage(), e);
        }
    }

    /** The topics of a topic clip, the one with the most posts first; runs off the UI thread. */
    public List<TopicListBean> topicRanking(String clipId) throws IOException {
        List<TopicListBean> topics = list("topics?limit=50&clipId=" + URLEncoder.encode(clipId, "UTF-8"),
                TopicListBean.class);
        // Sorts in place, highest dynamic count first; Collections.sort is stable, so topics with
        // equal counts keep the server's order.
        java.util.Collections.sort(topics, (a, b) -> b.getDynamicCount() - a.getDynamicCount());
        return topics;
    }

    /** A page of the topics whose title holds the keyword, from the cursor next; runs off the UI thread. */
    public com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans searchSubjectData(String keyword,
            String next, String size) throws IOException {
        // size goes into the query unencoded, so it must be a plain number string.
        Page<TopicListBean> page = page("topics?offset=" + URLEncoder.encode(next, "UTF-8") + "&limit=" + size
                + "&title~=" + URLEncoder.encode(keyword, "UTF-8"), TopicListBean.class);
        return new com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans(page.items, page.next);
    }

    /** A page of all topics, from the cursor next; runs off the UI thread. */
    public com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans loadTopicListData(String next,
            String size) throws IOException {
        Page<TopicListBean> page = page("topics?offset=" + URLEncoder.encode(next, "UTF-8") + "&limit=" + size,
                TopicListBean.class);
        return new com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans(page.items, page.next);
    }

    /**
     * A page of a second-hand clip's listings, narrowed by type, trade type (-1: any), category,
     * price range (-1: open) and status, newest first unless sortType names a field. Runs off the
     * UI thread.
     */
    public SecondHandsListItems getSecondHands(String clipId, String typeId, String tradeTypeId, int tradeType,
            String categoryId, String sortType, int minPrice, int maxPrice, String status, int size, int offset)
            throws IOException {
        return searchSecondHands("", clipId, typeId, tradeTypeId, tradeType, categoryId, sortType, minPrice, maxPrice,
                status, size, offset);
    }

    /** As getSecondHands, for the listings holding the keyword. */
    public SecondHandsListItems searchSecondHands(String keyword, String clipId, String typeId, String tradeTypeId,
            int tradeType, String categoryId, String sortType, int minPrice, int maxPrice, String status, int size,
            int offset) throws IOException {
        // Negative tradeType, minPrice or maxPrice leave that filter out, and a blank sortType
        // sorts by dateline; results are always descending. minPrice 0 with maxPrice -1 adds only
        // _min_price=0. The same query text is kept in the returned list.
        String query = ServiceProviderManager.param("clipId", clipId) + ServiceProviderManager.param("typeId", typeId)
                + ServiceProviderManager.param("tradeTypeId", tradeTypeId)
                + (tradeType >= 0 ? "&tradeType=" + tradeType : "") + ServiceProviderManager.param("categoryId", categoryId)
                + ServiceProviderManager.param("status", status) + ServiceProviderManager.param("_q", keyword)
                + (minPrice >= 0 ? "&_min_price=" + minPrice : "") + (maxPrice >= 0 ? "&_max_price=" + maxPrice : "")
                + "&_sort=" + (StringUtils.isBlank(sortType) ? "dateline" : URLEncoder.encode(sortType, "UTF-8")) + "&_desc=1";
        Page<ArticleBvo> page = page("articles?offset=" + offset + "&limit=" + size + query, ArticleBvo.class);
        // next is parsed as an int; the end marker and a missing next both give -1.
        return new SecondHandsListItems(page.items, Integer.parseInt(page.next), query);
    }

    /** The choices of a second-hand clip's tab (kind "category" or "type"); runs off the UI thread. */
    public List<com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta> getSecondHandChoices(String clipId,
            String kind) throws IOException {
        return list("secondHandChoices?limit=50&kind=" + URLEncoder.encode(kind, "UTF-8") + "&clipId="
                + URLEncoder.encode(clipId, "UTF-8"), com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta.class);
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
                // Runs on its own thread; any failure is logged and leaves data null and ok false.
                String reply = null;
                Object data = null;
                boolean ok = false;
                try {
                    reply = send(method, path, body);
                    if (envelope) {
                        // With envelope, a list reply becomes its first item, or null when empty,
                        // and an object reply is kept whole, both wrapped as
                        // {"code":"0","data":...}. A reply {"items":[{"id":"5"}]} turns into
                        // {"code":"0","data":{"id":"5"}}.
                        JSONArray items = new JSONObject(reply).optJSONArray("items");
                        reply = "{\"code\":\"0\",\"data\":" + (items == null ? reply
                                : items.length() > 0 ? items.getJSONObject(0).toString() : "null") + "}";
                    }
                    Class<T> cls = callback.parserResultBean();
                    // With no bean named by the callback, data stays null even on success.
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
        // Needs a signed-in user, as URLEncoder.encode throws on a null id. Code "0" is set
        // whether or not an account exists, so a missing account shows only as empty fields.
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
            // Looks up the existing account first: no id means a POST creating one, otherwise a
            // PUT to that id, so repeated binds keep updating one record.
            AccountInfoMeta old = getAccountInfo();
            // bankName is stored both at the top level and inside bank, next to the bank's id.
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
            // Only the account field is written, as empty text; the reply goes to the callback
            // through request.
            request("PUT", "accounts/" + URLEncoder.encode(accountId, "UTF-8"), "{\"account\":\"\"}",
                    VoActionResult.class, callback);
        } catch (IOException e) {
            LogUtils.e("ZhiyueModel", e);
        }
    }

    /** The banks a card may be bound at; runs off the UI thread. */
    public List<BankInfoMeta> getBanks() throws IOException {
        return list("banks?limit=100", BankInfoMeta.class);
    }

    /** The signed-in member's balance and withdrawal minimum, handed to the callback on the UI thread. */
    public void getWithdrawQuota(final com.okhttplib.a.e<AccountWithdrawQuotaMeta> callback) {
        new Thread() {
            @Override
            public void run() {
                AccountWithdrawQuotaMeta meta = null;
                try {
                    // The quota wraps the account record with code "0"; a failed read sends a
                    // failed response instead.
                    meta = new AccountWithdrawQuotaMeta("0", getAccountInfo());
                } catch (IOException e) {
                    LogUtils.e("ZhiyueModel", e);
                }
                respond(callback, new com.okhttplib.a_2(meta != null, null, null, meta));
            }
        }.start();
    }

    /** Whether code is the sign-in code last sent to phone. */
    public boolean checkVerifyCode(String phone, String code) {
        return com.dormevio.zhiyue.android.sms.SmsGateway.check(phone, code);
    }

    /** Records the member's withdrawal of amount yuan for the server to pay out; runs off the UI thread. */
    public void applyWithdraw(String amount) throws IOException {
        try {
            // amount is stored as the given string, not parsed or checked.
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
        // Type "all" leaves the type filter out; at most 20 articles are read.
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
                    JSONArray items = loadMyRedPackets();
                    // Arrays of 3 let types 1 and 2 index directly; other types are skipped.
                    // Packets type 1 balance 50, type 1 balance 0 and type 2 balance 10 give
                    // follow 1 live of 2 and like 1 live of 1.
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
                respond(callback, new com.okhttplib.a_2(data != null, null, null, data));
            }
        }.start();
    }

    /** The signed-in member's red packets (the server's redPackets). */
    public JSONArray loadMyRedPackets() throws Exception {
        // At most 1000 packets are read; needs a signed-in user for the encoded id.
        return new JSONObject(get("redPackets?limit=1000&userId="
                + URLEncoder.encode(getUserId(), "UTF-8"))).getJSONArray("items");
    }

    /**
     * Makes a red packet of the kind (1 follow, 2 like), amounts in cents, its balance the whole
     * amount; a like packet is for the article.
     */
    public void redPacketAdd(android.app.Activity activity, int type, int amount, int dayAmount, int personalAmount,
            String message, String articleId, com.okhttplib.a.e<VoActionResult> callback) {
        try {
            // balance starts at the full amount; articleId is dropped from the body by put when
            // null.
            JSONObject body = new JSONObject().put("userId", getUserId()).put("type", type).put("amount", amount)
                    .put("dayAmount", dayAmount).put("personalAmount", personalAmount).put("balance", amount)
                    .put("message", message).put("articleId", articleId);
            request("POST", "redPackets", body.toString(), VoActionResult.class, callback);
        } catch (Exception e) {
            LogUtils.e("ZhiyueModel", e);
        }
    }

    /**
     * A page (from next) of the receivers of the red packet (the server's redPacketReceivers) with
     * the packet's total, balance and number of receivers; code 1 and the reason when the packet is
     * not found. The callback gets it on the UI thread.
     */
    public void getRedPacketReceivers(final String redPacketId, final String next,
            final com.okhttplib.a.e<com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiveMeta> callback) {
        respondBuilt(com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiveMeta.class, callback, () -> {
            String id = URLEncoder.encode(redPacketId, "UTF-8");
            JSONObject reply = new JSONObject();
            JSONObject packet;
            try {
                packet = new JSONObject(get("redPackets/" + id));
            } catch (IOException e) {
                // Only a 404 from the packet read means not found; other failures propagate and
                // respondBuilt turns them into a failed response. String.valueOf guards a null
                // message.
                if (!String.valueOf(e.getMessage()).startsWith("HTTP 404")) {
                    throw e;
                }
                packet = null;
            }
            if (packet == null) {
                reply.put("code", 1).put("message", "红包不存在");
            } else {
                // The receivers page is requested only when the packet exists.
                JSONObject page = new JSONObject(get("redPacketReceivers?limit=20&offset="
                        + URLEncoder.encode(next, "UTF-8") + "&redPacketId=" + id));
                // receiverNumber is the receivers list's total, not the length of this page.
                JSONObject redPacket = new JSONObject().put("redPacketId", redPacketId)
                        .put("totalAmount", packet.optInt("amount")).put("balance", packet.optInt("balance"))
                        .put("receiverNumber", page.optInt("total"));
                reply.put("code", 0).put("data", new JSONObject().put("next", page.optString("next", "-1"))
                        .put("items", page.getJSONArray("items"))
                        .put("info", new JSONObject().put("redPacket", redPacket)));
            }
            return reply.toString();
        });
    }

    /**
     * A page (from next) of the member's trades (the server's trades) of a trade type ("0" or blank:
     * all), newest first, with the income and pay of all those trades and the trade types
     * (tradeTypes). The callback gets it on the UI thread.
     */
    public void getTradeDetail(final String tradeType, final String next,
            final com.okhttplib.a.e<com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailMeta> callback) {
        respondBuilt(com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailMeta.class, callback, () -> {
            // The query without paging is used twice: once for the page shown, once for up to 1000
            // trades to total.
            String query = "trades?_sort=tradeDate&_desc=1&userId=" + URLEncoder.encode(getUserId(), "UTF-8");
            if (tradeType != null && !tradeType.isEmpty() && !"0".equals(tradeType)) {
                query += "&tradeType=" + URLEncoder.encode(tradeType, "UTF-8");
            }
            JSONObject page = new JSONObject(get(query + "&limit=20&offset=" + URLEncoder.encode(next, "UTF-8")));
            JSONArray all = new JSONObject(get(query + "&limit=1000")).getJSONArray("items");
            java.math.BigDecimal income = java.math.BigDecimal.ZERO;
            java.math.BigDecimal pay = java.math.BigDecimal.ZERO;
            for (int i = 0; i < all.length(); i++) {
                // BigDecimal built from the amount text avoids float rounding; negative amounts
                // count as pay by their absolute value, the rest as income. Amounts "10.50",
                // "-3.20" and "0" give income 10.50 and pay 3.20.
                java.math.BigDecimal amount = new java.math.BigDecimal(all.getJSONObject(i).getString("amount"));
                if (amount.signum() < 0) {
                    pay = pay.add(amount.negate());
                } else {
                    income = income.add(amount);
                }
            }
            JSONObject types = new JSONObject();
            JSONArray typeItems = new JSONObject(get("tradeTypes?limit=100")).getJSONArray("items");
            for (int i = 0; i < typeItems.length(); i++) {
                // Trade types become one JSON object mapping id to name.
                types.put(typeItems.getJSONObject(i).getString("id"), typeItems.getJSONObject(i).getString("name"));
            }
            return new JSONObject().put("tradeDetail", page.getJSONArray("items")).put("income", income.toPlainString())
                    .put("pay", pay.toPlainString()).put("tradeType", types)
                    .put("next", page.optString("next", "-1")).toString();
        });
    }

    /** The member's promotion balance record ("coin", the server's promotionBalances); the callback gets its body. */
    public void getPromotionBalance(com.okhttplib.a.e<com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta> callback) {
        try {
            request("GET", "promotionBalances/" + URLEncoder.encode(getUserId(), "UTF-8"), null,
                    com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta.class, callback);
        } catch (IOException e) {
            // The encoding exception is rethrown unchecked since this method declares no checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A page (from next) of the days the member's promotion earned on (promotionDays), newest first,
     * with the day details' link of the member's balance record. The callback gets it on the UI thread.
     */
    public void getPromotionDays(final String next,
            final com.okhttplib.a.e<com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta> callback) {
        respondBuilt(com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta.class, callback, () -> {
            String userId = URLEncoder.encode(getUserId(), "UTF-8");
            JSONObject page = new JSONObject(get("promotionDays?limit=20&_sort=day&_desc=1&userId=" + userId
                    + "&offset=" + URLEncoder.encode(next, "UTF-8")));
            JSONArray days = new JSONArray();
            for (int i = 0; i < page.getJSONArray("items").length(); i++) {
                // Each day is read as a long; a missing or non-numeric day fails the whole reply.
                days.put(page.getJSONArray("items").getJSONObject(i).getLong("day"));
            }
            // prefixUrl comes from the dailyUrl of the member's balance record, one more request.
            return new JSONObject().put("days", days).put("next", page.optString("next", "-1"))
                    .put("prefixUrl", new JSONObject(get("promotionBalances/" + userId)).optString("dailyUrl"))
                    .toString();
        });
    }

    /** The app's promotion release pages, by name (promotionReleases); the callback gets the body. */
    public void getPromotionRelease(com.okhttplib.a.e<com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta> callback) {
        try {
            request("GET", "promotionReleases/" + URLEncoder.encode(appId, "UTF-8"), null,
                    com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta.class, callback);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A member's talent page: its share and rules (the server's talentHomes) and, for each ranking
     * the member is on (talentRanks), the ranking's name (talentRankInfos), their place and score.
     * The callback gets it on the UI thread.
     */
    public void talentHomePage(android.app.Activity activity, final String userId,
            com.okhttplib.a.e<com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeData> callback) {
        respondBuilt(com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeData.class, callback, () -> {
            String u = URLEncoder.encode(userId, "UTF-8");
            JSONArray ranks = new JSONObject(get("talentRanks?limit=100&_sort=type&userId=" + u)).getJSONArray("items");
            JSONArray talents = new JSONArray();
            for (int i = 0; i < ranks.length(); i++) {
                JSONObject rank = ranks.getJSONObject(i);
                String type = rank.getString("type");
                // One talentRankInfos request per ranking the member is on; position and score go
                // through String.valueOf, so a missing value becomes "null".
                talents.put(new JSONObject().put("type", type)
                        .put("name", new JSONObject(get("talentRankInfos/" + URLEncoder.encode(type, "UTF-8"))).optString("name"))
                        .put("position", String.valueOf(rank.opt("wPosition"))).put("score", String.valueOf(rank.opt("score"))));
            }
            // talents is added to the member's talentHomes record, replacing any talents field it
            // had.
            return new JSONObject(get("talentHomes/" + u)).put("talents", talents).toString();
        });
    }

    /**
     * A page (from page, pageSize long) of the talent ranking of type (the server's talentRanks, by
     * place) with the ranking's header (talentRankInfos), the member userId's own entry and whether
     * the signed-in member liked each one (talentAgrees). The callback gets it on the UI thread.
     */
    public void talentRank(android.app.Activity activity, final String type, final String lastWeek, final String page,
            final String pageSize, final String userId,
            final com.okhttplib.a.e<com.dormevio.zhiyue.android.model.meta.user.master.MasterRankDataShare> callback) {
        respondBuilt(com.dormevio.zhiyue.android.model.meta.user.master.MasterRankDataShare.class, callback, () -> {
            String t = URLEncoder.encode(type, "UTF-8");
            JSONObject info = new JSONObject(get("talentRankInfos/" + t));
            // page and pageSize are passed through as offset and limit.
            JSONObject rankPage = new JSONObject(get("talentRanks?_sort=wPosition&type=" + t + "&limit="
                    + URLEncoder.encode(pageSize, "UTF-8") + "&offset=" + URLEncoder.encode(page, "UTF-8")));
            java.util.Set<String> liked = new java.util.HashSet<>();
            // Up to 1000 likes by the signed-in member on this ranking are read once; each listed
            // entry and the member's own entry are then marked "1" or "0" by userId.
            JSONArray agrees = new JSONObject(get("talentAgrees?limit=1000&type=" + t + "&fromUserId="
                    + URLEncoder.encode(String.valueOf(getUserId()), "UTF-8"))).getJSONArray("items");
            for (int i = 0; i < agrees.length(); i++) {
                liked.add(agrees.getJSONObject(i).optString("userId"));
            }
            JSONArray list = rankPage.getJSONArray("items");
            for (int i = 0; i < list.length(); i++) {
                list.getJSONObject(i).put("agreed", liked.contains(list.getJSONObject(i).optString("userId")) ? "1" : "0");
            }
            JSONArray own = new JSONObject(get("talentRanks?type=" + t + "&userId=" + URLEncoder.encode(userId, "UTF-8")))
                    .getJSONArray("items");
            // A member not on the ranking gets a placeholder entry: place "-", score "0", no
            // likes.
            JSONObject self = own.length() > 0 ? own.getJSONObject(0)
                    : new JSONObject().put("userId", userId).put("wPosition", "-").put("score", "0").put("agreedCnt", "0");
            self.put("agreed", liked.contains(userId) ? "1" : "0");
            // lastWeekTalentCount is the ranking's total count; next is the cursor of the rank
            // page.
            JSONObject rankData = new JSONObject().put("talentIcon", info.optString("talentIcon"))
                    .put("desc", info.optString("desc")).put("lastWeekTalentCount", rankPage.optInt("total"))
                    .put("self", self).put("list", list).put("next", rankPage.optString("next", "-1"));
            return new JSONObject().put("data", rankData).put("share", info.optJSONObject("share")).toString();
        });
    }

    /**
     * Likes the member userId on the talent ranking of type, or takes the signed-in member's like
     * back when there is one; their like count on the ranking follows. The callback gets result 0.
     */
    public void talentAgree(android.app.Activity activity, final String userId, final String agreeSource, final String type,
            final com.okhttplib.a.e<VoActionResult> callback) {
        respondBuilt(VoActionResult.class, callback, () -> {
            String t = URLEncoder.encode(type, "UTF-8");
            String u = URLEncoder.encode(userId, "UTF-8");
            // Toggles: an existing like is deleted (change -1), otherwise one is made (change +1);
            // the member's ranking entry then has agreedCnt moved by change. A member not on the
            // ranking gets the like record but no count change.
            JSONArray mine = new JSONObject(get("talentAgrees?type=" + t + "&userId=" + u + "&fromUserId="
                    + URLEncoder.encode(getUserId(), "UTF-8"))).getJSONArray("items");
            int change;
            if (mine.length() > 0) {
                send("DELETE", "talentAgrees/" + URLEncoder.encode(mine.getJSONObject(0).getString("id"), "UTF-8"), null);
                change = -1;
            } else {
                send("POST", "talentAgrees", new JSONObject().put("type", type).put("userId", userId)
                        .put("fromUserId", getUserId()).put("source", agreeSource).toString());
                change = 1;
            }
            JSONArray ranks = new JSONObject(get("talentRanks?type=" + t + "&userId=" + u)).getJSONArray("items");
            if (ranks.length() > 0) {
                JSONObject rank = ranks.getJSONObject(0);
                send("PUT", "talentRanks/" + URLEncoder.encode(rank.getString("id"), "UTF-8"),
                        new JSONObject().put("agreedCnt", rank.optInt("agreedCnt") + change).toString());
            }
            return new JSONObject().put("result", 0).toString();
        });
    }

    /**
     * Builds a reply body off the UI thread (body), parses it to the type and hands both to the
     * callback on the UI thread; a failure hands on an unsuccessful response.
     */
    private <T> void respondBuilt(final Class<T> type, final com.okhttplib.a.e<T> callback,
            final java.util.concurrent.Callable<String> body) {
        new Thread() {
            @Override
            public void run() {
                Object data = null;
                String content = null;
                try {
                    // content is the body built by the lambda; a failure in it or in parsing is
                    // logged and leaves data null.
                    content = body.call();
                    data = JsonUtils.fromJson(content, type);
                } catch (Exception e) {
                    LogUtils.e("ZhiyueModel", e);
                }
                // Success means data was parsed; content is handed on even when parsing failed.
                respond(callback, new com.okhttplib.a_2(data != null, content, null, data));
            }
        }.start();
    }

    private <T> void respond(final com.okhttplib.a.e<T> callback, final com.okhttplib.a_2 response) {
        // Posted to the main looper so callbacks can touch views; an IOException from the callback
        // is logged, other exceptions are not caught here.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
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
            // The PUT's reply becomes the in-memory user; settings are not touched, and the change
            // flag rises only if the reply carries a different id.
            userManager.setUser(JsonUtils.fromJson(reply, User.class));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * A page of a topic clip's topics in the sort ("hot": the hot ones), from the offset; runs off
     * the UI thread.
     */
    public com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans subjectList(String sort,
            int offset, int size, String clipId) throws org.apache.http.HttpException,
            com.dormevio.zhiyue.android.api.client.exception.DataParseException {
        String body;
        try {
            // A null clipId leaves the clip filter out; any sort other than "hot" lists all
            // topics.
            body = get("topics?offset=" + offset + "&limit=" + size + ("hot".equals(sort) ? "&hot=true" : "")
                    + (clipId != null ? "&clipId=" + URLEncoder.encode(clipId, "UTF-8") : ""));
        } catch (IOException e) {
            throw new org.apache.http.HttpException(e.getMessage(), e);
        }
        try {
            JSONObject json = new JSONObject(body);
            return new com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans(
                    JsonUtils.parseList(json.getJSONArray("items").toString(), TopicListBean.class),
                    json.optString("next", "-1"));
        } catch (Exception e) {
            throw new com.dormevio.zhiyue.android.api.client.exception.DataParseException(e.getMessage(), e);
        }
    }

    /** The voice cache's file of a voice (it is there once downloaded). */
    public java.io.File getAudioFile(String audioId) {
        // Makes the audio directory under the app cache on every call; the file name is audioId
        // plus .amr whether or not the file exists yet.
        java.io.File dir = new java.io.File(com.dormevio.zhiyue.android.ZhiyueApplication.getInstance().getCacheDir(), "audio");
        dir.mkdirs();
        return new java.io.File(dir, audioId + ".amr");
    }

    /** Downloads the voice (the server's "audios" record, its data in base64) into the voice cache. Runs off the UI thread. */
    public java.io.File downloadAudio(String audioId) throws IOException {
        try {
            // The data field is base64; Files.write replaces any earlier file of the same id.
            byte[] data = android.util.Base64.decode(new JSONObject(get("audios/" + URLEncoder.encode(audioId, "UTF-8")))
                    .getString("data"), android.util.Base64.DEFAULT);
            java.io.File file = getAudioFile(audioId);
            java.nio.file.Files.write(file.toPath(), data);
            return file;
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /** Uploads the image file at the path; returns the stored image's id. Runs off the UI thread. */
    public String uploadImage(String path) throws IOException {
        // The whole file is read into memory and sent as one base64 string without line breaks
        // (NO_WRAP) inside the JSON body.
        byte[] data = java.nio.file.Files.readAllBytes(new java.io.File(path).toPath());
        try {
            JSONObject image = new JSONObject().put("appId", appId).put("name", new java.io.File(path).getName())
                    .put("data", android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP));
            return new JSONObject(send("POST", "images", image.toString())).getString("id");
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Posts an article by the signed-in user to the clip (or, with clip "0", to the target clip):
     * its text with image tags, images, title, note, place, tag, entry, issue, extra info and
     * link. The post is stored with its author as creater and its own id as itemId, as an article
     * is read. Answers code 0 with the post made. Runs off the UI thread.
     */
    public com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage postArticle(String text, String imageId,
            String clipId, String title, String note, String loc, String targetId, int type, String tagId, String entry,
            String issueId, String extraInfo, String linkUrl) throws org.apache.http.HttpException,
            com.dormevio.zhiyue.android.api.client.error.ApiException {
        try {
            // The author comes from settings, set both as userId and creater; clip "0" or null
            // sends the post to targetId.
            JSONObject post = new JSONObject().put("appId", appId).put("userId", settings.getUserId())
                    .put("creater", settings.getUserId())
                    .put("clipId", "0".equals(clipId) || clipId == null ? targetId : clipId).put("targetId", targetId)
                    .put("title", title).put("text", text).put("imageId", imageId).put("note", note).put("loc", loc)
                    .put("type", type).put("tagId", tagId).put("entry", entry).put("issueId", issueId)
                    .put("extraInfo", extraInfo).put("linkUrl", linkUrl).put("time", System.currentTimeMillis());
            // POST returns the server id, then a PUT stores it as itemId; articleMessage reads the
            // PUT's reply.
            String id = new JSONObject(send("POST", "articles", post.toString())).getString("id");
            return articleMessage(send("PUT", "articles/" + URLEncoder.encode(id, "UTF-8"),
                    new JSONObject().put("itemId", id).toString()));
        } catch (IOException e) {
            throw new org.apache.http.HttpException(e.getMessage(), e);
        } catch (org.json.JSONException e) {
            throw new com.dormevio.zhiyue.android.api.client.error.ApiException(e.getMessage(), e);
        }
    }

    /** Changes a posted article's title and text (and images, place, link when given). */
    public com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage updateArticle(String itemId, String title,
            String text, String imageId, String loc, String linkUrl) throws org.apache.http.HttpException,
            com.dormevio.zhiyue.android.api.client.error.ApiException {
        try {
            JSONObject post = new JSONObject().put("title", title).put("text", text);
            // Only the optional fields that are not null go into the body.
            if (imageId != null) {
                post.put("imageId", imageId);
            }
            if (loc != null) {
                post.put("loc", loc);
            }
            if (linkUrl != null) {
                post.put("linkUrl", linkUrl);
            }
            return articleMessage(send("PUT", "articles/" + URLEncoder.encode(itemId, "UTF-8"), post.toString()));
        } catch (IOException e) {
            throw new org.apache.http.HttpException(e.getMessage(), e);
        } catch (org.json.JSONException e) {
            throw new com.dormevio.zhiyue.android.api.client.error.ApiException(e.getMessage(), e);
        }
    }

    /**
     * Posts an article with its link: clip "0" posts to the target clip; tagInfoId is kept with
     * it and type 1 marks a draft. Runs off the UI thread.
     */
    public com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage postArticleWithLink(String text, String imageId,
            String clipId, String title, String note, String loc, String targetId, String tagInfoId, int type,
            String tagId, String entry, String issueId, String linkUrl) throws org.apache.http.HttpException,
            com.dormevio.zhiyue.android.api.error.ApiErrors.DataParserException {
        try {
            // tagInfoId goes in the extraInfo position of postArticle; ApiException is rethrown as
            // DataParserException, HttpException passes through.
            return postArticle(text, imageId, clipId, title, note, loc, targetId, type, tagId, entry, issueId, tagInfoId,
                    linkUrl);
        } catch (com.dormevio.zhiyue.android.api.client.error.ApiException e) {
            throw new com.dormevio.zhiyue.android.api.error.ApiErrors.DataParserException(e.getMessage(), e);
        }
    }

    /** Changes a posted article's title, text, link and contact (none when the name is null). */
    public com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage updateArticle(String itemId, String title,
            String text, String linkUrl, String contactName, String contactAddr, String contactPhone)
            throws org.apache.http.HttpException, com.dormevio.zhiyue.android.api.error.ApiErrors.DataParserException {
        try {
            JSONObject post = new JSONObject().put("title", title).put("text", text).put("linkUrl", linkUrl);
            // contact is sent only with a name; a null address or phone inside it is left out by
            // put.
            if (contactName != null) {
                post.put("contact", new JSONObject().put("name", contactName).put("address", contactAddr)
                        .put("phone", contactPhone));
            }
            return articleMessage(send("PUT", "articles/" + URLEncoder.encode(itemId, "UTF-8"), post.toString()));
        } catch (IOException e) {
            throw new org.apache.http.HttpException(e.getMessage(), e);
        } catch (org.json.JSONException e) {
            throw new com.dormevio.zhiyue.android.api.error.ApiErrors.DataParserException(e.getMessage(), e);
        }
    }

    private com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage articleMessage(String body)
            throws org.json.JSONException {
        JSONObject article = new JSONObject(body);
        // articleId and itemId both take the stored id; cuttURL joins the server URL and the
        // article path just as send does, so it names the article record.
        JSONObject data = new JSONObject().put("articleId", article.getString("id")).put("itemId", article.getString("id"))
                .put("title", article.optString("title")).put("imageId", article.optString("imageId"))
                .put("cuttURL", settings.getServerUrl() + "articles/" + article.getString("id"));
        return new com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage(0, "",
                new com.google.gson.Gson().fromJson(data.toString(),
                        com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage.Data.class));
    }

    /** The signed-in member's contact, or null when they have none; runs off the UI thread. */
    public com.dormevio.zhiyue.android.model.meta.user.Contact loadContact() throws IOException {
        // Only the first contact of the member is read.
        List<com.dormevio.zhiyue.android.model.meta.user.Contact> found = list("contacts?limit=1&userId="
                + URLEncoder.encode(String.valueOf(settings.getUserId()), "UTF-8"),
                com.dormevio.zhiyue.android.model.meta.user.Contact.class);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Saves the member's contact in place of the one before; returns it as stored. */
    public com.dormevio.zhiyue.android.model.meta.user.Contact saveContact(
            com.dormevio.zhiyue.android.model.meta.user.Contact contact) throws IOException {
        // Reads the current contact first: none means a POST, otherwise a PUT to its id, so saving
        // again updates one record.
        com.dormevio.zhiyue.android.model.meta.user.Contact old = loadContact();
        JSONObject body;
        try {
            body = new JSONObject().put("userId", settings.getUserId()).put("name", contact.getName())
                    .put("address", contact.getAddress()).put("phone", contact.getPhone());
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        String saved = old == null ? send("POST", "contacts", body.toString())
                : send("PUT", "contacts/" + URLEncoder.encode(old.getId(), "UTF-8"), body.toString());
        return new com.google.gson.Gson().fromJson(saved, com.dormevio.zhiyue.android.model.meta.user.Contact.class);
    }

    /** Writes the signed-in member's settings (name to value) to their record; runs off the UI thread. */
    public void updateUserSettings(java.util.Map<String, String> values) throws IOException {
        // Each map entry becomes one field of the PUT body.
        send("PUT", "users/" + URLEncoder.encode(String.valueOf(settings.getUserId()), "UTF-8"),
                new JSONObject(values).toString());
    }

    /** Records that the member shared the article to the target; runs off the UI thread. */
    public com.dormevio.zhiyue.android.api.model.meta.ActionMessage recordShare(String articleId, String target,
            String targetId, int type) throws IOException {
        try {
            send("POST", "shares", new JSONObject().put("appId", appId).put("userId", settings.getUserId())
                    .put("articleId", articleId).put("target", target).put("targetId", targetId).put("type", type)
                    .toString());
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        // The reply is not read; a network failure has already been thrown by send.
        return new com.dormevio.zhiyue.android.api.model.meta.ActionMessage(0, "");
    }

    /**
     * Parses a link into its page's title, picture and kind (the server's stored parse of the
     * address); the callback gets the answer on the main thread, failed when there is none.
     */
    public void parseLink(final String url, final com.okhttplib.a.e<com.dormevio.zhiyue.android.model.meta.draft.ItemLink> callback) {
        new Thread() {
            @Override
            public void run() {
                com.okhttplib.a_2 response;
                try {
                    // Only a link already stored under links is found; page rewraps JSON errors as
                    // IOException, so every failure gives the same failed response.
                    List<com.dormevio.zhiyue.android.model.meta.draft.ItemLink> found = list("links?limit=1&linkUrl="
                            + URLEncoder.encode(url, "UTF-8"), com.dormevio.zhiyue.android.model.meta.draft.ItemLink.class);
                    response = found.isEmpty() ? new com.okhttplib.a_2(false, null, "链接解析失败", null)
                            : new com.okhttplib.a_2(true, null, null, found.get(0));
                } catch (IOException e) {
                    response = new com.okhttplib.a_2(false, null, "链接解析失败", null);
                }
                respond(callback, response);
            }
        }.start();
    }

    /** Posts an article to the clip, with no issue, extra info or link. */
    public com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage postArticle(String text, String imageId,
            String clipId, String title, String note, String loc, String targetId, int type, String tagId, String entry)
            throws org.apache.http.HttpException, com.dormevio.zhiyue.android.api.client.error.ApiException {
        // Passes null for issue, extra info and link, which put leaves out of the body.
        return postArticle(text, imageId, clipId, title, note, loc, targetId, type, tagId, entry, null, null, null);
    }

    /** Confirms a contribution: it goes to the clip with the title, text (image tags included), note and tag. */
    public com.dormevio.zhiyue.android.api.model.meta.ActionMessage confirmContrib(String contribId, String clipId,
            String title, String text, String note, String tagId) throws org.apache.http.HttpException,
            com.dormevio.zhiyue.android.api.client.error.ApiException {
        try {
            // confirmed true is written together with the edited fields in one PUT.
            send("PUT", "contribs/" + URLEncoder.encode(contribId, "UTF-8"), new JSONObject().put("clipId", clipId)
                    .put("title", title).put("text", text).put("note", note).put("tagId", tagId).put("confirmed", true)
                    .toString());
            return new com.dormevio.zhiyue.android.api.model.meta.ActionMessage(0, "");
        } catch (IOException e) {
            throw new org.apache.http.HttpException(e.getMessage(), e);
        } catch (org.json.JSONException e) {
            throw new com.dormevio.zhiyue.android.api.client.error.ApiException(e.getMessage(), e);
        }
    }

    /** A page of a server list: its items and the next offset ("-1" at the end). */
    public static class Page<T> {
        /**
         * Items of one page, each parsed on its own.
         */
        public final List<T> items;
        /**
         * The server's next cursor, or "-1" when the reply had none.
         */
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
            // A missing next becomes "-1", so every caller sees one end marker.
            return new Page<>(list, page.optString("next", "-1"));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * A page of an article's comments, after the comment with id "after" (null: from the first);
     * runs off the UI thread.
     */
    public Page<ArticleComment> loadComments(String articleId, String after, int limit) throws IOException {
        String path = "comments?limit=" + limit + "&articleId=" + URLEncoder.encode(articleId, "UTF-8");
        // A null after reads from the first comment.
        if (after != null) {
            path += "&after=" + URLEncoder.encode(after, "UTF-8");
        }
        return page(path, ArticleComment.class);
    }

    /**
     * A conversation: the top comment of the comment commentId (itself, or the comment it answers)
     * and the replies to that top comment; runs off the UI thread.
     */
    public List<ArticleComment> loadCommentTalk(String commentId) throws IOException {
        ArticleComment comment = getComment(commentId);
        String parentId = comment.getParentCommentId();
        // A parent id that is null, empty or "0", the value commentArticle stores for top
        // comments, marks a top comment; otherwise the parent is fetched.
        ArticleComment top = parentId == null || parentId.isEmpty() || "0".equals(parentId) ? comment : getComment(parentId);
        List<ArticleComment> talk = new ArrayList<>();
        talk.add(top);
        // Replies are read one level deep, at most 100; replies filed under a reply are not
        // listed.
        talk.addAll(list("comments?limit=100&parentCommentId=" + URLEncoder.encode(top.getId(), "UTF-8"), ArticleComment.class));
        return talk;
    }

    private ArticleComment getComment(String commentId) throws IOException {
        try {
            return JsonUtils.fromJson(get("comments/" + URLEncoder.encode(commentId, "UTF-8")), ArticleComment.class);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Likes a comment, or takes the like back when isCancel is 1; runs off the UI thread. */
    public LikeCommentMeta likeComment(String commentId, int isCancel) throws IOException {
        String path = "comments/" + URLEncoder.encode(commentId, "UTF-8");
        try {
            JSONObject comment = new JSONObject(get(path));
            // Read then write of the likes count, floored at 0 so a cancel at 0 stays 0; liked is
            // written as 0 or 1 on the comment.
            int likes = comment.optInt("likes") + (isCancel == 1 ? -1 : 1);
            send("PUT", path, new JSONObject().put("likes", Math.max(0, likes)).put("liked", isCancel == 1 ? 0 : 1).toString());
            // The signed-in user's agree record follows the like, for loadAgreeUserNames.
            recordAgree(commentId, isCancel != 1);
            return new LikeCommentMeta(0, null);
        } catch (JSONException e) {
            throw new IOException(e);
        } catch (IOException e) {
            // A 404 from any of the requests gives code 1 with a reason instead of an exception.
            if (isNotFound(e)) {
                return new LikeCommentMeta(1, "评论不存在");
            }
            throw e;
        }
    }

    /** The names of the users who liked the article or comment targetId; runs off the UI thread. */
    public List<String> loadAgreeUserNames(String targetId) throws IOException {
        List<String> names = new ArrayList<>();
        try {
            JSONArray agrees = new JSONObject(get("agrees?limit=100&targetId=" + URLEncoder.encode(targetId, "UTF-8")))
                    .getJSONArray("items");
            for (int i = 0; i < agrees.length(); i++) {
                // The name copied into each agree record when it was made is what is listed.
                names.add(agrees.getJSONObject(i).optString("name"));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return names;
    }

    /** Records (or takes back) the signed-in user's like of targetId, for its agree-users list. */
    private void recordAgree(String targetId, boolean agree) throws IOException, JSONException {
        User user = getUser();
        // With no user object nothing is recorded.
        if (user == null) {
            return;
        }
        String path = "agrees?targetId=" + URLEncoder.encode(targetId, "UTF-8") + "&userId=" + URLEncoder.encode(user.getId(), "UTF-8");
        JSONArray mine = new JSONObject(get(path)).getJSONArray("items");
        // Adds only when none exists and removes only the first record, so a repeated like makes
        // no second record.
        if (agree && mine.length() == 0) {
            send("POST", "agrees", new JSONObject().put("targetId", targetId).put("userId", user.getId())
                    .put("name", user.getName()).toString());
        } else if (!agree && mine.length() > 0) {
            send("DELETE", "agrees/" + URLEncoder.encode(mine.getJSONObject(0).getString("id"), "UTF-8"), null);
        }
    }

    /** Deletes a comment; runs off the UI thread. */
    public ActionMessage deleteComment(String commentId) throws IOException {
        try {
            send("DELETE", "comments/" + URLEncoder.encode(commentId, "UTF-8"), null);
            return new ActionMessage(0, null);
        } catch (IOException e) {
            if (isNotFound(e)) {
                return new ActionMessage(1, "评论不存在");
            }
            throw e;
        }
    }

    private static boolean isNotFound(IOException e) {
        // Matches the message send builds, which starts with "HTTP " and the status code.
        return e.getMessage() != null && e.getMessage().startsWith("HTTP 404");
    }

    /** The shop and order caches. */
    public OrderManagers getOrderManagers() {
        return orderManagers;
    }

    /**
     * Sends a request to the app's server and returns its reply body, for the model layer's
     * helpers (OrderApi, CouponModifier...); runs off the UI thread.
     */
    public String request(String method, String path, String body) throws IOException {
        return send(method, path, body);
    }

    /** One page of a server list; runs off the UI thread. */
    public <T> Page<T> loadPage(String path, Class<T> cls) throws IOException {
        return page(path, cls);
    }

    /** A clip's tag groups, each with its child tags; runs off the UI thread. */
    public List<ClipTagFilterMeta> getClipTags(String clipId) throws IOException {
        return list("clipTags?limit=50&clipId=" + URLEncoder.encode(clipId, "UTF-8"), ClipTagFilterMeta.class);
    }

    /** The app's settings for grab applications (its grabSettings record, as data); runs off the UI thread. */
    public GrabSettingsMeta getGrabSettings() throws IOException {
        try {
            // Wrapped under data before parsing into GrabSettingsMeta.
            return JsonUtils.fromJson(new JSONObject().put("data", new JSONObject(get("grabSettings/"
                    + URLEncoder.encode(appId, "UTF-8")))).toString(), GrabSettingsMeta.class);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * Applies for a grab: the post (title, its prefix and content), its type and fee, and when it
     * runs. The answer is the stored application, whose fee is what its payment is for. Runs off
     * the UI thread.
     */
    public GrabApplyResultMeta applyGrab(String title, String prefix, String content, String type, String fee,
            long start, long end) throws IOException {
        try {
            // content is stored as summary and fee as payInfo.
            JSONObject body = new JSONObject().put("appId", appId).put("userId", getUserId()).put("title", title)
                    .put("prefix", prefix).put("summary", content).put("type", type).put("payInfo", fee)
                    .put("start", start).put("end", end);
            return new GrabApplyResultMeta(JsonUtils.fromJson(send("POST", "grabApplies", body.toString()),
                    GrabApplyResultMeta.GrabApplyData.class));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The id of the app's running grab, or null; runs off the UI thread. */
    public String getCurrentGrabId() throws IOException {
        try {
            JSONArray grabs = new JSONObject(get("grabs?limit=1&appId=" + URLEncoder.encode(appId, "UTF-8")))
                    .getJSONArray("items");
            // The first grab listed for the app is taken as the running one.
            return grabs.length() == 0 ? null : grabs.getJSONObject(0).getString("id");
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * A grab's winners ("win") or its takers ("do"), each marked agreed when the signed-in member
     * liked them; runs off the UI thread.
     */
    public List<GrabWinnerMeta> getGrabWinners(String grabId, String type) throws IOException {
        List<GrabWinnerMeta> winners = list("grabWinners?limit=100&grabId=" + URLEncoder.encode(grabId, "UTF-8")
                + "&type=" + URLEncoder.encode(type, "UTF-8"), GrabWinnerMeta.class);
        String userId = getUserId();
        for (GrabWinnerMeta winner : winners) {
            // One more request per winner to look for the member's like; with no signed-in member
            // every winner gets 0.
            winner.setAgreed(userId == null || grabWinnerLikes(winner.getId(), userId).length() == 0 ? 0 : 1);
        }
        return winners;
    }

    private JSONArray grabWinnerLikes(String winnerId, String userId) throws IOException {
        try {
            return new JSONObject(get("grabWinnerLikes?limit=100&winnerId=" + URLEncoder.encode(winnerId, "UTF-8")
                    + "&userId=" + URLEncoder.encode(userId, "UTF-8"))).getJSONArray("items");
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The signed-in member likes a grab winner, or takes the like back; runs off the UI thread. */
    public ActionMessage likeGrabWinner(GrabWinnerMeta winner, boolean like) throws IOException {
        try {
            String winnerId = URLEncoder.encode(winner.getId(), "UTF-8");
            // like posts a new like record; unlike deletes every like the member has on this
            // winner. The winner's agrees is then read and moved by one, floored at 0.
            JSONArray likes = grabWinnerLikes(winner.getId(), getUserId());
            if (like) {
                send("POST", "grabWinnerLikes", new JSONObject().put("winnerId", winner.getId()).put("userId", getUserId())
                        .toString());
            }
            for (int i = 0; !like && i < likes.length(); i++) {
                send("DELETE", "grabWinnerLikes/" + URLEncoder.encode(likes.getJSONObject(i).getString("id"), "UTF-8"), null);
            }
            int agrees = new JSONObject(get("grabWinners/" + winnerId)).optInt("agrees");
            send("PUT", "grabWinners/" + winnerId, new JSONObject().put("agrees", Math.max(0, agrees + (like ? 1 : -1)))
                    .toString());
            return new ActionMessage(0, null);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** A grab's floors (its winning comments), in floor order; runs off the UI thread. */
    public List<GrabWinnerFloorMeta> getGrabWinnerFloorMetaList(String grabId) throws IOException {
        return list("grabFloors?limit=100&grabId=" + URLEncoder.encode(grabId, "UTF-8"), GrabWinnerFloorMeta.class);
    }

    /** How the app is shared (its QR code and share list); null when the server has none. */
    public com.dormevio.zhiyue.android.api.model.meta.AppShareInfo loadAppShareInfo() throws IOException {
        List<com.dormevio.zhiyue.android.api.model.meta.AppShareInfo> infos = list("appShares?limit=1&appId="
                + URLEncoder.encode(appId, "UTF-8"), com.dormevio.zhiyue.android.api.model.meta.AppShareInfo.class);
        return infos.isEmpty() ? null : infos.get(0);
    }

    private String get(String path) throws IOException {
        return send("GET", path, null);
    }

    private String send(String method, String path, String body) throws IOException {
        // The server URL is prefixed as is, so paths carry no leading slash.
        HttpURLConnection conn = (HttpURLConnection) new URL(settings.getServerUrl() + path).openConnection();
        try {
            // Ten-second connect and read timeouts.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(method);
            // Only requests with a body get output and a JSON content type; GET and bodiless
            // DELETE send none.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            // Any status outside 2xx throws "HTTP <code> for <path>", the text isNotFound and
            // getRedPacketReceivers match on.
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + path);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            // In finally, so the connection is released on success and on failure.
            conn.disconnect();
        }
    }

    /** The server's record of the article with this id, as JSON; runs off the UI thread. */
    public String loadArticleJson(String articleId) throws IOException {
        return get("articles/" + URLEncoder.encode(articleId, "UTF-8"));
    }

    /** The article with this id, with its body and counters; runs off the UI thread. */
    public Article loadArticle(String articleId) throws IOException {
        try {
            return JsonUtils.fromJson(get("articles/" + URLEncoder.encode(articleId, "UTF-8")), Article.class);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * Records the user's like (or, with like false, its withdrawal) of the article and counts it
     * in the article's agrees; returns the server's like record. Runs off the UI thread.
     */
    public LikeResult likeArticle(String articleId, boolean like) throws IOException {
        try {
            String path = "articles/" + URLEncoder.encode(articleId, "UTF-8");
            // Stores the like, then moves the article's stat.agrees by one, floored at 0; a
            // missing stat starts from 0, so agrees 3 with like false writes 2.
            LikeResult result = JsonUtils.fromJson(send("POST", "likes", new JSONObject().put("articleId", articleId)
                    .put("userId", settings.getUserId()).put("agreed", like).toString()), LikeResult.class);
            JSONObject stat = new JSONObject(get(path)).optJSONObject("stat");
            if (stat == null) {
                stat = new JSONObject();
            }
            stat.put("agrees", Math.max(0, stat.optInt("agrees") + (like ? 1 : -1)));
            // The whole stat object is written back under stat.
            send("PUT", path, new JSONObject().put("stat", stat).toString());
            return result;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * Posts the signed-in user's comment on the article (or shop item) articleId, a reply when
     * commentId is a comment's id, with the uploaded images' ids (comma separated); the answer's
     * extra holds the stored comment. Runs off the UI thread.
     */
    public ActionMessage commentArticle(String articleId, String itemId, String commentId, String text,
                                        boolean anonymous, String imageIds, int commentType) throws IOException {
        try {
            JSONObject author = new JSONObject().put("userId", settings.getUserId());
            User me = getUser();
            if (me != null) {
                author.put("name", me.getName()).put("avatar", me.getAvatar());
            }
            JSONArray images = new JSONArray();
            // The comma list is split and trimmed and blanks dropped: " 4, ,7" gives ["4","7"],
            // and null gives an empty array.
            for (String id : (imageIds == null ? "" : imageIds).split(",")) {
                if (!id.trim().isEmpty()) {
                    images.put(id.trim());
                }
            }
            // parentCommentId "0" marks a top comment, which loadCommentTalk relies on; likes and
            // liked start at 0.
            String stored = send("POST", "comments", new JSONObject().put("articleId", articleId)
                    .put("itemId", itemId).put("parentCommentId", commentId == null || commentId.isEmpty() ? "0" : commentId)
                    .put("text", text).put("images", images).put("commentType", commentType)
                    .put("userId", settings.getUserId()).put("user", author).put("likes", 0).put("liked", 0)
                    .put("createTime", System.currentTimeMillis()).toString());
            return new ActionMessage(0, "评论成功", stored);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Takes part in the article's floor grab as the signed-in user; the answer's extra holds the stored entry. Runs off the UI thread. */
    public ActionMessage commentGrab(String articleId) throws IOException {
        try {
            String stored = send("POST", "grabComments", new JSONObject().put("articleId", articleId)
                    .put("userId", settings.getUserId()).put("createTime", System.currentTimeMillis()).toString());
            return new ActionMessage(0, "评论成功", stored);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Posts the signed-in user's comment on the article; the stored comment. Runs off the UI thread. */
    public ArticleComment postComment(String articleId, String itemId, String clipId, String text) throws IOException {
        try {
            return JsonUtils.fromJson(send("POST", "comments", new JSONObject().put("articleId", articleId)
                    .put("itemId", itemId).put("clipId", clipId).put("text", text)
                    .put("userId", settings.getUserId()).put("createTime", System.currentTimeMillis()).toString()),
                    ArticleComment.class);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Whether the signed-in user starred the article; runs off the UI thread. */
    public boolean isArticleStarred(String articleId) throws IOException {
        return !list("stars?limit=1&articleId=" + URLEncoder.encode(articleId, "UTF-8") + "&userId="
                + URLEncoder.encode(String.valueOf(settings.getUserId()), "UTF-8"), Object.class).isEmpty();
    }

    /** Stars the article for the signed-in user, or with star false takes the star back; runs off the UI thread. */
    public void starArticle(String articleId, boolean star) throws IOException {
        try {
            // The star id is articleId_userId, so starring twice hits the same id and unstarring
            // deletes it without a lookup.
            String starId = articleId + "_" + settings.getUserId();
            if (star) {
                send("POST", "stars", new JSONObject().put("id", starId).put("articleId", articleId)
                        .put("userId", settings.getUserId()).toString());
            } else {
                send("DELETE", "stars/" + URLEncoder.encode(starId, "UTF-8"), null);
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Sets a moderation mark of the article ("top", "featured" or "hot": 1 on, 0 off); runs off the UI thread. */
    public void markArticle(String articleId, String mark, int value) throws IOException {
        try {
            // mark is used as the field name as given.
            send("PUT", "articles/" + URLEncoder.encode(articleId, "UTF-8"), new JSONObject().put(mark, value).toString());
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /** Deletes the article; the server's answer as an action message. Runs off the UI thread. */
    public ActionMessage deleteArticle(String articleId) throws IOException {
        try {
            return JsonUtils.fromJson(send("DELETE", "articles/" + URLEncoder.encode(articleId, "UTF-8"), null),
                    ActionMessage.class);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Blocks the member for the signed-in user; the server's answer. Runs off the UI thread. */
    public ActionMessage blockUser(String userId) throws IOException {
        try {
            return JsonUtils.fromJson(send("POST", "blocks", new JSONObject().put("userId", settings.getUserId())
                    .put("blockedId", userId).toString()), ActionMessage.class);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The admin pages of the signed-in user, or null when they manage nothing; runs off the UI thread. */
    public UserMeAdminUrls loadAdminUrls() throws IOException {
        String userId = settings.getUserId();
        if (userId == null) {
            return null;
        }
        List<UserMeAdminUrls> urls = list("adminUrls?limit=1&userId=" + URLEncoder.encode(userId, "UTF-8"),
                UserMeAdminUrls.class);
        return urls.isEmpty() ? null : urls.get(0);
    }

    /**
     * The terms of a ding for a member or, with member false, for points: the app's rules
     * (memberDingRules/scoreDingRules), their message and their help page's url under data.
     */
    public void requestDing(final boolean member, com.okhttplib.a.e<VoDingActionResult> callback) {
        respondBuilt(VoDingActionResult.class, callback, () -> {
            // appId is appended unencoded; message and url come from the rules record.
            JSONObject rules = new JSONObject(get((member ? "memberDingRules/" : "scoreDingRules/") + appId));
            return new JSONObject().put("message", rules.optString("message"))
                    .put("data", new JSONObject().put("url", rules.optString("url"))).toString();
        });
    }

    /** Dings the article to the top of its clip, or with undo takes the ding back. */
    public void dingArticle(String articleId, String clipId, boolean member, boolean undo,
            com.okhttplib.a.e<VoDingActionResult> callback) {
        try {
            request("POST", "dings", new JSONObject().put("articleId", articleId).put("clipId", clipId)
                    .put("userId", settings.getUserId()).put("member", member).put("undo", undo).toString(),
                    VoDingActionResult.class, callback);
        } catch (Exception e) {
            LogUtils.e("ZhiyueModel", e);
        }
    }

    /**
     * The red packets hidden in the article: the stored packets made for it (redPackets by articleId),
     * each titled by its message, amounts in cents and the total also in yuan; result 0.
     */
    public void loadRedPackets(final String articleId, com.okhttplib.a.e<RedPacketActionMessage> callback) {
        respondBuilt(RedPacketActionMessage.class, callback, () -> {
            JSONArray packets = new JSONObject(get("redPackets?limit=1000&articleId="
                    + URLEncoder.encode(articleId, "UTF-8"))).getJSONArray("items");
            JSONArray data = new JSONArray();
            for (int i = 0; i < packets.length(); i++) {
                JSONObject packet = packets.getJSONObject(i);
                // BigDecimal.valueOf(cents, 2) moves the point two places: an amount of 1250 gives
                // "12.50".
                data.put(new JSONObject().put("id", packet.getString("id")).put("redPacketId", packet.getString("id"))
                        .put("title", packet.optString("message")).put("totalAmount", packet.optInt("amount"))
                        .put("balance", packet.optInt("balance"))
                        .put("amount", java.math.BigDecimal.valueOf(packet.optInt("amount"), 2).toPlainString()));
            }
            return new JSONObject().put("result", 0).put("data", data).toString();
        });
    }

    /** The app's id, under which its records are stored on the server. */
    public String getAppId() {
        return appId;
    }

    /**
     * Held in memory only, per item id; nothing here sends it to the server.
     */
    private final java.util.Map<String, com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta> orderDeliveries =
            new java.util.HashMap<>();

    /** Keeps an item's delivery settings as last saved. */
    public void updateOrderDelivery(com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta delivery, String itemId) {
        orderDeliveries.put(itemId, delivery);
    }

    /** An item's delivery settings as last saved here, or null. */
    public com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta getOrderDelivery(String itemId) {
        return orderDeliveries.get(itemId);
    }
}
