/*
 * Previews a post while it is sent, and afterwards shows it as published. The editor passes the
 * draft JSON, the clip id and a preview option. onCreate parses and stores the draft, then starts
 * sending it through TougaoPostTask, whose callbacks report back through saveResult,
 * updateStatusView, setArticleIds and reloadArticle. Upload status broadcasts come in through a
 * receiver registered for the activity's lifetime. sendStatus (1 sending, 2 sent, 3 failed)
 * decides what the status bar shows and whether leaving asks first. The admin URLs, loaded on a
 * background thread, decide whether moderation actions and admin tools appear in the more menu.
 * The more menu builds a dialog whose grid cells and admin buttons run through
 * ArticleActionHandler.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInputView;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentSender;
import com.dormevio.zhiyue.android.view.action.UserBlockTask;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActionItem;
import com.dormevio.zhiyue.android.view.activity.article.likeview.StarActionHelper;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.upload.UploadIntentHelper;
import com.dormevio.zhiyue.android.view.async.TougaoPostTask;
import com.dormevio.zhiyue.android.view.loader.CommentLoader;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The preview of a post: opened by the editor on its draft ("previewSource"), its clip and the
 * post type picked, it sends the draft, follows the upload's status and, once the post is out,
 * shows it as posted with its comments, its share and the more menu.
 */
public class TougaoPreviewActivity extends FragmentActivity {

    ZhiyueModel zhiyueModel;
    String clipId;
    /**
     * Starts as the intent's "articleId" extra; setArticleIds replaces it, and updateTougaoStatus
     * broadcasts the current value.
     */
    String articleId;
    /**
     * Set only through setArticleIds; a comment sent before then goes out with a null item id.
     */
    String itemId;
    int previewOption;
    TougaoDraft draft;
    DraftStore draftStore;
    PublishState publishState = new PublishState();
    NotificationManager notificationManager;
    Article article;
    UserInfo author;
    ArticleMoreMenu moreMenu;
    View headerView;
    View menuAnchor;
    View statusLayout;
    TextView statusText;
    View failedView;
    /**
     * commentList and commentListView are set to the same object in onCreate.
     */
    CommentListView commentListView;
    CommentListView commentList;
    CommentInputView commentInput;
    CommentOptions commentOptions = new CommentOptions();
    boolean replyMode;
    TougaoUploadStatusReceiver uploadStatusReceiver;
    View likeView;
    TextView agreeUsersView;
    boolean deleted;
    /**
     * Written by star and cancelStar before their request finishes; buildItems reads it to mark
     * the star cell as selected.
     */
    boolean starred;
    /**
     * Written by the background thread started in onCreate; it stays null until that load
     * succeeds, and while it is null the admin items and the admin button are left out.
     */
    UserMeAdminUrls adminUrls;
    /**
     * 0 until a status arrives; 1 sending, 2 sent, 3 failed, as set by updateStatusView and
     * saveResult.
     */
    int sendStatus;

