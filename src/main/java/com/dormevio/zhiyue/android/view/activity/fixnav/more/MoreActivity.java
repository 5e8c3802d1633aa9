/*
 * Builds the "more" screen as a list: entries come from the app's configured more-clips, local
 * entries are put in front of them, and an optional region row goes at the end. start() stores a
 * static NavigationHandler and launches the activity. onCreate filters the configured items,
 * prepends the local ones, builds a MoreAdapter and binds the shortcut bar to that same adapter.
 * The adapter picks a binder by item type, and each binder sets the icon, the text and a click
 * listener. Results from screens opened here come back to onActivityResult, which routes them by
 * request code to the adapter, a shortcut handler or the VIP flow.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DrawableUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ShortcutHandler;
import com.dormevio.zhiyue.android.view.activity.launcher.WebPageLauncher;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.badge.BadgeHelper;
import com.dormevio.zhiyue.android.view.controller.BadgeWatcher;
import com.dormevio.zhiyue.android.view.navigation.handler.NavigationHandler;
import com.dormevio.zhiyue.android.view.navigation.layout.NavigationLauncher;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends FrameActivity {

    /**
     * Static and set by start(), so onCreate hands the adapter whatever handler the latest
     * start() built; onCreate builds one bound to this screen if start() has never run.
     */
    private static NavigationHandler navHelper;

    /**
     * Handed to every MoreAdapter at construction and used by onActivityResult for request codes
     * 10 to 13. bindShareApp replaces only the adapter's own copy, so this static value is the one
     * those results reach.
     */
    static ShortcutHandler resultHandler;
    private ZhiyueApplication app;
    private ZhiyueModel zhiyueModel;

    private boolean initialized = false;
    /**
     * Count of local entries that addExtraItems put at the front of the list. getView shows the
     * separator on the row at this index, which is the first configured clip. For example, with
     * shops disabled the count is 2 and row 2 gets the separator.
     */
    private int headerCount = 0;

    /**
     * Rebuilds the static handler on every call, so the next screen uses the caller as its
     * navigation context. The numeric arguments are passed through unchanged.
     */
    public static void start(Activity from) {
        navHelper = new NavigationHandler(from, new NavigationLauncher(from),
                1, 4, 3, 5, 6, 7, 8, 10);
        Intent intent = new Intent(from, MoreActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If start() has never run, the handler is built with the same arguments but bound to this
        // activity.
        if (navHelper == null) {
            navHelper = new NavigationHandler(this, new NavigationLauncher(this),
                    1, 4, 3, 5, 6, 7, 8, 10);
        }

        app = ZhiyueApplication.getInstance();
        zhiyueModel = app.getZhiyueModel();
        setContentView(R.layout.layout_more);

        initHeader();

        TextView textView = (TextView) findViewById(R.id.header_title);
        textView.setText(R.string.more);

        // A null result means the model has no app clips yet. In that case no adapter is set and
        // the shortcut bar stays unbound.
        ArrayList<MetaItem> items = getMoreItems(app);
        if (items != null) {

            LayoutInflater inflater = getActivity().getLayoutInflater();
            BaseAdapter adapter;
            // In display mode 2 the configured items are filtered before the local entries are
            // added, so the type-38 local rows are never dropped. Types 16 and 5 are always
            // removed, and type 13 is also removed for a signed-in, non-anonymous user. For
            // example, types [5, 13, 0] give [13, 0] when no one is signed in and [0] when someone
            // is.
            if (app.getDisplayMode() == 2) {
                ArrayList<MetaItem> temp = new ArrayList<>();
                for (MetaItem metaItem : items) {
                    if (app.getZhiyueModel().getUser() == null || app.getZhiyueModel().getUser().isAnonymous()) {
                        if (metaItem.getType() == 16 || metaItem.getType() == 5) {
                            continue;
                        }
                    } else {
                        if (metaItem.getType() == 16 || metaItem.getType() == 13 || metaItem.getType() == 5) {
                            continue;
                        }
                    }
                    temp.add(metaItem);
                }
                // Must run before the adapter is built, because it both fills the list and sets
                // headerCount, which getView reads.
                addExtraItems(temp);
                adapter = new MoreAdapter(getActivity(), navHelper, inflater, temp, app.getZhiyueModel().getUser(), resultHandler);
            } else {
                addExtraItems(items);
                adapter = new MoreAdapter(getActivity(), navHelper, inflater, items, app.getZhiyueModel().getUser(), resultHandler);
            }
            ListView listView = (ListView) findViewById(R.id.dt);
            listView.setAdapter(adapter);
            // Both branches build a MoreAdapter, which extends MoreActions, so the cast always
            // holds.
            bindShortcuts((MoreActions) adapter);
        }
    }

    /** The shortcut bar above the list. */
    private void bindShortcuts(MoreActions host) {
        // All five shortcut buttons share the same host, so every shortcut goes through the list
        // adapter's controller.
        findViewById(R.id.more_favorites).setOnClickListener(new MoreFavoritesClickListener(host));
        findViewById(R.id.more_messages).setOnClickListener(new MoreMessagesClickListener(host));
        findViewById(R.id.more_settings).setOnClickListener(new MoreSettingsClickListener(host));
        findViewById(R.id.more_feedback).setOnClickListener(new MoreFeedbackClickListener(host));
        findViewById(R.id.more_history).setOnClickListener(new MoreHistoryClickListener(host));
    }

    /**
     * Changes the given list in place by inserting the local entries at index 0, in the order they
     * were built. headerCount is overwritten with their number.
     */
    private void addExtraItems(ArrayList<MetaItem> items) {
        List<MetaItem> tempItems = buildExtraItems();
        items.addAll(0, tempItems);
        headerCount = tempItems.size();
    }

    // Local entries shown above the configured clips, told apart by their negative item ids.
    private List<MetaItem> buildExtraItems() {
        List<MetaItem> tempItems = new ArrayList<>();
        ClipMeta clipMeta = new ClipMeta();
        clipMeta.setName("草稿箱");
        clipMeta.setItemId("-100");
        clipMeta.setType(38);
        tempItems.add(new MetaItem(clipMeta));
        ClipMeta clipMeta1 = new ClipMeta();
        clipMeta1.setName("黑名单");
        clipMeta1.setItemId("-101");
        clipMeta1.setType(38);
        tempItems.add(new MetaItem(clipMeta1));
        // Any signed-in user who has created a shop or verified a coupon gets the coupon row
        // (-103). The inner isShopEnabled check repeats the outer one, so the user test is the
        // only real condition added there.
        if ( app.getShopSettings().isShopEnabled()) {
            if (zhiyueModel.getUser() != null && app.getShopSettings().isShopEnabled()) {
                if (zhiyueModel.getUser().getShop() ==
                        User.USER_HAVE_CREATED_SHOP ||
                        zhiyueModel.getUser().getCoupon() ==
                                User.USER_HAVE_VERIFY_COUPON) {
                    ClipMeta clipMeta2 = new ClipMeta();
                    clipMeta2.setName("优惠券管理");
                    clipMeta2.setType(38);
                    clipMeta2.setItemId("-103");
                    tempItems.add(new MetaItem(clipMeta2));
                }
            }
            // When shops are enabled and no user is signed in, the open-a-shop label is used.
            ClipMeta clipMeta2 = new ClipMeta();
            // The name is set after the entry is added to the list. This works because the list
            // holds the same ClipMeta object.
            clipMeta2.setItemId("-102");
            clipMeta2.setType(38);
            tempItems.add(new MetaItem(clipMeta2));
            // This is the same shop test that MoreItemClickListener uses for -102, so a user with
            // shop value 0, or no user, sees the open-shop label and is sent to open a shop.
            if (zhiyueModel.getUser() == null || zhiyueModel.getUser().getShop() == 0) {
                clipMeta2.setName("开店");
            } else {
                clipMeta2.setName("我的店铺");
            }
            // The received-orders row (-104) is added whenever shops are enabled. The full order
            // is drafts, block list, optional coupon, shop, then orders. That gives 2 entries with
            // shops off, 4 with shops on, or 5 when the coupon row applies.
            ClipMeta clipMeta3 = new ClipMeta();
            clipMeta3.setItemId("-104");
            clipMeta3.setType(38);
            clipMeta3.setName("收到的订单");
            tempItems.add(new MetaItem(clipMeta3));
        }
        return tempItems;
    }

    /**
     * Wraps each configured more-clip in a MetaItem, keeping the configured order. It returns null
     * only when there are no app clips. The initial capacity of 3 is only a sizing hint.
     */
    private ArrayList<MetaItem> getMoreItems(ZhiyueApplication app) {
        ClipMetaList appClips = app.getZhiyueModel().getAppClips();
        if (appClips == null) {
            return null;
        }

        boolean allowAnon = app.isAnonymousAllowed();

        ArrayList<MetaItem> resutl = new ArrayList<MetaItem>(3);
        for (ClipMeta clipMeta : appClips.getMoreClip()) {
            MetaItem metaItem = new MetaItem(clipMeta);
            // Type 15 entries are dropped when the app does not allow anonymous use. All other
            // types pass through.
            if (metaItem.getType() == 15 && !allowAnon) {
                continue;
            }
            resutl.add(metaItem);
        }
        return resutl;
    }

    /** The "more" list's host, with the handler its clip rows open through. */
    public abstract static class MoreActions extends MoreController.Host {
        /**
         * The same controller that was passed to the superclass, also kept under this name.
         */
        final MoreController actionHandler;

        MoreActions(Activity activity, User user, MoreController actions) {
            super(activity, user, actions);
            this.actionHandler = actions;
        }
    }

    /**
     * An inner class, so it reads the activity's headerCount and reaches the activity through
     * moreActivity. Row positions run through items in order, and when hasRegion is set the region
     * row is one extra position after the last item.
     */
    public class MoreAdapter extends MoreActions {

        final Activity context;
        final NavigationHandler navigator;
        final LayoutInflater inflater;
        ArrayList<MetaItem> items;
        /**
         * Starts as the activity's static handler. bindShareApp replaces it with a new handler.
         */
        ShortcutHandler resultHandler;
        boolean hasRegion;
        /**
         * Built once in the constructor and returned as-is for the region row, so it is never
         * recycled.
         */
        View regionView;
        /**
         * Set when display mode is 2. Most binders then use the *_more icons instead of the
         * nav_fix_* ones.
         */
        private boolean compactMode = false;
        // Enclosing activity, used by the item click listeners.
        final MoreActivity moreActivity = MoreActivity.this;
        // Keeps the drafts row's badge in step with the drafts saved and removed.
        BadgeWatcher draftWatcher;

        public MoreAdapter(Activity context, NavigationHandler navigator, LayoutInflater inflater, ArrayList<MetaItem> items, User user,
                           ShortcutHandler resultHandler) {
            // A new MoreController is built from the same context, navigator and result handler,
            // and passed up as the host's actions.
            super(context, user, new MoreController(context, navigator, resultHandler));
            this.context = context;
            this.navigator = navigator;
            this.inflater = inflater;
            this.items = items;
            this.user = user;
            this.resultHandler = resultHandler;

            ZhiyueApplication app = (ZhiyueApplication) context.getApplication();

            // A region row appears only when the main mode is 3 or the app is a portal. A user's
            // stored region wins. Without one, a portal app gets a placeholder region named with
            // the undefined string. In main mode 3 outside a portal, a user with no region gets no
            // row.
            if (app.getAppProfile().getMainMode() != 3 && !app.getPortalSettings().isPortal()) {
                hasRegion = false;

            } else {
                if (user != null && user.getRegion() != null) {
                    hasRegion = true;
                    region = user.getRegion();
                    // Must come after region is assigned, because createRegionView reads
                    // region.getName().
                    regionView = createRegionView();
                } else if(app.getPortalSettings().isPortal()){
                    hasRegion = true;
                    region = new PortalRegion(app.getAppId(),context.getString(R.string.undefined));
                    regionView = createRegionView();
                } else {
                    hasRegion = false;
                }
            }

            if (app.getDisplayMode() == 2) {
                this.compactMode = true;
            }
        }

        @Override
        public int getCount() {
            // Adds one position for the region row at the end.
            return hasRegion ? items.size() + 1 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // The region row's position (items.size()) has no backing item, so it maps to null.
            return position >= items.size() ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The region row is the position just past the last item, and it returns the same
            // prebuilt view every time.
            if (position == items.size() && hasRegion) {
                return regionView;
            }

            // The region view carries no ItemHolder tag, so if it is offered as convertView a
            // fresh item row is inflated instead of reusing it.
            View view = getOrCreateItemView(convertView);
            ItemHolder holder = (ItemHolder) view.getTag();
            // The separator marks the first configured clip, just after the local entries. A
            // recycled view gets it cleared again in the else branch.
            if (headerCount == position) {
                view.findViewById(R.id.cuttor).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.cuttor).setVisibility(View.GONE);
            }

            MetaItem item = items.get(position);
            bindItem(item, holder);
            BadgeHelper.showClipBadge(context, (ViewGroup) view, item.getMeta());
            return view;
        }

        /**
         * Type 38, used for the local entries, is handled before the switch. Types not listed in
         * the switch also fall to bindDefault. In display mode 2, rows of type 5 or 16 are hidden
         * by setting their root to GONE rather than being bound.
         */
        public void bindItem(MetaItem item, ItemHolder holder) {
            if (item.getType() == 38) {
                bindDefault(item, holder);
                return;

            }
            switch (item.getType()) {
                case 0:
                case 37:
                    bindClip(item, holder);
                    break;

                case 4:
                    bindCommunity(item, holder);
                    break;

                case 1:
                    bindPlugin(item, holder);
                    break;

                case 3:
                    bindLike(item, holder);
                    break;

                case 19:
                    bindNearby(item, holder);
                    break;

                case 21:
                case 23:
                    bindStreet(item, holder);
                    break;

                case 25:
                    bindTextOnly(item, holder);
                    break;

                case 6:
                    bindChatting(item, holder);
                    break;

                case 5:
                    if(((ZhiyueApplication) context.getApplication()).getDisplayMode()==2){
                        holder.root.setVisibility(View.GONE);
                    }else {
                        bindSearch(item, holder);
                    }
                    break;

                case 10:
                    bindContribute(item, holder);
                    break;

                case 12:
                    bindArticle(item, holder);
                    break;

                case 13:
                    bindSetting(item, holder);
                    break;

                case 15:
                    bindPublish(item, holder);
                    break;

                case 11:
                    bindPrivate(item, holder);
                    break;

                case 14:
                    bindVip(item, holder);
                    break;

                case 26:
                    bindExternalLink(item, holder);
                    break;

                case 16:
                    if(((ZhiyueApplication) context.getApplication()).getDisplayMode()==2) {
                        holder.root.setVisibility(View.GONE);
                    }else {
                        bindQrScan(item, holder);
                    }
                    break;

                case 20:
                    bindShareApp(item, holder);
                    break;

                case 17:
                    bindOrder(item, holder);
                    break;

                default:
                    bindDefault(item, holder);
                    break;

            }
        }

        /**
         * The item id is stored as the row's tag. MoreItemClickListener reads that tag to choose
         * where to go, so the ids here must match the ones built in buildExtraItems.
         */
        private void bindDefault(MetaItem item, ItemHolder holder) {

            holder.text.setText(item.getMeta().getName());
            ClipMeta meta = item.getMeta();
            holder.root.setTag(meta.getItemId());
            // Any earlier watcher is unregistered before a new one is made, so rebinding the
            // drafts row leaves only one watcher attached to a badge.
            if ("-100".equals(meta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_draft_icon);
                if (draftWatcher != null) {
                    draftWatcher.unregister();
                }
                draftWatcher = BadgeHelper.watchDraftBadge(getActivity(), (Button) holder.root.findViewById(R.id.cue_number));
            } else if ("-101".equals(meta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_black_person_icon);
            } else if ("-103".equals(meta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_coupon_icon);
            } else if ("-102".equals(meta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_myshop_icon);
            } else if ("-104".equals(meta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_my_shop_order_icon);
                // The orders row's badge count is filled in through BadgeHelper on each bind.
                BadgeHelper.showOrderBadge(getActivity(), (Button) holder.root.findViewById(R.id.cue_number));
            }

            if (meta != null) {
                holder.root.setOnClickListener(new MoreItemClickListener(this));
            }
        }

        /**
         * Like most binders below, this chooses a compact or a standard drawable, passes it
         * through resolveIcon, sets the meta name as the label and attaches a type-specific
         * listener that holds this adapter.
         */
        private void bindQrScan(MetaItem item, ItemHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.qrscan_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_qrappscan_cancel));
            }
            holder.text.setText(item.getMeta().getName());
            holder.root.setOnClickListener(new MoreMetaEntryClickListener(this, item));
        }

        private void bindPrivate(MetaItem item, ItemHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.privated_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_privated_cancel));
            }
            holder.text.setText(item.getMeta().getName());
            holder.root.setOnClickListener(new MetaSelectClickListener(this, item));
        }

        private void bindClip(MetaItem item, ItemHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.clip_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_plugin_cancel));
            }
            holder.text.setText(item.getMeta().getName());
            holder.root.setOnClickListener(new MetaApplyClickListener(this, item));
        }

        /**
         * Both branches set the same street_more drawable, so compact mode does not change this
         * row's icon.
         */
        private void bindStreet(MetaItem item, ItemHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.street_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.street_more));
            }
            holder.text.setText(item.getMeta().getName());
            holder.root.setOnClickListener(new MetaConfirmClickListener(this, item));
        }

        /**
         * Sets only the label and the listener, with no icon call.
         */
        private void bindTextOnly(MetaItem item, ItemHolder holder) {
            holder.text.setText(item.getMeta().getName());
            holder.root.setOnClickListener(new MetaSubmitClickListener(this, item));
        }

        private void bindPlugin(MetaItem item, ItemHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.plugin_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_plugin_cancel));
            }
            holder.text.setText(item.getMeta().getName());
            holder.root.setOnClickListener(new TemplateItemClickListener(this, item));
        }

        private void bindLike(MetaItem item, ItemHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.like_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_like_cancel));
            }
            ClipMeta clipMeta = item.getMeta();
            holder.text.setText(clipMeta.getName());
            holder.root.setOnClickListener(new ClipOpenClickListener(this, clipMeta));
        }

        private void bindCommunity(MetaItem item, ItemHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.community_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_community_cancel));
            }
            ClipMeta clipMeta = item.getMeta();
            holder.text.setText(clipMeta.getName());
            holder.root.setOnClickListener(new ClipRemoveClickListener(this, clipMeta));
        }

        private void bindSearch(MetaItem item, ItemHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.search_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_search_cancel));
            }
            holder.text.setText(item.getMeta().getName());
            holder.root.setOnClickListener(new SearchClickListener(this));
        }

        private void bindChatting(MetaItem item, ItemHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.chatting_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_chatting_cancel));
            }
            holder.text.setText(item.getMeta().getName());
            holder.root.setOnClickListener(new MoreClearClickListener(this));
        }

        /**
         * The order row uses order_more in every mode.
         */
        private void bindOrder(MetaItem item, ItemHolder holder) {
            holder.img.setImageResource(resolveIcon(R.drawable.order_more));
            holder.text.setText(item.getMeta().getName());
            holder.root.setOnClickListener(new OrderClickListener(this));
        }

        private void bindNearby(MetaItem item, ItemHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.sp_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.find_near));
            }
            holder.text.setText(item.getMeta().getName());
            holder.root.setOnClickListener(new NearbyClickListener(this, item));
        }

        private void bindContribute(MetaItem item, ItemHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.tougao_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_tougao_cancel));
            }
            holder.text.setText(item.getMeta().getName());
            holder.root.setOnClickListener(new ContributeClickListener(this));
        }

        /**
         * Article, settings, share-app and external-link rows use one icon regardless of compact
         * mode.
         */
        private void bindArticle(MetaItem item, ItemHolder holder) {
            holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_article_cancel));
            ClipMeta clipMeta = item.getMeta();
            holder.text.setText(clipMeta.getName());
            holder.root.setOnClickListener(new MoreClipBindClickListener(this, clipMeta));
        }

        private void bindVip(MetaItem item, ItemHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.vip_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_vip_cancel));
            }
            holder.text.setText(item.getMeta().getName());
            holder.root.setOnClickListener(new LoginCheckClickListener(this));
        }

        private void bindSetting(MetaItem item, ItemHolder holder) {
            holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_setting_cancel));
            holder.text.setText(item.getMeta().getName());
            holder.root.setOnClickListener(new SettingClickListener(this));
        }

        private void bindPublish(MetaItem item, ItemHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.publish_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_publish_cancel));
            }
            holder.text.setText(item.getMeta().getName());
            holder.root.setOnClickListener(new PublishClickListener(this));
        }

        private void bindShareApp(MetaItem item, ItemHolder holder) {
            holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_shareapp_cancel));
            holder.text.setText(item.getMeta().getName());
            // A new ShortcutHandler is created on every bind of this row. Its codes 11, 12 and 13
            // are the request codes that MoreActivity.onActivityResult hands to a resultHandler.
            resultHandler = new ShortcutHandler(context, 11, 12, 13);
            holder.root.setOnClickListener(new MoreBindClickListener(this));
        }

        private void bindExternalLink(MetaItem item, ItemHolder holder) {
            holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_shareapp_cancel));
            holder.text.setText(item.getMeta().getName());
            holder.root.setOnClickListener(new OpenUrlClickListener(this, item));
        }

        /**
         * Caches a row's image and label views. It is stored as the row's tag, and
         * getOrCreateItemView checks for it to decide whether a view can be reused.
         */
        class ItemHolder {
            final View root;
            final ImageView img;
            final TextView text;

            ItemHolder(View view) {
                this.root = view;
                this.img = (ImageView) view.findViewById(R.id.img);
                this.text = (TextView) view.findViewById(R.id.desc);
            }
        }

        /**
         * Returns the resource id that DrawableUtils resolves for this context from the given
         * drawable.
         */
        private int resolveIcon(int resId) {
            return DrawableUtils.resolveDrawable(context, resId);
        }

        /**
         * Reuses the given view only when its tag is an ItemHolder. Otherwise it inflates a new
         * row with no parent and attaches a fresh holder.
         */
        private View getOrCreateItemView(View view) {
            if (view == null || view.getTag() == null || !(view.getTag() instanceof ItemHolder)) {
                view = inflater.inflate(R.layout.nav_fix_more_item, null);
                ItemHolder holder = new ItemHolder(view);
                view.setTag(holder);
            }
            return view;
        }

        /**
         * Shows the current region's name. A click opens region selection through
         * RegionSelectClickListener, whose result comes back with request code 9.
         */
        private View createRegionView() {
            View view = inflater.inflate(R.layout.region_show, null);
            TextView textView = (TextView) view.findViewById(R.id.text_region);
            textView.setText(region.getName());

            view.setOnClickListener(new RegionSelectClickListener(this));
            return view;
        }

        /**
         * Handles only an OK result with data for request 9. It updates the region label, and only
         * when a user exists does it store the region on that user and save it. Without a user,
         * only the visible text changes.
         */
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 9 && resultCode == Activity.RESULT_OK && data != null) {
                PortalRegion portalRegion = PortalRegionListActivity.getPortalRegion(data);
                if (portalRegion != null) {
                    TextView textView = (TextView) regionView.findViewById(R.id.text_region);
                    textView.setText(portalRegion.getName());

                    ZhiyueApplication app = (ZhiyueApplication) context.getApplication();
                    if (app.getZhiyueModel().getUser() != null) {
                        app.getZhiyueModel().getUser().setRegion(portalRegion);
                        app.saveUser();
                    }
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Routes by request code. 8 with result 1 opens an empty order editor. 9 goes to the list's
     * MoreAdapter. 10 to 13 go to the static resultHandler. 201 and 200, when OK, lead to the VIP
     * page. Any other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 8 && resultCode == 1) {
            OrderDetailEditActivity.start(getActivity(), null, 0);
        } else if (requestCode == 9) {
            ListView listView = (ListView) findViewById(R.id.dt);
            ListAdapter adapter = listView.getAdapter();
            if (adapter != null && adapter instanceof MoreAdapter) {
                ((MoreAdapter) adapter).onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode != 11 && requestCode != 12 &&
                requestCode != 13) {
            if (requestCode == 10) {
                resultHandler.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
                User user = ZhiyueApplication.getInstance().getZhiyueModel().getUser();
                if (user != null) {
                    if (TextUtils.isEmpty(user.getPhone())) {
                        // Uses request code 200, so after the phone is bound the result returns to
                        // the branch below and the VIP page opens.
                        VipBindPhoneActivity.start(this, 200,
                                "", "bind");
                    } else {
                        WebPageLauncher.open(this, "", navHelper.getVipUrl());
                    }
                }
            } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
                WebPageLauncher.open(this, "", navHelper.getVipUrl());

            }
        } else {
            resultHandler.onActivityResult(requestCode, resultCode, data);
        }
    }
}
