/*
 * Builds and sends a post to a topic clip. onCreate reads the clip, subject and preset title from
 * the intent; it wires the editor, image row, share-mode buttons, link card and place, and loads
 * the hot topics when asked. setText keeps the chosen topic word at the front of the text. post
 * checks the text and images, fills the shared draft and sends it once the login gate passes;
 * onPostSuccess then offers to share in the chosen mode. onActivityResult first feeds the login
 * gate, then applies a picked topic, place or image.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.dormevio.zhiyue.android.view.activity.admin.VipLoginGate;
import com.dormevio.zhiyue.android.view.task.CommentSendTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The screen for posting to a topic clip (or a topic of it): the hot topics to pick one from,
 * the text with its #topic# highlighted, images, and where to share the post once it is out.
 */
public class SubjectPostActivity extends Activity {

    /**
     * These are the request codes onActivityResult branches on. The login gate sees every result
     * first, so its codes must differ from these.
     */
    static final int REQUEST_SUBJECT = 1;
    static final int REQUEST_ADDRESS = 2;
    static final int REQUEST_IMAGE = 3;
    static int topicColor = 0xFF2E9BEA;
    /**
     * Matches a #, then one or more characters that are neither # nor whitespace, then #: in "go
     * #cat# and #a b#" only "#cat#" matches.
     */
    private static final Pattern TOPIC = Pattern.compile("#[^#\\s]+#");

    ZhiyueApplication zhiyueApplication;
    ZhiyueModel zhiyueModel;
    UserPreferences userSettings;
    Handler handler = new Handler();
    String clipId;
    String subjectId;
    String targetId;
    String subject;
    String presetText;
    String postContent;
    String extraInfo;
    boolean subjectSelectable;
    boolean mustHaveImage;
    /**
     * Density truncated to an int, so 1.5 becomes 1 and 2.75 becomes 2; ImageGrid multiplies it by
     * 64 for the thumbnail size.
     */
    int density;
    int contentTopOffset;
    /**
     * The index of the chosen share mode in modeViews (0 to 2). The value 4 means none, so no view
     * is selected and onPostSuccess offers no share.
     */
    int selectedMode = 4;
    int shareType = 4;
    int topicStart;
    int topicEnd;
    TougaoDraft postDraft;
    TougaoDraft draft;
    List<CharSequence> selectedItems;
    final List<String> topicWords = new ArrayList<String>();
    Map<String, TextView> hotTopicViews;
    TextView selectedTopicView;
    View postButton;
    View progressView;
    EditText titleInput;
    EditText contentEditText;
    View contentHintView;
    View subjectHintView;
    View hotTopicLayout;
    ViewGroup hotTopicContainer;
    View[] modeViews;
    ImageGrid imageGrid;
    VipLoginGate loginGate;
    ShareSNSManager shareSNSManager = ShareSNSManager.getInstance();
    android.app.Dialog shareDialog;
    LinkView linkView;
    TextView locationTextView;
    View clearLocationView;
    String selectedLocation;