    /**
     * start sets no "articleId" extra, so a screen opened this way relies on its draft; an intent
     * that carries an article id and no draft shows that article instead.
     */
    public static void start(Activity activity, String previewSource, String clipId, int previewOption) {
        activity.startActivity(new Intent(activity, TougaoPreviewActivity.class).putExtra("previewSource", previewSource)
                .putExtra("clipId", clipId).putExtra("previewOption", previewOption));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tougao_preview);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.tougao_title);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        draftStore = new DraftStore(this);
        clipId = getIntent().getStringExtra("clipId");
        articleId = getIntent().getStringExtra("articleId");
        previewOption = getIntent().getIntExtra("previewOption", 0);
        headerView = findViewById(R.id.preview_header);
        menuAnchor = findViewById(R.id.header_more);
        failedView = findViewById(R.id.tv_preview_failed);
        likeView = findViewById(R.id.btn_preview_like);
        agreeUsersView = (TextView) findViewById(R.id.tv_preview_agrees);
        commentListView = new CommentListView((LinearLayout) findViewById(R.id.ll_preview_comments));
        // Both fields name the same list, so changing one changes what the other shows.
        commentList = commentListView;
        final EmoticonTextEdit text = (EmoticonTextEdit) findViewById(R.id.text);
        commentInput = new CommentInputView(findViewById(R.id.ll_preview_input), text, findViewById(R.id.btn_preview_send));
        text.setCloseListener(new ReplyModeCallback(this));
        findViewById(R.id.btn_preview_reply).setOnClickListener(new ReplyClickListener(this));
        findViewById(R.id.false_text).setOnClickListener(new ReplyClickListener(this));
        findViewById(R.id.sv_preview).setOnTouchListener(new TouchDismissListener(this));
        // Sending does nothing until an article has been rendered and the input holds non-blank
        // text; the input bar is put into its sending state before CommentSender runs.
        findViewById(R.id.btn_preview_send).setOnClickListener(v -> {
            if (article == null || StringUtils.isBlank(commentInput.getText())) {
                return;
            }
            commentInput.inputBar.setSending(true);
            new CommentSender(zhiyueModel, article.getId(), itemId, clipId, commentInput.getText(),
                    new CommentSubmitCallback(this, commentInput)).execute();
        });
        // The network load must not run on the main thread; a failure is only logged, which leaves
        // the admin tools hidden.
        new Thread(() -> {
            try {
                adminUrls = zhiyueModel.loadAdminUrls();
            } catch (Exception e) {
                LogUtils.e("TougaoPreviewActivity", e);
            }
        }).start();
        uploadStatusReceiver = new TougaoUploadStatusReceiver(this);
        // Registered here and unregistered in onDestroy, so status broadcasts arrive only while
        // this activity exists.
        registerReceiver(uploadStatusReceiver, new IntentFilter(UploadIntentHelper.ACTION));
        String previewSource = getIntent().getStringExtra("previewSource");
        if (previewSource != null) {
            // Malformed JSON is logged and leaves draft null, so the article-id branch below is
            // tried instead.
            try {
                draft = JsonUtils.fromJson(previewSource, TougaoDraft.class);
            } catch (Exception e) {
                LogUtils.e("TougaoPreviewActivity", e);
            }
        }
        if (draft != null) {
            // The raw JSON is stored under the clip id with state 0 before any send starts, so the
            // draft survives even if sending fails.
            draftStore.saveDraft(clipId, previewSource);
            ((TextView) findViewById(R.id.tv_preview_title)).setText(draft.getTitle());
            ((TextView) findViewById(R.id.tv_preview_body)).setText(draft.getPostText());
            // The failed line doubles as a retry button that runs the whole send again.
            failedView.setOnClickListener(v -> send());
            send();
        } else if (articleId != null) {
            reloadArticle(false);
        }
    }

    /** Sends the draft: its images, then the post (or the change of the post it edits). */
    void send() {
        // The task is handed only the two callbacks; both hold this activity and reach the draft
        // and clip through it.
        new TougaoPostTask(new TougaoSubmitCallback(this), new TougaoPublishCallback(this)).execute();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(uploadStatusReceiver);
        super.onDestroy();
    }

    Activity getActivity() {
        return this;
    }

    /**
     * Leaving while the post is going out, or after it failed, asks first; the failed draft is
     * kept for the drafts list.
     */
    @Override
    public void onBackPressed() {
        // While sending (1) the dialog's OK goes to ExitClickListener, after a failure (3) to
        // FinishClickListener; cancel does nothing in either case.
        if (sendStatus == 1) {
            ConfirmDialog.showConfirmDialog(this, getLayoutInflater(), null, getString(R.string.tougao_preview_leave_sending),
                    getString(android.R.string.ok), getString(android.R.string.cancel), true, new ExitClickListener(this),
                    new EmptyClickListener(this));
        } else if (sendStatus == 3) {
            ConfirmDialog.showConfirmDialog(this, getLayoutInflater(), null, getString(R.string.tougao_preview_leave_failed),
                    getString(android.R.string.ok), getString(android.R.string.cancel), true, new FinishClickListener(this),
                    new EmptyClickListener(this));
        } else {
            // Status 0 or 2, meaning nothing pending or already sent, leaves without asking.
            finish();
        }
    }

    /** Opens the reply bar on the post, the keyboard on its field. */
    void startReply() {
        // Reply mode is set first so that the input bar is showing when its field takes focus.
        setReplyMode(true);
        View text = findViewById(R.id.text);
        text.setFocusable(true);
        text.setFocusableInTouchMode(true);
        text.requestFocus();
        PhoneUtils.hideSoftInput(text, this, false);
    }

    /** In reply mode the reply bar shows; leaving it closes the bar. */
    void setReplyMode(boolean replyMode) {
        this.replyMode = replyMode;
        commentInput.showInput(replyMode);
    }

    boolean hasDraft() {
        return draft != null;
    }

    /** A draft of type "1" goes to the server as a draft, not published. */
    boolean isDraftFlagged(TougaoDraft draft) {
        // Calling equals on the literal means a null draft type yields false rather than throwing.
        return "1".equals(draft.getDraftType());
    }

    /**
     * Must be called on the main thread; showMessage is the variant for background threads.
     */
    void notice(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    void showMessage(final String text) {
        // Posted to the UI thread, which is why mark's worker thread reports through this method.
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
    }

    /** Tells the screens following this clip's upload (this one's receiver among them) its status. */
    void updateTougaoStatus(TougaoDraft draft, int status, String extra) {
        // The broadcast is built from the clip id, the status and the current articleId;
        // setPackage keeps it inside this app, where this activity's own receiver picks it up.
        sendBroadcast(UploadIntentHelper.build(clipId, status, articleId).setPackage(getPackageName()));
    }

    /** 1: the sending bar shows; 3: the failed line shows instead. */
    void updateStatusView(int status) {
        // Any status other than 1 or 3 hides both views; for example 2 (sent) leaves neither the
        // sending bar nor the failed line showing.
        sendStatus = status;
        initStatusViews();
        statusLayout.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        failedView.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
    }

    void initStatusViews() {
        // The views are looked up once and then reused.
        if (statusLayout == null) {
            statusLayout = findViewById(R.id.ll_preview_status);
            statusText = (TextView) findViewById(R.id.tv_preview_status);
        }
    }

    /** Keeps the last post's status (2: sent) and article for this clip. */
    void saveResult(int status, String articleId) {
        // Kept in "tougao_result" under keys derived from the clip; clip "c1" gives "c1_status"
        // and "c1_articleId". A null clipId gives "null_status". apply writes asynchronously.
        sendStatus = status;
        getSharedPreferences("tougao_result", MODE_PRIVATE).edit().putInt(clipId + "_status", status)
                .putString(clipId + "_articleId", articleId).apply();
    }

    void handlePostFailure(ActionMessage msg) {
        // Only the flag and a debug log are recorded; a null message logs as an empty string.
        publishState.setFailed(true);
        LogUtils.d("TougaoPreviewActivity", msg == null ? "" : msg.getMessage());
    }

    void reloadArticle(boolean showDialog) {
        new ArticleDetailLoadTask(this, showDialog).execute();
    }

    void setArticleIds(String articleId, String itemId) {
        this.articleId = articleId;
        this.itemId = itemId;
    }

    void renderArticle(Article article) {
        // The creator is kept in author; a null content shows an empty body.
        author = article.getCreator();
        ((TextView) findViewById(R.id.tv_preview_title)).setText(article.getTitle());
        ((TextView) findViewById(R.id.tv_preview_body)).setText(article.getContent() == null ? "" : article.getContent().getRawText());
    }

    void renderArticleExtras(Article article) {
        // A missing stat counts as 0 likes.
        showAgreeUsers(article.getAgreeUsers(), article.getStat() == null ? 0 : article.getStat().getAgrees());
        agreeUsersView.setOnClickListener(new ViewAgreeUsersClickListener(this));
    }

    /** The like strip: how many liked the post. */
    void showAgreeUsers(List<AgreeUser> agreeUsers, int agrees) {
        // Only the count is formatted into the string resource.
        agreeUsersView.setText(getString(R.string.tougao_preview_agrees, agrees));
    }

    void setupArticleActions(Article article) {
        // The like button's selected state follows whether the current user has already agreed
        // with the article.
        likeView.setSelected(article.isAgreed());
        likeView.setOnClickListener(new LikeClickListener(this, article));
        findViewById(R.id.btn_preview_share).setOnClickListener(new TougaoPreviewShareClickListener(this, article));
    }

    String buildShareInfo(Article article) {
        return article.getWeiboShareText();
    }

    void onShareClick(Article article) {
        // The share text goes to the system chooser as plain text, so any app that accepts
        // ACTION_SEND can receive it.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, buildShareInfo(article));
        startActivity(Intent.createChooser(send, getString(R.string.article_share)));
    }

    /** The drafts being sent, by clip: the draft and its state (1 sending, 3 failed). */
    static class DraftStore {
        final SharedPreferences prefs;

        DraftStore(Context context) {
            prefs = context.getSharedPreferences("tougao_drafts", MODE_PRIVATE);
        }

        void saveDraft(String clipId, String draft) {
            prefs.edit().putString(clipId, draft).putInt(clipId + "_state", 0).apply();
        }

        void setDraftState(int state, String clipId) {
            prefs.edit().putInt(clipId + "_state", state).apply();
        }

        void removeDraft(String clipId) {
            prefs.edit().remove(clipId).remove(clipId + "_state").apply();
        }
    }

    /** How the send went: resultFlag when the server published the post at once. */
    static class PublishState {
        /**
         * Set through setResultFlag; failed is set by handlePostFailure.
         */
        boolean resultFlag;
        boolean failed;

        void setResultFlag(boolean resultFlag) {
            this.resultFlag = resultFlag;
        }

        void setFailed(boolean failed) {
            this.failed = failed;
        }
    }

    /** How a sent comment reaches the list: added at once, or by reloading the list. */
    static class CommentOptions {
        /**
         * Defaults to adding the sent comment locally.
         */
        boolean insertLocally = true;
    }

    /** The article's comments, listed under it. */
    class CommentListView {
        final LinearLayout container;
        /**
         * Must be set through setLoader before load or refresh, otherwise load throws
         * NullPointerException.
         */
        CommentLoader loader;

        CommentListView(LinearLayout container) {
            this.container = container;
        }

        void setLoader(CommentLoader loader) {
            this.loader = loader;
        }

        /** Loads the first page; refresh empties the list first. */
        void load(final boolean refresh, final Activity activity) {
            // Of what the callback delivers, only the comment list is used; the next cursor,
            // hasMore, winners, total, hot comments and any error are ignored, so a failed load
            // leaves the list as it was.
            loader.load(null, 0, null, 0, 0, new CommentLoader.CommentLoadCallback() {
                public void onLoadingMore() {
                }

                public void onCommentsLoaded(List<ArticleComment> comments, String next, boolean hasMore,
                        List<GrabWinnerMeta> winners, int total, List<ArticleComment> hot, Exception e) {
                    if (refresh) {
                        // Without refresh, rows are appended, so loading twice without refresh
                        // lists the same comments twice.
                        container.removeAllViews();
                    }
                    // The null check in the loop condition makes a null list add nothing.
                    for (int i = 0; comments != null && i < comments.size(); i++) {
                        addComment(comments.get(i));
                    }
                }
            });
        }

        void refresh() {
            load(true, TougaoPreviewActivity.this);
        }

        /** A row: the author's name (when known) and the comment. */
        void addComment(ArticleComment comment) {
            TextView row = new TextView(TougaoPreviewActivity.this);
            // A comment by "Li" saying "hi" becomes "Li：hi" with a full-width colon; a comment
            // with no user shows only its text.
            row.setText(comment.getUser() != null ? comment.getUser().getName() + "：" + comment.getText() : comment.getText());
            container.addView(row);
        }
    }

    /** The header's more menu: share the post, and for its author or an admin delete it. */
    class ArticleMoreMenu {
        final String userId;
        final View anchor;
        final Article article;
        final User user;

        ArticleMoreMenu(String userId, boolean admin, View anchor, boolean share, boolean star, Article article, User user) {
            this.userId = userId;
            this.anchor = anchor;
            this.article = article;
            this.user = user;
        }

        /**
         * Each call builds a fresh dialog for this menu's article.
         */
        void show() {
            new MoreActionDialog(TougaoPreviewActivity.this, article).show();
        }
    }

    /**
     * The more menu's dialog: the action grid (moderation for admins; ding, star, share and
     * delete for all), the admin tools, cancel and close.
     */
    static class MoreActionDialog {
        final TougaoPreviewActivity activity;
        final Article article;
        final ArticleActionHandler actionHandler;
        /**
         * Assigned only in show; the handler's dismissing actions need show to have run first,
         * otherwise dialog is null.
         */
        Dialog dialog;

        MoreActionDialog(TougaoPreviewActivity activity, Article article) {
            this.activity = activity;
            this.article = article;
            // The handler gets this dialog back so its actions can dismiss it and call ding.
            this.actionHandler = new ArticleActionHandler(activity, article, this);
        }

        void show() {
            View view = activity.getLayoutInflater().inflate(R.layout.tougao_more_dialog, null);
            ActionGridAdapter adapter = new ActionGridAdapter(activity, actionHandler, buildItems());
            ((GridView) view.findViewById(R.id.gv_more_actions)).setAdapter(adapter);
            view.findViewById(R.id.btn_more_cancel).setOnClickListener(new SimpleActionClick(adapter));
            view.findViewById(R.id.btn_more_close).setOnClickListener(new DismissClickListener(this));
            View admin = view.findViewById(R.id.btn_more_admin);
            // Visibility is decided when the dialog opens; URLs that finish loading later appear
            // only the next time the menu is opened.
            admin.setVisibility(activity.adminUrls != null ? View.VISIBLE : View.GONE);
            admin.setOnClickListener(v -> {
                // The more dialog closes before the admin dialog opens, so the two never stack.
                dialog.dismiss();
                actionHandler.showAdminDialog(activity.adminUrls);
            });
            dialog = new AlertDialog.Builder(activity).setView(view).create();
            dialog.show();
        }

        /**
         * Admins get the moderation cells first. A non-admin sees four cells (ids 4, 5, 6, 2:
         * ding, star, share, delete), an admin sees eight (0, 1, 8, 3 and then those four).
         */
        List<ArticleActionItem> buildItems() {
            List<ArticleActionItem> items = new ArrayList<ArticleActionItem>();
            if (activity.adminUrls != null) {
                items.add(new ArticleActionItem(0, activity.getString(R.string.tougao_action_top),
                        activity.getString(R.string.tougao_action_top_cancel), false));
                items.add(new ArticleActionItem(1, activity.getString(R.string.tougao_action_featured), null, false));
                items.add(new ArticleActionItem(8, activity.getString(R.string.tougao_action_hot),
                        activity.getString(R.string.tougao_action_hot_cancel), false));
                items.add(new ArticleActionItem(3, activity.getString(R.string.tougao_action_block), null, false));
            }
            // A non-blank ding clip means the post is dinged; the cell then shows the un-ding
            // label and is marked selected.
            boolean dinged = StringUtils.isNotBlank(article.getDingClip());
            items.add(new ArticleActionItem(4, activity.getString(dinged ? R.string.forum_unding : R.string.forum_ding), null, dinged));
            items.add(new ArticleActionItem(5, activity.getString(R.string.forum_star), activity.getString(R.string.forum_star_cancel),
                    activity.starred));
            items.add(new ArticleActionItem(6, activity.getString(R.string.article_share), null, false));
            items.add(new ArticleActionItem(2, activity.getString(R.string.tougao_preview_delete), null, false));
            return items;
        }

        /** Dings the post as a member or for points, or with undo takes the ding back. */
        void ding(boolean isMember, boolean undo) {
            // The outcome goes to DingActionCallback, which is told whether this was an undo.
            activity.zhiyueModel.dingArticle(article.getId(), article.getClipId(), isMember, undo,
                    new DingActionCallback(actionHandler, undo, true));
        }
    }

    /** What the action grid's cells and the admin dialog do to the post. */
    static class ArticleActionHandler {
        final TougaoPreviewActivity activity;
        final Article article;
        final MoreActionDialog moreDialog;

        ArticleActionHandler(TougaoPreviewActivity activity, Article article, MoreActionDialog moreDialog) {
            this.activity = activity;
            this.article = article;
            this.moreDialog = moreDialog;
        }

        /**
         * Runs the server call off the main thread and reports through showMessage; any exception
         * shows the general error text instead of doneText.
         */
        void mark(final String mark, final int value, final int doneText) {
            new Thread(() -> {
                try {
                    activity.zhiyueModel.markArticle(article.getId(), mark, value);
                    activity.showMessage(activity.getString(doneText));
                } catch (Exception e) {
                    activity.showMessage(activity.getString(R.string.error_general));
                }
            }).start();
        }

        /**
         * For "top" and "hot", 1 sets the mark and 0 clears it; "featured" is only ever set with
         * 1.
         */
        void setTop() {
            mark("top", 1, R.string.tougao_action_done);
        }

        void cancelTop() {
            mark("top", 0, R.string.tougao_action_done);
        }

        void setFeatured() {
            mark("featured", 1, R.string.tougao_action_done);
        }

        void setHot() {
            mark("hot", 1, R.string.tougao_action_done);
        }

        void cancelHot() {
            mark("hot", 0, R.string.tougao_action_done);
        }

        void deletePost() {
            // The more dialog closes before the confirmation appears; deletion happens only
            // through SubmitClickListener once the user confirms.
            moreDialog.dialog.dismiss();
            String text = activity.getString(R.string.tougao_preview_delete_ask);
            ConfirmDialog.showConfirm(activity, activity.getLayoutInflater(), null, text,
                    new SubmitClickListener(activity, text, new DeleteCallback(moreDialog)));
        }

        void blockAuthor() {
            moreDialog.dialog.dismiss();
            // Blocks the account returned by getCreater, reporting through BlockAuthorCallback.
            new UserBlockTask(activity.zhiyueModel, article.getCreater(), new BlockAuthorCallback(this)).execute();
        }

        /** A dinged post's ding is taken back; otherwise the terms of a ding are asked first. */
        void ding() {
            moreDialog.dialog.dismiss();
            // The user counts as a member only when logged in and VIP; a null user counts as not a
            // member.
            boolean member = activity.zhiyueModel.getUser() != null && activity.zhiyueModel.getUser().isVip();
            // An already dinged post is un-dinged at once; otherwise requestDing runs first and
            // DingResponseHandler decides whether to go on.
            if (StringUtils.isNotBlank(article.getDingClip())) {
                moreDialog.ding(member, true);
            } else {
                activity.zhiyueModel.requestDing(member, new DingResponseHandler(moreDialog, member));
            }
        }

        void star(ImageView iconView, TextView textView) {
            // The flag flips before the request is sent, so the next menu opened shows the new
            // star state without waiting for the reply.
            activity.starred = true;
            new StarActionHelper(activity.zhiyueModel).star(article.getId(), true, new StarCallback(this, iconView, textView));
        }

        void cancelStar(ImageView iconView, TextView textView) {
            activity.starred = false;
            new StarActionHelper(activity.zhiyueModel).star(article.getId(), false, new StarCancelCallback(this, iconView, textView));
        }

        /**
         * Both share entries open the same system chooser.
         */
        void shareHorizontal() {
            activity.onShareClick(article);
        }

        void shareComment() {
            activity.onShareClick(article);
        }

        void cancel() {
            moreDialog.dialog.dismiss();
        }

        /** The forum admin's tools: move the post, the blacklist, the manager's actions. */
        void showAdminDialog(UserMeAdminUrls adminUrls) {
            View view = activity.getLayoutInflater().inflate(R.layout.tougao_admin_dialog, null);
            Dialog dialog = new AlertDialog.Builder(activity).setView(view).create();
            // For creator "u1" and item "i9" this gives "&userId=u1&itemId=i9"; it is handed to
            // each tool's click handler together with the URLs and the dialog.
            String suffix = "&userId=" + article.getCreater() + "&itemId=" + article.getItemId();
            view.findViewById(R.id.btn_admin_move).setOnClickListener(new MoveBlockClick(this, adminUrls, suffix, dialog));
            view.findViewById(R.id.btn_admin_blacklist).setOnClickListener(new BlacklistClick(this, adminUrls, suffix, dialog));
            view.findViewById(R.id.btn_admin_manager).setOnClickListener(new ManagerActionClick(this, adminUrls, suffix, dialog));
            view.findViewById(R.id.btn_admin_close).setOnClickListener(new DismissDialogClick(this, dialog));
            // The inflated view is passed to ViewRecycleOnDismiss when this admin dialog closes.
            dialog.setOnDismissListener(new ViewRecycleOnDismiss(this, view));
            dialog.show();
        }

        void dismissDialog(Dialog dialog) {
            dialog.dismiss();
        }
    }

    /** The action grid's cells: icon and label, a tap handed to the action handler. */
    static class ActionGridAdapter extends BaseAdapter {
        final TougaoPreviewActivity activity;
        final ArticleActionHandler actionCallback;
        final List<ArticleActionItem> items;
        /**
         * Both colours are read once, when the adapter is built, and reused for every cell.
         */
        final int normalTextColor;
        final int selectedTextColor;

        ActionGridAdapter(TougaoPreviewActivity activity, ArticleActionHandler actionCallback, List<ArticleActionItem> items) {
            this.activity = activity;
            this.actionCallback = actionCallback;
            this.items = items;
            normalTextColor = activity.getResources().getColor(R.color.admin_post_spinner_text);
            selectedTextColor = activity.getResources().getColor(R.color.admin_post_spinner_text_selected);
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = activity.getLayoutInflater().inflate(R.layout.tougao_action_item, parent, false);
            ArticleActionItem item = items.get(position);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_action_icon);
            TextView text = (TextView) view.findViewById(R.id.tv_action_text);
            // Every cell uses the same selector drawable; the selected state chooses which of its
            // states is drawn.
            icon.setImageResource(R.drawable.selector_article_more_action_item_like);
            icon.setSelected(item.isSelected());
            // A selected cell shows its selected text and selected colour, an unselected one its
            // normal text and colour.
            text.setText(item.isSelected() ? item.getSelectedText() : item.getText());
            text.setTextColor(item.isSelected() ? selectedTextColor : normalTextColor);
            // The click handler is given the cell's icon and label so actions such as star can
            // update them in place.
            view.setOnClickListener(new ActionItemClick(this, item, icon, text));
            return view;
        }
    }
}
