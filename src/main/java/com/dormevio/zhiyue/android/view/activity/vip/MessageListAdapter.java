/*
 * Adapts a list of messages to rows of one shared layout, with a holder class per message type
 * that decides which parts of the row react to taps. getItemViewType maps a message's type string
 * to its index in TYPES. createHolder turns that index into a holder when a row is first inflated,
 * and getView keeps the holder as the row's tag and rebinds it on reuse. Every holder fills the
 * same sender, text, reference and time views in bind, then its own bindActions attaches
 * listeners, which are separate classes given the holder and the message. The host sets the reply,
 * comment-close and item callbacks on the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.media.MediaHelper;
import com.dormevio.zhiyue.android.view.activity.article.comment.ArticleAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The rows of one message list. A message's type picks its row: "1" article notice, "2" a
 * comment to answer, "3" contribution or article, "4" article reference, "5" statistic, "6" and
 * "7" an order (the shop's and the buyer's), "8" a product order, "9" a coupon, "10" a member's
 * message (red packet), "11" a topic, "12" friends' updates, "13" a user's activity, "14" a profile,
 * any other a recommendation with a private-chat button.
 */
public class MessageListAdapter extends BaseAdapter {

    /** Told before a row's own action runs. */
    public interface ItemAction {
        void notifyBeforeClick();
    }

    /** What the host does for a message's user; the rows hand it nothing here. */
    public interface UserAction {
    }

    /** Told when the reply input should close. */
    public interface CommentCloseListener {
        void onCommentClosed();
    }

    /** Starts the reply to a message's comment. */
    public interface ReplyListener {
        void onReply(String articleId, String commentId, String itemId, String userName);
    }

    /**
     * Index i of this array is the view type for the message type TYPES[i]. For example, "10" is
     * index 9 and gets UserMessageHolder, and anything not listed gets TYPES.length.
     */
    static final String[] TYPES = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14"};
    static final Pattern URL = Pattern.compile("https?://[^\\s]+");

    final LoadMoreListView pullToRefreshView;
    /**
     * Replaced whole by setList. getCount reads it directly, so it must not be null.
     */
    List<Message> list;
    final Activity activity;
    final ImageLoader imageLoader;
    final ZhiyueApplication zhiyueApplication;
    final ArticleAdapter articleAdapter;
    final MediaHelper mediaHelper;
    final ItemAction listener;
    final UserAction userAction;
    final ArticleOpener articleOpener;
    final List<Message> selectedItems = new ArrayList<Message>();
    final MessageReplyTarget commentInfo = new MessageReplyTarget();
    ReplyListener replyListener;
    CommentCloseListener commentCloseListener;
    /**
     * The last action dialog built and shown by handleItemClick.
     */
    AlertDialog operationDialog;

    public MessageListAdapter(LoadMoreListView pullToRefreshView, List<Message> list, Activity activity,
                              ImageLoader imageLoader, ZhiyueApplication zhiyueApplication, ArticleAdapter articleAdapter,
                              MediaHelper mediaHelper, ItemAction itemAction, UserAction userAction) {
        this.pullToRefreshView = pullToRefreshView;
        this.list = list;
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.zhiyueApplication = zhiyueApplication;
        this.articleAdapter = articleAdapter;
        this.mediaHelper = mediaHelper;
        this.listener = itemAction;
        this.userAction = userAction;
        this.articleOpener = new ArticleOpener(activity);
    }

    public List<Message> getList() {
        return list;
    }

    public void setList(List<Message> list) {
        // The given list is kept as it is, not copied, and the rows redraw at once.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    public void setCommentCloseListener(CommentCloseListener commentCloseListener) {
        this.commentCloseListener = commentCloseListener;
    }

    /** Loads the list again, as pulling it down does. */
    void reload(boolean refresh) {
        pullToRefreshView.setRefreshing(refresh);
    }

    /** Opens a contribution, as the article it became. */
    void openContrib(Activity activity, ArticleBvo contrib, int blockComment) {
        // Opens by the contribution's id, through a new opener made for the given activity rather
        // than this adapter's own.
        new ArticleOpener(activity).openArticle(contrib.getId(), false, 1);
    }