    /** Opens the post screen for a result under the request code. */
    public static void start(Activity activity, String subjectId, String title, String clipId, boolean showTopics,
            int requestCode, boolean fromDraft) {
        Intent intent = new Intent(activity, SubjectPostActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("title", title);
        intent.putExtra("clipId", clipId);
        intent.putExtra("showTopics", showTopics);
        intent.putExtra("fromDraft", fromDraft);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subject_post_page);
        zhiyueApplication = ZhiyueApplication.getInstance();
        zhiyueModel = zhiyueApplication.getZhiyueModel();
        userSettings = zhiyueApplication.getUserPreferences();
        clipId = getIntent().getStringExtra("clipId");
        // The clip id also serves as the share target passed to ShareClickListener.
        targetId = clipId;
        subjectId = getIntent().getStringExtra("subjectId");
        subjectSelectable = getIntent().getBooleanExtra("showTopics", false);
        // selectedItems stays null when the intent carries no such list.
        selectedItems = getIntent().getCharSequenceArrayListExtra("selectedItems");
        density = (int) getResources().getDisplayMetrics().density;
        postDraft = new TougaoDraft();
        // The link and the place go on the same draft that is sent.
        draft = postDraft;

        postButton = findViewById(R.id.btn_aps_post);
        progressView = findViewById(R.id.pb_aps_progress);
        titleInput = (EditText) findViewById(R.id.et_aps_title);
        contentEditText = (EditText) findViewById(R.id.et_aps_content);
        contentHintView = findViewById(R.id.tv_aps_content_hint);
        subjectHintView = findViewById(R.id.tv_aps_subject_hint);
        hotTopicLayout = findViewById(R.id.ll_aps_hot);
        hotTopicContainer = (ViewGroup) findViewById(R.id.ll_aps_hot_container);
        imageGrid = new ImageGrid((LinearLayout) findViewById(R.id.ll_aps_images));
        // The top padding is read once from the layout, before any text is set.
        contentTopOffset = contentEditText.getPaddingTop();
        contentEditText.addTextChangedListener(new HighlightTextWatcher(this));
        contentEditText.setOnTouchListener(new SubjectTouchListener(this));
        modeViews = new View[]{findViewById(R.id.tv_aps_mode_0), findViewById(R.id.tv_aps_mode_1),
                findViewById(R.id.tv_aps_mode_2)};
        modeViews[0].setOnClickListener(new ModeZeroClickListener(this));
        modeViews[1].setOnClickListener(new ModeOneClickListener(this));
        modeViews[2].setOnClickListener(new ModeTwoClickListener(this));
        // Any image type can be picked; the result comes back under REQUEST_IMAGE, and
        // onActivityResult adds it to the grid.
        findViewById(R.id.tv_aps_add_image).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE));
        findViewById(R.id.tv_aps_cancel).setOnClickListener(v -> cancel());
        postButton.setOnClickListener(v -> post());
        linkView = new LinkView();
        findViewById(R.id.tv_aps_link).setOnClickListener(v -> ConfirmDialog.showInputDialog(this,
                getString(R.string.tougao_link), null, new LinkInputConfirmListener(this)));
        locationTextView = (TextView) findViewById(R.id.tv_aps_location);
        clearLocationView = findViewById(R.id.iv_aps_clear_location);
        clearLocationView.setOnClickListener(new MyPositionClickListener(this));
        findViewById(R.id.tv_aps_map).setOnClickListener(new AddressMapClickListener(this));
        // The place is requested as soon as the screen opens; LocationCallback receives the
        // answer.
        new LocationHelper(this, new LocationCallback(this)).requestLocation();

        String title = getIntent().getStringExtra("title");
        // A non-blank title becomes the topic word: "Food" turns into "#Food#" at the start of the
        // text, and the pick-a-topic hint is hidden.
        if (StringUtils.isNotBlank(title)) {
            presetText = "#" + title + "#";
            setText(presetText);
            subjectHintView.setVisibility(View.GONE);
        }
        // The hot topics are loaded only when the caller asked for them with showTopics.
        if (subjectSelectable) {
            new TopicListLoader2(this).setCallback(new TopicListCallback2(this)).execute();
        }
    }

    Activity getActivity() {
        return this;
    }

    void showToast(String text) {
        ToastUtils.showToast(this, text);
    }

    /** The #topic# words of the text, in order. */
    static List<String> findTopics(String text) {
        List<String> words = new ArrayList<String>();
        Matcher matcher = TOPIC.matcher(text);
        while (matcher.find()) {
            words.add(matcher.group());
        }
        return words;
    }

    /** Puts the topic word at the start of the text, in place of the topic chosen before. */
    void setText(String topic) {
        String text = contentEditText.getText().toString();
        // The old topic word is stripped only if the text still starts with it. With subject "#a#"
        // and text "#a#hi", topic "#b#" gives "#b#hi"; if the member edited the front, the new
        // word is simply prefixed. On the first call subject is null, so nothing is stripped.
        if (subject != null && text.startsWith(subject)) {
            text = text.substring(subject.length());
        }
        subject = topic;
        contentEditText.setText(topic + text);
    }

    /** Has the server parse the link; the answer fills the link card. */
    void parseLink(String url) {
        zhiyueModel.parseLink(url, new LinkParseCallback(this));
    }

    void markTopicRange(int start, int end) {
        topicStart = start;
        topicEnd = end;
    }

    /** Shows which share mode is on (4: none). */
    void updateModeViews() {
        // With selectedMode 4 no index matches, so all three views show as unselected.
        for (int i = 0; i < modeViews.length; i++) {
            modeViews[i].setSelected(i == selectedMode);
            modeViews[i].setBackgroundResource(i == selectedMode ? R.drawable.shape_hot_topic_ee : R.drawable.shape_hot_topic);
        }
    }

    void showProgress(boolean show) {
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Sends the post: its text (with the topic word), title, images and the draft's link and place. */
    void post() {
        String content = contentEditText.getText().toString().trim();
        // Text that is only the topic word counts as empty, so "#Food#" alone is refused like a
        // blank post.
        if (StringUtils.isBlank(content) || content.equals(subject)) {
            showToast(getString(R.string.subject_post_empty));
            return;
        }
        // mustHaveImage comes from the picked topic's picture flag in onActivityResult.
        if (mustHaveImage && imageGrid.list.isEmpty()) {
            showToast(getString(R.string.subject_post_need_image));
            return;
        }
        postContent = content;
        extraInfo = subjectId;
        postDraft.setPostText(content);
        postDraft.setTitle(titleInput.getText().toString().trim());
        // The draft's images are cleared before the copy, so tapping post again does not send them
        // twice.
        postDraft.getImages().clear();
        postDraft.getImages().addAll(imageGrid.list);
        // A visitor signs in or binds a phone first; the post goes out once the gate lets it.
        loginGate = new VipLoginGate(this, 20, new VipLoginGate.LoginCallback() {
            @Override
            public void onSuccess() {
                // The button is made unclickable before sending, so a second tap cannot start a
                // second send; onFailed leaves it as it was.
                postButton.setClickable(false);
                new CommentSendTask(new PostSendListener(SubjectPostActivity.this, zhiyueModel, postDraft)).execute();
            }

            @Override
            public void onFailed() {
            }
        });
        // loginGate is kept in a field because onActivityResult must hand it the results of its
        // sign-in screens.
        loginGate.startCheck();
    }

    /** The post is out: with a share mode chosen, the member is asked to share it there. */
    void onPostSuccess(boolean success, ActionMessage actionMessage, TougaoActionMessage.Data data) {
        // The mode is fixed when the post succeeds; changing it afterwards does not affect this
        // post's share.
        shareType = selectedMode;
        // With no mode or no data the method returns and leaves the screen open.
        if (shareType == 4 || data == null) {
            return;
        }
        // Storing the dialog in shareDialog makes finishSelf leave the screen open; the dialog's
        // other handler finishes the screen.
        shareDialog = ConfirmDialog.showConfirmDialog(this, getLayoutInflater(), null, getString(R.string.subject_post_share_ask,
                ((android.widget.TextView) modeViews[shareType]).getText()), getString(R.string.subject_post_share),
                getString(android.R.string.cancel), false, new ShareClickListener(this, targetId, data, this), v -> finish());
    }

    /** Leaving with something written asks first: item 0 gives the post up. */
    void cancel() {
        String content = contentEditText.getText().toString().trim();
        // The same emptiness rule as post applies: text that is only the topic word closes the
        // screen at once without asking.
        if (StringUtils.isBlank(content) || content.equals(subject)) {
            finish();
            return;
        }
        new android.app.AlertDialog.Builder(this).setItems(getResources().getStringArray(R.array.subject_post_leave),
                new DialogClickListener(this)).show();
    }

    void onDialogConfirmed() {
        finish();
    }

    /** Closes the screen, unless it waits for the member to share the post. */
    void finishSelf() {
        if (shareDialog == null) {
            finish();
        }
    }

    /**
     * Success, failure and backing out of a share all close the screen; afterShareRecorded and
     * afterShareRecordFailed change nothing.
     */
    void afterShareSucceeded() {
        finish();
    }

    void afterShareFailed() {
        finish();
    }

    void afterShareBack() {
        finish();
    }

    void afterShareRecorded() {
    }

    void afterShareRecordFailed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gate gets every result first, even cancelled ones, so it runs before the RESULT_OK
        // check.
        if (loginGate != null) {
            loginGate.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SUBJECT) {
            subjectId = data.getStringExtra("RESULT_SEARCH_SUBJECT_ID");
            // A non-zero picture flag means a post on this topic needs at least one image.
            mustHaveImage = data.getIntExtra("RESULT_SEARCH_SUBJECT_PIC", 0) != 0;
            subjectHintView.setVisibility(View.GONE);
            // The new topic word replaces the old one at the start of the text through setText.
            setText(data.getStringExtra("RESULT_SEARCH_SUBJECT"));
        } else if (requestCode == REQUEST_ADDRESS) {
            selectedLocation = data.getStringExtra("address");
            locationTextView.setText(selectedLocation);
            clearLocationView.setVisibility(View.VISIBLE);
            // The place goes both to the label and to the draft that post sends.
            postDraft.setLoc(selectedLocation);
        } else if (requestCode == REQUEST_IMAGE && data.getData() != null) {
            imageGrid.list.add(pathOf(data.getData()));
            imageGrid.notifyImagesChanged();
        }
    }

    /** The file behind a picked image: for a content URI, the media store's DATA column. */
    private String pathOf(Uri uri) {
        // try-with-resources closes the cursor, and a null cursor is allowed there. If there is no
        // cursor, no row or a null DATA value, the URI's own path is used instead.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : uri.getPath();
        }
    }

    /** The images of the post, each a square before the add button. */
    class ImageGrid {
        /**
         * The container's last child is the add button; image views are placed before it.
         */
        final LinearLayout layout;
        final List<String> list = new ArrayList<String>();

        ImageGrid(LinearLayout layout) {
            this.layout = layout;
        }

        void setList(List<String> images) {
            // This replaces the list only; notifyImagesChanged must be called to redraw.
            list.clear();
            list.addAll(images);
        }

        void notifyImagesChanged() {
            // Removes every child except the last, so the add button survives: with three images
            // and the button, the three image views are removed.
            while (layout.getChildCount() > 1) {
                layout.removeViewAt(0);
            }
            for (int i = 0; i < list.size(); i++) {
                ImageView image = new ImageView(SubjectPostActivity.this);
                image.setBackgroundResource(R.drawable.shape_hot_topic_ee);
                com.dormevio.zhiyue.android.image.ImageLoader.getInstance().displayImage(list.get(i), image);
                // Each image is inserted at index i, ahead of the button, as a square of 64 times
                // density: a density of 2 gives 128 by 128 px.
                layout.addView(image, i, new LinearLayout.LayoutParams(64 * density, 64 * density));
            }
        }
    }

    /** The card of the post's link: its title and picture. */
    class LinkView {
        /**
         * The views are looked up when LinkView is built, so it must be created after
         * setContentView, as onCreate does.
         */
        final View card = findViewById(R.id.ll_aps_link_card);
        final TextView title = (TextView) findViewById(R.id.tv_aps_link_title);
        final ImageView pic = (ImageView) findViewById(R.id.iv_aps_link_pic);
        String url;
        int linkType;

        void setLink(String linkTitle, String linkUrl) {
            url = linkUrl;
            title.setText(linkTitle);
            card.setVisibility(View.VISIBLE);
        }

        void setPic(String imageId) {
            // A blank image id leaves the picture as it was.
            if (StringUtils.isNotBlank(imageId)) {
                com.dormevio.zhiyue.android.image.ImageLoader.getInstance().displayImage(imageId, pic);
            }
        }

        void setLinkType(int type) {
            linkType = type;
        }
    }
}
