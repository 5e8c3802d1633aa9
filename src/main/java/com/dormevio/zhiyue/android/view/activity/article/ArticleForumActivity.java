/*
 * Forum article screen. start packs the article id and an optional title into the Intent. onCreate
 * finds the views, attaches listeners, builds the comment list and comment input controllers and
 * two Panels, then shows the loading state and asks ArticleLoader for the article. onArticleLoaded
 * fills the header, topic, like count, author header, web page, red packets and comment count, and
 * clears loadingArticle; until then replying stays blocked because article is still null.
 * ActionHost builds the more-action dialog afresh on each show and pauses the page while the
 * dialog is open.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.SubjectInfo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.action.UserBlockTask;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInputBaseController;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInputView;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInputViewV2Controller;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentAdapter;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentListController;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeHandler;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeTask;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

import java.util.List;

/**
 * The article screen of the forum: the article's page, its topic, like, share and menu
 * buttons. The article loads from the server by the id it is started with.
 */
public class ArticleForumActivity extends ArticleActivityBase {

    /** The signed-in user's state on this article. */
    static class UserStat {
        boolean agreed;

        void setAgreed(boolean agreed) {
            this.agreed = agreed;
        }
    }

    /** How a posted comment reaches the list: added on top at once, or by loading the list again. */
    static class CommentOptions {
        boolean insertLocally = true;
    }

    /** The comment bar's input panel: the text field and its send button. */
    static class InputPanel {
        final View view;

        InputPanel(View view) {
            this.view = view;
        }

        void setVisible(boolean visible) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** A part of the screen that pauses while a dialog covers it and resumes when it closes. */
    abstract static class Panel {
        abstract void pause();

        abstract void resume();
    }

    /** The comment bar under the article. */
    static class CommentBar {
        final InputPanel inputPanel;

        CommentBar(View panel) {
            inputPanel = new InputPanel(panel);
        }
    }

    /**
     * Request codes handed to the comment input for picking from the album or the camera; their
     * results come back through onActivityResult, which forwards them.
     */
    static final int REQUEST_ALBUM = 41;
    static final int REQUEST_CAMERA = 42;

    CommentListController commentList;
    final CommentOptions commentOptions = new CommentOptions();
    User currentUser;
    boolean commented;
    CommentBar commentBar;
    View inputPanel;
    EmoticonTextEdit emoticonEditor;
    CommentInputViewV2Controller commentInput;
    TextView commentCountView;
    /** The article page: paused under the more-action dialog. */
    Panel primaryPanel;
    /** The comment bar's input panel: hidden under the text size dialog, open again after it if it was open. */
    Panel secondaryPanel;

    String articleId;
    /** The author's follow bar; hidden once an author with a red packet is followed. */
    public View followLayout;
    Article article;
    ArticleStat articleStat;
    final UserStat userStat = new UserStat();
    /**
     * True from creation until onArticleLoaded; reload sets it again, and a failed load leaves it
     * set.
     */
    boolean loadingArticle = true;
    boolean likeUpdated;
    SubjectInfo subjectInfo;
    TextView subjectTitleView;
    TextView likeView;
    View closableView;
    View tipView;
    String tipContent;
    boolean tipShown;
    String tipUserId;
    LoadStateView loadState;
    ArticleLoader articleLoader;
    ActionHost menuPopup;
    UserMeAdminUrls adminUrls;
    boolean starred;
    TextView redPacketsView;
    List<ArticleComment> hotComments;