    /** Offers the actions on a comment message: reply, open what it is about, cancel. */
    void handleItemClick(Message message, int position) {
        // The reply input is closed first, so the dialog never opens over an active reply bar.
        if (commentCloseListener != null) {
            commentCloseListener.onCommentClosed();
        }
        // The choices come from the message_item_actions array. The listener gets this adapter,
        // the message and its position, to act on the pick.
        operationDialog = new AlertDialog.Builder(activity)
                .setItems(R.array.message_item_actions, new MessageItemDialogListener(this, message, position))
                .create();
        operationDialog.show();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Message getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One type per listed string plus one for everything else, 15 in all.
        return TYPES.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or unknown type falls through to the last index, since equals never matches null.
        String type = list.get(position).getType();
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                return i;
            }
        }
        return TYPES.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        if (convertView == null) {
            // All types share one layout, and a holder is made only when a row is first inflated.
            convertView = activity.getLayoutInflater().inflate(R.layout.message_item, parent, false);
            holder = createHolder(getItemViewType(position), convertView);
            convertView.setTag(holder);
        } else {
            // Reuse works only because getViewTypeCount and getItemViewType make the list hand
            // back rows of the same type, so the tagged holder has the right class.
            holder = (MessageViewHolder) convertView.getTag();
        }
        holder.bind(list.get(position), position);
        return convertView;
    }

    MessageViewHolder createHolder(int viewType, View view) {
        switch (viewType) {
            case 0: return new ArticleMessageHolder(view);
            case 1: return new UserProfileHolder(view);
            case 2: return new ContribOrArticleHolder(view);
            case 3: return new ArticleRefHolder(view);
            case 4: return new StatHolder(view);
            case 5: return new OrderHolder(view, false);
            case 6: return new OrderHolder(view, true);
            case 7: return new ProductOrderHolder(view);
            case 8: return new CouponMessageHolder(view);
            case 9: return new UserMessageHolder(view);
            case 10: return new TopicMessageHolder(view);
            case 11: return new FriendUpdateHolder(view);
            case 12: return new UserActivityHolder(view);
            case 13: return new ProfileViewHolder(view);
            // Index 14, for unlisted types, gets the base holder, whose only action is the chat
            // button.
            default: return new MessageViewHolder(view);
        }
    }

    /** A row: sender, text, what it refers to and when; a recommendation offers a private chat. */
    class MessageViewHolder {
        /**
         * Holders are inner classes, so this is the enclosing adapter, handed on to their
         * listeners.
         */
        final MessageListAdapter adapter = MessageListAdapter.this;
        final View itemView;
        final ImageView avatarView;
        final TextView nameView;
        final TextView textView;
        final TextView refView;
        final TextView timeView;
        final View chatButton;

        MessageViewHolder(View view) {
            itemView = view;
            avatarView = (ImageView) view.findViewById(R.id.message_avatar);
            nameView = (TextView) view.findViewById(R.id.message_name);
            textView = (TextView) view.findViewById(R.id.message_text);
            refView = (TextView) view.findViewById(R.id.message_ref);
            timeView = (TextView) view.findViewById(R.id.message_time);
            chatButton = view.findViewById(R.id.message_chat);
        }

        void bind(Message message, int position) {
            // Every field is set on each bind, blanks included, because a reused row would
            // otherwise keep the last message's values.
            nameView.setText(message.getUser() != null ? message.getUser().getName() : "");
            if (message.getUser() != null && StringUtils.isNotBlank(message.getUser().getAvatar())) {
                imageLoader.displayImage(message.getUser().getAvatar(), avatarView);
            } else {
                // The default picture replaces an old avatar when there is no user or the avatar
                // address is blank.
                avatarView.setImageResource(R.drawable.coupon_avatar_default);
            }
            textView.setText(message.getText());
            // A contribution takes precedence over an article. With neither, the reference line is
            // hidden.
            ArticleBvo ref = message.getContrib() != null ? message.getContrib() : message.getArticle();
            refView.setText(ref != null ? ref.getTitle() : "");
            refView.setVisibility(ref != null ? View.VISIBLE : View.GONE);
            timeView.setText(DateUtils.formatTime(message.getCreateTime()));
            // Subclasses override only this step, so the content shown is the same for every type.
            bindActions(message, position);
        }

        void bindActions(Message message, int position) {
            // The button is visible only for a message with a hot recommendation, but its listener
            // is attached to every row.
            chatButton.setVisibility(message.getHotRecommend() != null ? View.VISIBLE : View.GONE);
            chatButton.setOnClickListener(new PrivateChatClickListener(this, message, activity));
        }

        /** The message's text with each web address in it as a link. */
        void linkText(Message message, List<ClickableSpan> spans) {
            // Pairs the i-th address with the i-th span and stops at whichever runs out first, so
            // three addresses and two spans leave the third as plain text. A null text becomes
            // empty.
            SpannableString text = new SpannableString(message.getText() != null ? message.getText() : "");
            Matcher matcher = URL.matcher(text);
            int i = 0;
            while (matcher.find() && i < spans.size()) {
                text.setSpan(spans.get(i++), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(text);
            // Without this movement method the spans are drawn but do not react to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Returns all addresses in order of appearance, so a span list built from them lines up
         * with linkText's matches.
         */
        List<String> urls(Message message) {
            List<String> urls = new ArrayList<String>();
            Matcher matcher = URL.matcher(message.getText() != null ? message.getText() : "");
            while (matcher.find()) {
                urls.add(matcher.group());
            }
            return urls;
        }
    }

    class ArticleMessageHolder extends MessageViewHolder {
        ArticleMessageHolder(View view) {
            super(view);
        }

        @Override
        void bindActions(Message message, int position) {
            // Type "1": the whole row and the avatar each get a listener built from this holder
            // and the message.
            itemView.setOnClickListener(new ArticleMessageClickListener(this, message));
            avatarView.setOnClickListener(new UserMessageClickListener(this, message));
        }
    }

    /** A comment on the member's post: tapping it offers the reply. */
    class UserProfileHolder extends MessageViewHolder {
        UserProfileHolder(View view) {
            super(view);
        }

        @Override
        void bindActions(Message message, int position) {
            // Type "2": the row and the text each get a listener that also carries the position,
            // and the avatar gets a profile-entry listener.
            itemView.setOnClickListener(new MessagePositionClickListener(this, message, position));
            textView.setOnClickListener(new MessagePositionSecondaryClickListener(this, message, position));
            avatarView.setOnClickListener(new MessageUserProfileEntryClickListener(this, message));
        }
    }

    class ContribOrArticleHolder extends MessageViewHolder {
        ContribOrArticleHolder(View view) {
            super(view);
        }

        @Override
        void bindActions(Message message, int position) {
            // Type "3": only the row reacts.
            itemView.setOnClickListener(new MessageContribOrArticleClickListener(this, message));
        }
    }

    class ArticleRefHolder extends MessageViewHolder {
        ArticleRefHolder(View view) {
            super(view);
        }

        @Override
        void bindActions(Message message, int position) {
            // Type "4": the row, the reference line, the text and the avatar each get their own
            // listener.
            itemView.setOnClickListener(new MessageContribOrArticleRefClickListener(this, message));
            refView.setOnClickListener(new MessageContribOrArticleRefAltClickListener(this, message));
            textView.setOnClickListener(new MessageContribOrArticleRefThirdClickListener(this, message));
            avatarView.setOnClickListener(new MessageAnonymousUserClickListener(this, message));
        }
    }

    class StatHolder extends MessageViewHolder {
        StatHolder(View view) {
            super(view);
        }

        @Override
        void bindActions(Message message, int position) {
            // Type "5": the row and the avatar each get a listener.
            itemView.setOnClickListener(new MessageContribOrArticleStatClickListener(this, message));
            avatarView.setOnClickListener(new MessageUserProfileStatClickListener(this, message));
        }
    }

    class OrderHolder extends MessageViewHolder {
        /**
         * False for type "6" and true for type "7", as createHolder passes it; it picks which
         * order listener the row gets.
         */
        final boolean buyer;

        OrderHolder(View view, boolean buyer) {
            super(view);
            this.buyer = buyer;
        }

        @Override
        void bindActions(Message message, int position) {
            itemView.setOnClickListener(buyer ? new MessageOrderDetailWithTypeClickListener(this, message)
                    : new MessageOrderDetailClickListener(this, message));
            avatarView.setOnClickListener(new MessageUserProfileOrderClickListener(this, message));
        }
    }

    class ProductOrderHolder extends MessageViewHolder {
        ProductOrderHolder(View view) {
            super(view);
        }

        @Override
        void bindActions(Message message, int position) {
            // Type "8": the row and the avatar each get a listener.
            itemView.setOnClickListener(new MessageProductDetailClickListener(this, message));
            avatarView.setOnClickListener(new MessageUserProfileHolderClickListener(this, message));
        }
    }

    /** A coupon: the row opens its holders, the item or article line opens that, the buttons reload or close. */
    class CouponMessageHolder extends MessageViewHolder {
        CouponMessageHolder(View view) {
            super(view);
            // This is done once, at creation. A row made for a coupon stays a coupon row, so the
            // buttons never need hiding again.
            view.findViewById(R.id.message_coupon_actions).setVisibility(View.VISIBLE);
        }

        @Override
        void bindActions(Message message, int position) {
            itemView.setOnClickListener(new CouponMessageClickListener(this, message));
            avatarView.setOnClickListener(new UserProfileMessageClickListener(this, message));
            // An item id takes precedence over an article for the reference line. With neither,
            // the old listener is removed, since the row may be reused.
            if (StringUtils.isNotBlank(message.getItemId())) {
                refView.setOnClickListener(new ItemMessageClickListener(this, message));
            } else if (message.getArticle() != null) {
                refView.setOnClickListener(new ArticleMessageItemClickListener(this, message));
            } else {
                refView.setOnClickListener(null);
            }
            // Each address in the text becomes a secondary link span, in order, so linkText links
            // every one.
            List<ClickableSpan> spans = new ArrayList<ClickableSpan>();
            for (String url : urls(message)) {
                spans.add(new SecondaryLinkSpan(this, url));
            }
            linkText(message, spans);
            // Both buttons are in the coupon action area the constructor made visible.
            itemView.findViewById(R.id.message_refresh).setOnClickListener(new RefreshClickListener(this));
            itemView.findViewById(R.id.message_close).setOnClickListener(new CloseActivityClickListener(this, activity));
        }
    }

    /** A member's message, such as a red packet received: the row opens its receivers. */
    class UserMessageHolder extends MessageViewHolder {
        UserMessageHolder(View view) {
            super(view);
        }

        @Override
        void bindActions(Message message, int position) {
            // Type "10": only a message with a red packet makes the row clickable. Otherwise the
            // listener is removed and the row set not clickable; a later setOnClickListener makes
            // it clickable again.
            if (message.getRedPacket() != null) {
                itemView.setOnClickListener(new RedPacketMessageClickListener(this, message));
            } else {
                itemView.setOnClickListener(null);
                itemView.setClickable(false);
            }
            avatarView.setOnClickListener(new UserAvatarClickListener(this, message));
            List<ClickableSpan> spans = new ArrayList<ClickableSpan>();
            for (String url : urls(message)) {
                // The same linking as the coupon row, but with primary link spans.
                spans.add(new PrimaryLinkSpan(this, url));
            }
            linkText(message, spans);
        }
    }

    class TopicMessageHolder extends MessageViewHolder {
        TopicMessageHolder(View view) {
            super(view);
        }

        @Override
        void bindActions(Message message, int position) {
            // Type "11": the row gets the topic listener, which is also given the activity.
            itemView.setOnClickListener(new TopicMessageClickListener(this, message, activity));
        }
    }

    class FriendUpdateHolder extends MessageViewHolder {
        FriendUpdateHolder(View view) {
            super(view);
        }

        @Override
        void bindActions(Message message, int position) {
            // Type "12": only the row reacts.
            itemView.setOnClickListener(new MessageFriendArticleUpdateClickListener(this, message, activity));
        }
    }

    class UserActivityHolder extends MessageViewHolder {
        UserActivityHolder(View view) {
            super(view);
        }

        @Override
        void bindActions(Message message, int position) {
            // Type "13": only the avatar reacts; the row itself gets no listener.
            avatarView.setOnClickListener(new MessageUserProfileActivityClickListener(this, message, activity));
        }
    }

    class ProfileViewHolder extends MessageViewHolder {
        ProfileViewHolder(View view) {
            super(view);
        }

        @Override
        void bindActions(Message message, int position) {
            // Type "14": only the avatar reacts.
            avatarView.setOnClickListener(new ProfileClickListener(this, message));
        }
    }
}
