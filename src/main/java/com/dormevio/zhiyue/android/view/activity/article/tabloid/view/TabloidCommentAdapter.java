/*
 * Binds article comments to rows that all share one layout, then wires each row's actions. A bind
 * fills avatar, name, role or level, region, time and like state, and lays out the body by comment
 * type: text comments get an optional tappable "@name" prefix and an image link, voice comments
 * get a player. The click listeners and spans in this package read the adapter's package-level
 * fields for the activity, model and ids, and LikeCallback writes like results back into the
 * comment and likedStates before redrawing the whole list.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.platform.AndroidVersion;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.voice.VoiceHelper;
import com.dormevio.zhiyue.android.utils.voice.VoiceTimeUtils;
import com.dormevio.zhiyue.android.view.commen.ClickableMovementMethod;
import com.dormevio.zhiyue.android.view.async.ActionTask;
import com.dormevio.zhiyue.android.view.widget.VoiceView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

public class TabloidCommentAdapter extends cn.bingoogolapple.a.a.m<ArticleComment> {
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#1A3ca1fe");
    /**
     * Host screen; spans and callbacks cast it to the detail or talk activity as needed and use it
     * for resources and launches.
     */
    Activity activity;
    /**
     * Gives listeners the signed-in user's id and role title and backs their network requests.
     */
    ZhiyueModel zhiyueModel;
    /**
     * Together with articleItemId, passed into reply targets built from the action menu.
     */
    String articleId;
    String articleItemId;
    /**
     * Id of the comment to highlight; rows whose id equals it get the highlight background.
     */
    private String selectedCommentId;
    /**
     * One helper shared by every voice view bound by this adapter.
     */
    private VoiceHelper voiceHelper;
    /**
     * Last like result per comment id, written only by LikeCallback and exposed through
     * getLikedStates; binding reads the liked state from the comment itself.
     */
    private Map<String, Boolean> likedStates;


    /**
     * The selectedCommentIds argument is kept as the single highlight id.
     */
    TabloidCommentAdapter(Activity activity, RecyclerView rv, String articleId, String articleItemId, String selectedCommentIds) {
        super(rv);
        this.activity = activity;
        this.articleId = articleId;
        this.articleItemId = articleItemId;
        this.selectedCommentId = selectedCommentIds;

        voiceHelper = new VoiceHelper();
        likedStates = new HashMap<>();
        // Taken from the application instance once, so callers need not pass the model in.
        zhiyueModel = ZhiyueApplication.instance.getZhiyueModel();

    }

    @Override
    public int getItemCount() {
        // Row count is exactly the size of the base class's data list.
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, and d inflates the type directly, so every row
        // uses this layout.
        return R.layout.item_rv_article_tabloid_comment;
    }

    @Override
    protected cn.bingoogolapple.a.a.n d(ViewGroup parent, int type) {
        // Inflated with the parent for layout parameters but not attached, then wrapped in a
        // CommentViewHolder2 tied to this adapter.
        View view = LayoutInflater.from(mContext).inflate(type, parent, false);
        return new CommentViewHolder2(this, view);
    }

    @Override
    protected void a(cn.bingoogolapple.a.a.p holder, int position, ArticleComment comment) {
        // A null comment leaves the row's views as they were.
        if (comment != null) {
            CommentViewHolder2 vh = (CommentViewHolder2) holder.fk();
            // A fresh VoiceView wraps the row's voice layout on each bind.
            VoiceView vv = new VoiceView(activity, vh.voiceLayout);
            vv.init(activity);

            //加载头像
            ImageLoader.getInstance().displayImage(comment.getUserImageId(), vh.avatar);
            vh.nameText.setText(comment.getUserName());
            // A role title takes priority; with a blank role title and level 3 the label reads
            // "Lv.3".
            if (StringUtils.isNotBlank(comment.getUser().getRoleTitle()))
                vh.levelText.setText(comment.getUser().getRoleTitle());
            else
                vh.levelText.setText("Lv." + comment.getUser().getLevel());

            if (comment.getUser().isTalent()) {
                vh.talentIcon.setVisibility(View.GONE);
            } else {
                vh.talentIcon.setVisibility(View.GONE);
            }

            // Every other row gets the normal background back, which matters when a recycled row
            // was highlighted before.
            if (StringUtils.equals(comment.getId(), selectedCommentId)) {
                vh.root.setBackgroundColor(HIGHLIGHT_COLOR);
            } else {
                vh.root.setBackgroundResource(R.color.iOS7_m__district);
            }

            // The region block shows only when the user's region has a name; the address, if
            // present, is joined with a hyphen.
            if (comment.getUser().getRegion() != null && StringUtils.isNotBlank(comment.getUser().getRegion().getName())) {
                PortalRegion r = comment.getUser().getRegion();
                String addr = comment.getUser().getAddr();
                String regionStr = "" + r.getName();
                if (StringUtils.isNotBlank(addr)) {
                    regionStr += "-" + addr;
                }
                //过长时截断并加省略号
                if (regionStr.length() > 5) {
                    // Text over 5 characters keeps its first 4 plus "...": region "abc" with
                    // address "de" gives "abc-de" (6 characters), shown as "abc-...". Exactly 5
                    // characters are shown whole.
                    String subRegionStr = regionStr.substring(0, 4);
                    vh.regionText.setText(subRegionStr + "...");
                } else {
                    vh.regionText.setText(regionStr);
                }

                vh.regionLayout.setVisibility(View.VISIBLE);
            } else {
                vh.regionLayout.setVisibility(View.GONE);
            }

            // A creation time of zero or less is shown as "0" instead of a formatted time.
            vh.timeText.setText(comment.getCreateTime() > 0 ? DateUtils.formatTime(comment.getCreateTime()) : "0");

            // Selected state mirrors liked == 1, so the button redraws correctly after
            // LikeCallback changes the comment.
            if (comment.getLiked() == 1) {
                vh.likeButton.setSelected(true);
            } else {
                vh.likeButton.setSelected(false);
            }

            // Zero or fewer likes shows the "like" label instead of a number.
            if (comment.getLikes() > 0) {
                vh.likeButton.setText(comment.getLikes() + "");
            } else {
                vh.likeButton.setText("点赞");
            }
            String contentStr = comment.getText();
            String quoteUserName = "";
            // Type 0 is a text comment and type 1 a voice comment; any other type leaves the body,
            // image link and voice view untouched.
            switch (comment.getType()) {
                case 0:
                    //判断回复的人
                    if (comment.getQuote() != null && StringUtils.isNotBlank(comment.getQuote().getName())) {
                        quoteUserName = "@" + comment.getQuote().getName();
                    }
                    if (StringUtils.isNotBlank(quoteUserName)) {
                        vh.contentText.setVisibility(View.VISIBLE);
                        // The prefix sits at the start, so the ProfileClickSpan covers it and the
                        // MenuClickSpan the rest: for quote "Tom", "@Tom" spans 0 to 4 and the
                        // body spans 4 to the end.
                        String partString = quoteUserName + contentStr;
                        int startOfInsert = partString.indexOf(quoteUserName);
                        int endOfInsert = startOfInsert + quoteUserName.length();
                        SpannableString sp = new SpannableString(partString);
                        sp.setSpan(new ProfileClickSpan(this, comment), startOfInsert, endOfInsert, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sp.setSpan(new MenuClickSpan(this, comment), endOfInsert, partString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        vh.contentText.setText(sp);
                        // Without this movement method the spans would not receive taps.
                        vh.contentText.setMovementMethod(new ClickableMovementMethod());
                    } else {
                        // Without a quote the text gets no spans, so a tap on it reaches the row's
                        // CommentMenuListener.
                        if (StringUtils.isNotBlank(contentStr)) {
                            vh.contentText.setText(contentStr);
                            vh.contentText.setVisibility(View.VISIBLE);
                        } else {
                            vh.contentText.setVisibility(View.GONE);
                        }
                    }
                    vv.setVoiceMode(false);
                    if (comment.getImages() != null && comment.getImages().length > 0) {
                        String[] images = comment.getImages();
                        vh.imageCountText.setVisibility(View.VISIBLE);
                        // For 3 images the link reads "tap to view 3 images"; the listener gets
                        // the same array.
                        vh.imageCountText.setText("点击查看" + comment.getImages().length + "张图片");
                        vh.imageCountText.setOnClickListener(new ImageClickListener(this, images));
                    } else {
                        vh.imageCountText.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    // Voice comments never show the image link.
                    vh.imageCountText.setVisibility(View.GONE);
                    vv.setVoiceMode(true);
                    // Playback is bound only on SDK level 12 or higher; older systems get a notice
                    // in the content text with voice mode off.
                    if (AndroidVersion.getSdkInt() >= 12) {
                        // Binds playback for this comment id using the adapter's shared voice
                        // helper.
                        vv.bind(activity, voiceHelper, null, comment.getId(), false);
                        vv.setDuration(VoiceTimeUtils.formatSeconds(comment.getSecond()));

                        if (comment.getQuote() != null && StringUtils.isNotBlank(comment.getQuote().getName())) {
                            quoteUserName = "@" + comment.getQuote().getName();
                            vh.contentText.setVisibility(View.VISIBLE);
                            SpannableString sp = new SpannableString(quoteUserName);
                            // The QuoteClickSpan covers the whole "@name" line, which here holds
                            // no comment text.
                            sp.setSpan(new QuoteClickSpan(this, comment), 0, quoteUserName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            vh.contentText.setText(sp);
                            vh.contentText.setMovementMethod(new ClickableMovementMethod());
                        } else {
                            vh.contentText.setVisibility(View.GONE);
                        }
                    } else {
                        vh.contentText.setVisibility(View.VISIBLE);
                        vv.setVoiceMode(false);
                        vh.contentText.setText(R.string.voice_view_system_version_too_low);
                    }
                    break;
                default:
                    break;
            }

            // Both listeners are replaced on every bind so a recycled row acts on its current
            // comment and holder.
            vh.likeButton.setOnClickListener(new LikeClickListener(this, vh, comment));
            vh.root.setOnClickListener(new CommentMenuListener(this, comment));
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    Map<String, Boolean> getLikedStates() {
        return likedStates;
    }

    /**
     * Base span for comment bodies: accent colour without underline. Its onClick only records the
     * click for tracing; MenuClickSpan overrides it with the menu action.
     */
    @NBSInstrumented
    class AccentClickSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            // The colour is read from the activity's resources each time the span is drawn.
            ds.setColor(activity.getResources().getColor(R.color.iOS7_a__district));
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            VdsAgent.onClick(this, view);
            NBSEventTraceEngine.onClickEventExit();
        }    // We will do the click event using another Span object
    }

    @NBSInstrumented
    class HighlightClickSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(activity.getResources().getColor(R.color.iOS7_d__district));
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            VdsAgent.onClick(this, view);
            NBSEventTraceEngine.onClickEventExit();
        }    // We will do the click event using another Span object
    }


    /**
     * Receives the like request's answer for one comment and updates that comment, the like map
     * and the button passed in by LikeClickListener.
     */
    class LikeCallback implements ActionTask.ActionCallback {

        TextView likeButton;
        ArticleComment comment;

        LikeCallback(ArticleComment comment, TextView likeButton) {
            this.likeButton = likeButton;
            this.comment = comment;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, Object result, int id) {
            // The cast expects a LikeCommentMeta or null as the result.
            onLikeResult(e, (LikeCommentMeta) result, id);
        }

        public void onLikeResult(Exception e, LikeCommentMeta result, int commentPosition) {
            // The button is re-enabled first, so a failed or errored request still frees it;
            // failure changes nothing else.
            likeButton.setEnabled(true);
            likeButton.setClickable(true);
            // Success needs a non-null result with code 0; the exception is not inspected beyond
            // that.
            if (result != null && result.getCode() == 0) {
                // The toggle follows the local liked flag: liked 0 with 4 likes becomes liked 1
                // with 5 likes.
                if (comment.getLiked() == 0) {
                    // like
                    likeButton.setSelected(true);
                    comment.setLikes(comment.getLikes() + 1);
                    comment.setLiked(1);
                    likedStates.put(comment.getId(), true);
                    likeButton.setText(comment.getLikes() + "");
                    // Redraws every row, so other rows bound from this comment also show the new
                    // state.
                    notifyDataSetChanged();
                } else {
                    // unlike
                    likeButton.setSelected(false);
                    comment.setLikes(comment.getLikes() - 1);
                    comment.setLiked(0);
                    likedStates.put(comment.getId(), false);
                    // Dropping from 1 like to 0 shows the "like" label again, matching the bind
                    // rule.
                    if (comment.getLikes() > 0) {
                        likeButton.setText(comment.getLikes() + "");
                    } else {
                        likeButton.setText("点赞");
                    }
                    notifyDataSetChanged();
                }
            }
        }
    }


}