    /**
     * title may be null; it fills the header only until the loaded article's own title replaces
     * it.
     */
    public static void start(Context context, String articleId, String title) {
        Intent intent = new Intent(context, ArticleForumActivity.class);
        intent.putExtra("article_id", articleId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_forum);
        articleId = getIntent().getStringExtra("article_id");
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("title"));
        articleView = new ArticleWebContext((WebView) findViewById(R.id.web_view));
        // The stored font size is applied before any page loads, so the first render already uses
        // it.
        articleView.setTextSize(FontSizeSetting.textSizeOf(zhiyueApplication.getUserPreferences().getFontSize()));
        subjectTitleView = (TextView) findViewById(R.id.subject_title);
        subjectTitleView.setOnTouchListener(new SubjectTitleTouchListener(this));
        likeView = (TextView) findViewById(R.id.article_like);
        likeView.setOnClickListener(new LikeClickListener(this));
        findViewById(R.id.article_share).setOnClickListener(new ArticleShareClickListener(this));
        findViewById(R.id.article_menu).setOnClickListener(new ArticleMenuClickListener(this));
        findViewById(R.id.article_comment).setOnClickListener(new ArticleDialogClickListener(new ArticleActivityDelegate(this)));
        closableView = findViewById(R.id.closable_view);
        findViewById(R.id.closable_close).setOnClickListener(new HideViewOnClickListener(this));
        tipView = findViewById(R.id.like_tip);
        redPacketsView = (TextView) findViewById(R.id.red_packets);
        tipContent = getString(R.string.article_like_tip);
        menuPopup = new ActionHost(this);
        loadState = new LoadStateView((TextView) findViewById(R.id.load_state));
        loadState.setRetryListener(new ArticleReloadListener(this));
        articleLoader = new ArticleLoader(this);
        LoadMoreListView commentListView = (LoadMoreListView) findViewById(R.id.comment_list);
        // The numeric id argument is parsed from articleId only when articleId is all digits:
        // "123" gives 123 and "a1" gives 0.
        commentList = new CommentListController(this, commentListView, null, articleId, null, null, null, null,
                TextUtils.isDigitsOnly(articleId) ? Integer.parseInt(articleId) : 0, 0,
                getString(R.string.article_no_comment), getString(R.string.article_no_more_comment), null, false, true, null,
                true, new RefreshListener(this), new CommentAdapter.AdapterListener() {
                    @Override
                    public void onReply(String commentId, String userName) {
                        // Reply taps in the list go through replyTo, which returns without acting
                        // while the article is loading.
                        replyTo(commentId, userName);
                    }
                }, false);
        commentListView.getListView().setOnTouchListener(new ForumTouchListener(this));
        commentCountView = (TextView) findViewById(R.id.article_comment_count);
        inputPanel = findViewById(R.id.comment_input_panel);
        commentBar = new CommentBar(inputPanel);
        emoticonEditor = (EmoticonTextEdit) findViewById(R.id.text);
        emoticonEditor.setOnFocusChangeListener(new SoftInputFocusListener(this));
        emoticonEditor.setCloseListener(new EditCloseListener(this));
        commentInput = new CommentInputViewV2Controller(this, new CommentInputView(this, inputPanel),
                0, false, null, REQUEST_ALBUM, REQUEST_CAMERA, new CommentInputViewV2Controller.OnReplyConfirmedListener() {
            @Override
            public void onReplyConfirmed() {
                // After a reply is confirmed, the signed-in user is read again from the model.
                currentUser = zhiyueModel.getUser();
            }
        });
        final CommentPostCallback postCallback = new CommentPostCallback(this);
        commentInput.setCommentResultListener(new CommentInputBaseController.CommentResultListener() {
            @Override
            public void onCommentResult(ActionMessage message, boolean success) {
                // Success goes to CommentPostCallback; on failure the server's message is shown
                // when there is one, otherwise the generic send-failure string.
                if (success) {
                    postCallback.onCommentPosted(message, true);
                } else {
                    showMessage(message != null ? message.getMessage() : getString(R.string.comment_send_fail));
                }
            }
        });
        findViewById(R.id.article_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the article arrives there is nothing to comment on, so a wait message is
                // shown instead of opening the input.
                if (loadingArticle) {
                    showMessage("正在获取文章请稍后");
                } else {
                    showInputPanel();
                }
            }
        });
        // Wraps WebView.onPause and onResume; ActionHost.show pauses it just before its dialog
        // appears.
        primaryPanel = new Panel() {
            @Override
            void pause() {
                articleView.webView.onPause();
            }

            @Override
            void resume() {
                articleView.webView.onResume();
            }
        };
        secondaryPanel = new Panel() {
            boolean open;

            @Override
            void pause() {
                // Records whether the input panel was open before hiding it, so resume restores
                // the earlier state: open before means open after, and closed stays closed.
                open = inputPanel.getVisibility() == View.VISIBLE;
                commentBar.inputPanel.setVisible(false);
            }

            @Override
            void resume() {
                commentBar.inputPanel.setVisible(open);
            }
        };
        // The loading state goes up first, then the first load is requested with the flag true,
        // unlike refreshArticle's false.
        reload();
        articleLoader.load(0, true);
    }

    void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    /** Back to the state before the article loaded. */
    void reload() {
        loadingArticle = true;
        loadState.showLoading();
    }

    /** Loads the article again, keeping what is shown until it comes. */
    void refreshArticle() {
        articleLoader.load(0, false);
    }

    void onArticleLoaded(Article loaded) {
        // Cleared first, which re-enables the reply button and replyTo now that article is about
        // to be set.
        loadingArticle = false;
        loadState.hide();
        article = loaded;
        // Points the comment input at this article; the third argument to openCommentEditor is the
        // comment being replied to, "0" here and a real comment id in replyTo.
        commentInput.setArticleId(loaded.getId());
        commentInput.commentView.itemId = loaded.getItemId();
        commentInput.openCommentEditor(loaded.getId(), loaded.getItemId(), "0");
        // Also stored in the holder, so getArticle() and the web helpers see the same article as
        // the article field.
        articleHolder.article = loaded;
        articleStat = loaded.getStat();
        // Must run before updateAgreeUsers, which reads userStat.agreed to mark the like button.
        userStat.setAgreed(loaded.isAgreed());
        subjectInfo = loaded.getSubject();
        ((TextView) findViewById(R.id.header_title)).setText(loaded.getTitle());
        if (subjectInfo != null && StringUtils.isNotBlank(subjectInfo.getTitle())) {
            subjectTitleView.setText(subjectInfo.getTitle());
            subjectTitleView.setVisibility(View.VISIBLE);
        } else {
            subjectTitleView.setVisibility(View.GONE);
        }
        // A missing stat counts as 0 likes, here and for the comment count below.
        updateAgreeUsers(loaded.getAgreeUsers(), articleStat != null ? articleStat.getAgrees() : 0);
        bindCreator(loaded);
        articleView.load(loaded, findViewById(R.id.article_enroll));
        // Red packets are requested from the model, with RedPacketCallback given for the reply.
        zhiyueModel.loadRedPackets(loaded.getId(), new RedPacketCallback(this));
        setCommentCount(articleStat != null ? articleStat.getCommentCount() : 0);
        ((TextView) findViewById(R.id.user_info)).setText(loaded.getCreator() != null ? loaded.getCreator().getName() : loaded.getTitle());
        // Posting to the comment list view runs RefreshRunnable on a later turn of the UI queue,
        // after this method has finished setting up the article.
        findViewById(R.id.comment_list).post(new RefreshRunnable(this));
    }

    /** Shows the article's red packets: how many, and the first one's title. */
    void showRedPackets(List<RedPacketData> redPackets) {
        // An empty list leaves the view as it was; this method never hides it. With 3 packets, the
        // text gets 3 and the first packet's title.
        if (!redPackets.isEmpty()) {
            redPacketsView.setText(getString(R.string.article_red_packets, redPackets.size(), redPackets.get(0).getTitle()));
            redPacketsView.setVisibility(View.VISIBLE);
        }
    }

    public void setHotComments(List<ArticleComment> hot) {
        hotComments = hot;
    }

    void onArticleFailed(Exception e) {
        // loadingArticle stays true, so replies remain blocked until a retry succeeds through the
        // listener set in onCreate.
        loadState.showFailed();
    }

    /** Opens the comment bar's input panel with the text field focused. */
    void showInputPanel() {
        commentBar.inputPanel.setVisible(true);
        // The editor is made focusable before requestFocus, because requestFocus does nothing on a
        // view that cannot take focus.
        emoticonEditor.setFocusable(true);
        emoticonEditor.setFocusableInTouchMode(true);
        emoticonEditor.requestFocus();
    }

    /** Opens the comment bar as a reply to the comment of the list. */
    void replyTo(String commentId, String userName) {
        if (loadingArticle) {
            // article is null before the first load, so going on would fail at article.getId().
            return;
        }
        commentInput.openCommentEditor(article.getId(), article.getItemId(), commentId);
        // The hint names the user being replied to.
        emoticonEditor.setHint(getString(R.string.article_reply_to, userName));
        showInputPanel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result; the album and camera request codes were given to commentInput in
        // onCreate.
        commentInput.onActivityResult(requestCode, resultCode, data);
    }

    /** Closes the comment bar's input panel and the keyboard (text left unsent is kept as a draft). */
    void hideInputPanel() {
        commentInput.onCancelReplyComment();
    }

    /** Shows the article's comment count on the comment bar (blank at 0). */
    void setCommentCount(int count) {
        // For example, 12 shows "12", while 0 or any negative count shows nothing.
        commentCountView.setText(count > 0 ? String.valueOf(count) : "");
    }

    void onLikeClick(Activity activity, LikeHandler.LikeCallback callback) {
        // A new LikeHandler is built for each click and likes the loaded article through the
        // model.
        new LikeHandler(zhiyueModel).like(article, callback);
    }

    /** Shows the like count and whether the user likes the article. */
    void updateAgreeUsers(List<AgreeUser> agreeUsers, int agrees) {
        likeView.setText(String.valueOf(agrees));
        likeView.setSelected(userStat.agreed);
    }

    void shareArticle() {
        // The share address is built from the server URL and the article id through a string
        // resource; shareWithUrls uses the address the article carries instead.
        share(getString(R.string.article_share_url, zhiyueModel.getSettings().getServerUrl(), article.getId()));
    }

    void shareWithUrls() {
        share(article.getUrls().getShareUrl());
    }

    /** Hands the article's title and address to the system's share sheet. */
    private void share(String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, article.getTitle());
        // The title goes into the subject and also into the text, followed by a space and the
        // address.
        send.putExtra(Intent.EXTRA_TEXT, article.getTitle() + " " + url);
        startActivity(Intent.createChooser(send, getString(R.string.article_share)));
    }

    /**
     * The article's more-action dialog: star, ding, block the author, delete (own article or
     * admin), and for admins the blacklist and move pages.
     */
    static class ActionHost {
        final ArticleForumActivity activity;
        Dialog dialog;

        ActionHost(ArticleForumActivity activity) {
            this.activity = activity;
        }

        void show() {
            // A fresh view and Dialog are made on every show, and dialog is replaced each time, so
            // the listeners below close the current one.
            View view = activity.getLayoutInflater().inflate(R.layout.article_action_dialog, null);
            dialog = new Dialog(activity);
            dialog.setContentView(view);
            final DialogDismissBitmapRecycler recycler = new DialogDismissBitmapRecycler(this, view);
            final PrimaryPanelDismissCallback panelCallback = new PrimaryPanelDismissCallback(activity);
            // On dismiss, DialogDismissBitmapRecycler runs first, then the page panel's callback.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    recycler.onDismiss(d);
                    panelCallback.onDialogDismissed();
                }
            });
            final ImageView starIcon = (ImageView) view.findViewById(R.id.action_star_icon);
            final TextView starText = (TextView) view.findViewById(R.id.action_star_text);
            starIcon.setImageResource(R.drawable.selector_article_more_action_item_like);
            // The star state comes from activity.starred, which star() updates at once, so a
            // reopened dialog shows the latest toggle.
            starIcon.setSelected(activity.starred);
            starText.setText(activity.starred ? R.string.forum_star_cancel : R.string.forum_star);
            view.findViewById(R.id.action_star).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    star(starIcon, starText);
                }
            });
            // A non-blank ding clip means the article is already dinged, so the button offers to
            // undo.
            final boolean dinged = StringUtils.isNotBlank(activity.article.getDingClip());
            TextView ding = (TextView) view.findViewById(R.id.action_ding);
            ding.setText(dinged ? R.string.forum_unding : R.string.forum_ding);
            ding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // member is false when no one is signed in.
                    boolean member = activity.zhiyueModel.getUser() != null && activity.zhiyueModel.getUser().isVip();
                    if (dinged) {
                        // Undoing goes straight to refreshDing; a new ding first asks the model
                        // through requestDing, and its callback carries on from there.
                        refreshDing(member, true);
                    } else {
                        activity.zhiyueModel.requestDing(member, new DingResponseCallback(ActionHost.this, member));
                    }
                }
            });
            view.findViewById(R.id.action_block).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    new UserBlockTask(activity.zhiyueModel, activity.article.getCreater(), new BlockUserCallback(ActionHost.this))
                            .execute();
                }
            });
            UserMeAdminUrls adminUrls = activity.adminUrls;
            String userId = activity.zhiyueModel.getUserId();
            View delete = view.findViewById(R.id.action_delete);
            // && binds tighter than ||, so the button shows for any admin, or when the signed-in
            // user's id equals the article's creator.
            delete.setVisibility(adminUrls != null || userId != null && userId.equals(activity.article.getCreater())
                    ? View.VISIBLE : View.GONE);
            delete.setOnClickListener(new DialogActionClickListener(this, dialog));
            view.findViewById(R.id.action_admin).setVisibility(adminUrls != null ? View.VISIBLE : View.GONE);
            if (adminUrls != null) {
                // For creator "u1" and item "i9" the suffix is "&userId=u1&itemId=i9", and it is
                // given to both admin actions.
                String suffix = "&userId=" + activity.article.getCreater() + "&itemId=" + activity.article.getItemId();
                view.findViewById(R.id.action_blacklist).setOnClickListener(new BlacklistClickListener(this, adminUrls, suffix, dialog));
                view.findViewById(R.id.action_move).setOnClickListener(new MoveBlockClickListener(this, adminUrls, suffix, dialog));
            }
            view.findViewById(R.id.action_font_size).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more-action dialog closes first, then the input panel is hidden for the
                    // font dialog; that dialog's dismissal hands back to
                    // SecondaryPanelDismissCallback.
                    dialog.dismiss();
                    activity.secondaryPanel.pause();
                    final SecondaryPanelDismissCallback panelCallback = new SecondaryPanelDismissCallback(activity);
                    activity.showFontSizeDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            panelCallback.onDialogDismissed();
                        }
                    });
                }
            });
            view.findViewById(R.id.action_close).setOnClickListener(new DialogDismissClickListener(this));
            // The page is paused just before the dialog shows; the dismiss listener above then
            // passes control to PrimaryPanelDismissCallback.
            activity.primaryPanel.pause();
            dialog.show();
        }

        void star(ImageView icon, TextView text) {
            // The new state is the opposite of the icon's current selection; starred is set before
            // the request, and the callback is chosen by the direction.
            boolean star = !icon.isSelected();
            activity.starred = star;
            new LikeTask(activity.zhiyueModel, activity.article.getId(), star,
                    star ? new StarCallback(this, icon, text) : new UnstarCallback(this, icon, text)).execute();
        }

        /** Dings the article to the top of its clip, or with undo takes the ding back. */
        void refreshDing(boolean member, boolean undo) {
            // Passes the article id, clip id, membership and whether to undo to the model; the
            // result goes to DingResultCallback.
            activity.zhiyueModel.dingArticle(activity.article.getId(), activity.article.getClipId(), member, undo,
                    new DingResultCallback(this, undo, true));
        }

        /** The delete button: asks to confirm, then deletes the article. */
        void onDialogAction(Dialog dialog) {
            // The action dialog closes before the confirmation appears; the article id and
            // DeleteArticleCallback go to the confirm button's ArticleTaskClickListener.
            dialog.dismiss();
            ConfirmDialog.showConfirm(activity, activity.getLayoutInflater(), null, activity.getString(R.string.article_delete_ask),
                    activity.getString(R.string.article_delete), true,
                    new ArticleTaskClickListener(activity, activity.article.getId(), new DeleteArticleCallback(this)));
        }
    }

    /** The author's header over the article: name, level, badges, contact and follow. */
    void bindCreator(Article loaded) {
        View header = findViewById(R.id.lay_user_info);
        // Without a creator the header is hidden and followLayout keeps its earlier value, which
        // is null on a first load.
        if (loaded.getCreator() == null) {
            header.setVisibility(View.GONE);
            return;
        }
        header.setVisibility(View.VISIBLE);
        followLayout = header.findViewById(R.id.layout_contact_creator);
        // The article is wrapped in a CardMetaAtom so that CreatorInfoHolder can bind the
        // creator's info.
        new com.dormevio.zhiyue.android.view.activity.presenter.CreatorInfoHolder(header,
                new com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom(loaded, null, null), null)
                .bindUserInfo(this, false, "", loaded.getCreator(), null);
    }
}
