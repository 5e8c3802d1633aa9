/*
 * Lets the user publish a post. onCreate reads an optional draft from the "draft" JSON extra,
 * fills the title and text, and lists the postable clips in a spinner. The publish button copies
 * the fields back into the draft, picks the clip at the spinner's position and calls publish.
 * publish sends a contribution confirmation when the draft has a contribution id, and otherwise an
 * upload to the chosen clip, through a CommentSendTask. The button stays disabled until the answer
 * arrives; success returns RESULT_OK and closes the screen, while failure leaves it open for
 * another try.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.utils.ClipMetaUtils;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.navigation.handler.NavigationHandler;
import com.dormevio.zhiyue.android.view.task.CommentSendTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The publish screen: a post written here (or a draft handed in) goes to the clip picked among
 * those members may post to, or a contribution's draft is confirmed; a main screen handles its
 * result.
 */
public class PublishActivity extends Activity {

    ZhiyueModel zhiyueModel;
    ArticlePostDraft draft;
    List<ClipMeta> clips;
    ClipMeta selectedClip;

    /** A new post, written here. */
    public static void start(Activity activity, int requestCode) {
        // The screen is started for a result, so the caller's onActivityResult receives RESULT_OK
        // after a successful publish.
        activity.startActivityForResult(new Intent(activity, PublishActivity.class), requestCode);
    }

    /** Result 2: the user would not sign in, and publishing needs a signed-in user. */
    public static void handlePublishResult(Activity activity, int resultCode, NavigationHandler navigationHandler) {
        if (resultCode == 2) {
            ToastUtils.showText(activity, "必须登录才允许进入");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_page);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        String json = getIntent().getStringExtra("draft");
        try {
            // Without the extra the screen starts on an empty draft, and JSON that cannot be
            // parsed is logged and closes the screen before any view is filled.
            draft = json == null ? new ArticlePostDraft() : JsonUtils.fromJson(json, ArticlePostDraft.class);
        } catch (Exception e) {
            LogUtils.e("PublishActivity", e);
            finish();
            return;
        }
        final TextView titleView = (TextView) findViewById(R.id.tv_publish_title);
        final TextView textView = (TextView) findViewById(R.id.et_publish_text);
        titleView.setText(draft.getTitle());
        textView.setText(draft.getPostText());
        // names is built in the same order as clips, so the spinner's position indexes clips
        // directly.
        clips = ClipMetaUtils.filter(zhiyueModel.getAppClips(), new ClipFilter(this));
        List<String> names = new ArrayList<String>();
        for (ClipMeta clip : clips) {
            names.add(clip.getName());
        }
        final Spinner clipSpinner = (Spinner) findViewById(R.id.sp_publish_clip);
        clipSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names));
        findViewById(R.id.btn_publish).setOnClickListener(v -> {
            draft.setTitle(titleView.getText().toString());
            draft.setPostText(textView.getText().toString());
            // With no postable clip the spinner is empty and selectedClip is left null, so publish
            // goes ahead only for a contribution.
            selectedClip = clips.isEmpty() ? null : clips.get(clipSpinner.getSelectedItemPosition());
            publish();
        });
    }

    /** Confirms the contribution, or uploads the images and posts the draft to the picked clip. */
    void publish() {
        CommentSendTask.SendResultListener sender;
        // A contribution id takes precedence over the selected clip. Each anonymous callback runs
        // its parent's handling first and then reports to published.
        if (draft.getContribId() != null) {
            sender = new ContribConfirmCallback(this, draft) {
                @Override
                public void onUploadResult(boolean success, ActionMessage result) {
                    super.onUploadResult(success, result);
                    published(success);
                }
            };
        } else if (selectedClip != null) {
            sender = new DraftUploadCallback(this, draft) {
                @Override
                public void onUploadResult(boolean success, ActionMessage result) {
                    super.onUploadResult(success, result);
                    published(success);
                }
            };
        } else {
            // With neither a contribution nor a clip, nothing is sent and the button stays
            // enabled.
            return;
        }
        // Disabled before the task starts so further taps cannot start another send while one is
        // running; published enables it again.
        findViewById(R.id.btn_publish).setEnabled(false);
        new CommentSendTask(sender).execute();
    }

    private void published(boolean success) {
        findViewById(R.id.btn_publish).setEnabled(true);
        if (success) {
            setResult(RESULT_OK);
            finish();
        }
    }

    void notice(String text) {
        ToastUtils.showText(this, text);
    }
}
