/*
 * Binds a grid of share channels to an adapter that draws each one as a text label with its icon
 * above. A tap sends the content as plain text through a chooser limited to that channel's
 * package. It then tells the event listener and finally the completion callback. The constructor
 * also stores the application, from, shareType and extra, which nothing here reads.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.community.CommunityItem;

import java.util.List;

/**
 * Fills the share sheet's grid with the channels; a tapped channel sends the content to its app
 * (Android's send intent, to the channel's package) and the share is complete.
 */
public class ShareGridHelper {

    /** Told which channel the item was shared to. */
    public interface ShareEventListener {
        void onShared(ShareChannel channel, CommunityItem item);
    }

    /** Told when a share is done, so its sheet closes. */
    public interface ShareCompleteCallback {
        void onComplete();
    }

    /** What is shared: title, summary, type, link, pictures and the source named with it. */
    public static class ShareContent {
        final String title;
        final String summary;
        final int type;
        final String url;
        final List imageUrls;
        final String source;

        public ShareContent(String title, String summary, int type, String url, List imageUrls, String source) {
            this.title = title;
            this.summary = summary;
            this.type = type;
            this.url = url;
            this.imageUrls = imageUrls;
            this.source = source;
        }

        /** The text sent: title, summary and link, each when present. */
        public String toText() {
            StringBuilder text = new StringBuilder();
            // Only title, summary and url are sent. The type, image urls and source do not appear
            // in the text.
            for (String part : new String[] {title, summary, url}) {
                if (StringUtils.isNotBlank(part)) {
                    // A newline goes only between parts that are present. Title "A", a blank
                    // summary and url "u" give "A\nu".
                    text.append(text.length() > 0 ? "\n" : "").append(part);
                }
            }
            return text.toString();
        }
    }

    final Context context;
    final ZhiyueApplication application;
    final CommunityItem item;
    final int from;
    final ShareEventListener listener;
    final ShareContent content;
    final int shareType;
    final String extra;

    public ShareGridHelper(Context context, ZhiyueApplication application, CommunityItem item, int from,
            ShareEventListener listener, ShareContent content, int shareType, String extra) {
        this.context = context;
        this.application = application;
        this.item = item;
        this.from = from;
        this.listener = listener;
        this.content = content;
        this.shareType = shareType;
        this.extra = extra;
    }

    public void bindShareGrid(GridView grid, final List<ShareChannel> channels, final ShareCompleteCallback callback) {
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list counts as empty, so the grid shows nothing instead of failing.
                return channels == null ? 0 : channels.size();
            }

            @Override
            public Object getItem(int position) {
                return channels.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled TextView when the grid offers one, otherwise makes a new
                // one.
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                ShareChannel channel = channels.get(position);
                view.setGravity(Gravity.CENTER);
                view.setText(channel.getName());
                // Puts the channel's icon above the text. Zero for the other sides means no
                // drawable there.
                view.setCompoundDrawablesWithIntrinsicBounds(0, channel.getIcon(), 0, 0);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // share runs before the callback, so the sheet closes only after the chooser has been
            // started.
            share(channels.get(position));
            callback.onComplete();
        });
    }

    void share(ShareChannel channel) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Missing content sends empty text and no subject.
        intent.putExtra(Intent.EXTRA_TEXT, content == null ? "" : content.toText());
        if (content != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, content.title);
        }
        if (channel.getPackageName() != null) {
            // Limits the intent to the channel's app. Without a package, every app that accepts
            // plain text is offered.
            intent.setPackage(channel.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The new-task flag on the chooser intent lets a context that is not an activity, such as
        // the application, start it.
        context.startActivity(Intent.createChooser(intent, channel.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (listener != null) {
            // The listener is told as soon as the chooser starts, not when the user finishes
            // sharing.
            listener.onShared(channel, item);
        }
    }
}
