/*
 * Runs the post editor. onCreate reads the draft from the "draft" extra and takes the clip id from
 * the "clipId" extra, or else from the draft. It then wires the fields, the price row for
 * second-hand drafts, the post type spinner, the settings, the action list and the commit button.
 * Finally it shows the draft's text, or loads the clip's stored draft on a background thread.
 * Database and server work runs on plain threads and returns to the UI through runOnUiThread or
 * clipHandler. Pressing back with text written opens a leave dialog that saves the draft into
 * clipStore, publishes through TougaoPostController, or just closes.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.database.AppDatabaseHelper;
import com.dormevio.zhiyue.android.database.table.PostInfoTable;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.json.UrlEncoder;
import com.dormevio.zhiyue.android.view.activity.TougaoPostController;
import com.dormevio.zhiyue.android.view.controller.BadgeUpdater;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.dormevio.zhiyue.android.view.widget.PriceEditDialog;
import com.dormevio.zhiyue.android.view.widget.PriceSelectPanel;

import java.util.HashMap;
import java.util.Map;

/**
 * The post editor, opened on the draft in the "draft" extra (or on a clip): title, text, a link,
 * the contact, the post type, the member's post settings, and the clip's stored draft; leaving
 * asks to save the draft or publish.
 */
public class TougaoAutoSaveActivity extends BaseTougaoActivity {

    String clipId;
    /**
     * previewSource and previewOption are filled only by back, with the encoded draft and the post
     * type position.
     */
    String previewSource;
    int previewOption;
    /**
     * The link last entered, which selectFirstItem offers as the dialog's starting text.
     */
    String link;
    TougaoDraft draft;
    EditText titleView;
    EditText contentView;
    TextView linkView;
    TextView contactView;
    TextView priceView;
    Spinner typeSpinner;
    UserSettings userSettings;
    /**
     * Opened in onCreate and closed in onDestroy, it saves, loads and counts the stored drafts
     * from background threads.
     */
    AppDatabaseHelper clipStore;
    /**
     * The open leave dialog, if any; saveDraft dismisses it once the draft is stored.
     */
    Dialog dialog;
    TougaoPostController postController;
    /**
     * Runs on the main looper so a loading thread can fill the fields. A message with what 1
     * carries a PostInfoTable whose title and content replace the fields, and other messages are
     * ignored.
     */
    final Handler clipHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PostInfoTable info = (PostInfoTable) msg.obj;
                titleView.setText(info.title);
                contentView.setText(info.content);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tougao_editor);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.header_title)).setText(StringUtils.isNotBlank(title) ? title : getString(R.string.tougao_title));
        draft = readDraft(getIntent().getStringExtra("draft"));
        // The extra wins and the draft's own clip id is the fallback; both may be null.
        clipId = getIntent().getStringExtra("clipId") != null ? getIntent().getStringExtra("clipId") : draft.getClipId();
        titleView = (EditText) findViewById(R.id.et_tougao_title);
        contentView = (EditText) findViewById(R.id.et_tougao_content);
        linkView = (TextView) findViewById(R.id.tv_tougao_link);
        contactView = (TextView) findViewById(R.id.tv_tougao_contact);
        priceView = (TextView) findViewById(R.id.tv_tougao_price);
        // Only a second-hand draft shows the price row. Its saved price is shown only when it is
        // non-zero or negotiable, so an unpriced draft keeps the row's layout text.
        if (draft instanceof SecondHandTougaoDraft) {
            priceView.setVisibility(View.VISIBLE);
            priceView.setOnClickListener(v -> choosePrice((SecondHandTougaoDraft) draft));
            SecondHandTougaoDraft secondHand = (SecondHandTougaoDraft) draft;
            if (secondHand.getPrice() != 0 || secondHand.isNegotiable()) {
                showPrice(secondHand, secondHand.getPrice(), secondHand.isNegotiable());
            }
        }
        typeSpinner = (Spinner) findViewById(R.id.sp_tougao_type);
        typeSpinner.setAdapter(new AdminSpinnerAdapter(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.admin_post_types), getLayoutInflater(), getResources(), typeSpinner, true));
        userSettings = new UserSettings((CheckBox) findViewById(R.id.cb_tougao_anonymous));
        findViewById(R.id.btn_tougao_settings).setOnClickListener(new TougaoUserSettingsClickListener(this));
        findViewById(R.id.tv_tougao_back).setOnClickListener(v -> onBackPressed());
        linkView.setOnClickListener(v -> selectFirstItem());
        bindContactButton(findViewById(R.id.btn_tougao_contact));
        findViewById(R.id.tv_tougao_more).setOnClickListener(v -> showActionDialog(getString(R.string.tougao_more),
                getResources().getStringArray(R.array.tougao_actions)));
        clipStore = new AppDatabaseHelper(this);
        // The controller reads titleView and contentView, so they must be found before it is
        // built.
        postController = new TougaoPostController(titleView, contentView,
                new TougaoVerifier(this, new TougaoPublishSuccessCallback(this)));
        findViewById(R.id.btn_tougao_commit).setOnClickListener(new TougaoCommitClickListener(this));
        // The draft's text wins over the clip's stored draft. A draft with text is shown directly,
        // and otherwise a clip id starts ClipLoadRunnable on a new thread. With neither, the
        // fields stay empty.
        if (StringUtils.isNotBlank(draft.getPostText())) {
            titleView.setText(draft.getTitle());
            contentView.setText(draft.getPostText());
        } else if (clipId != null) {
            new Thread(new ClipLoadRunnable(this)).start();
        }
    }

    private static TougaoDraft readDraft(String json) {
        if (json != null) {
            try {
                // The JSON decides the draft type: any "tradeType" key gives a
                // SecondHandTougaoDraft, which carries a price, and otherwise a plain TougaoDraft.
                Class<? extends TougaoDraft> type = json.contains("\"tradeType\"") ? SecondHandTougaoDraft.class : TougaoDraft.class;
                return JsonUtils.fromJson(json, type);
            } catch (Exception e) {
                // Unparseable JSON is logged and falls through to an empty draft, the same result
                // as having no JSON.
                LogUtils.e("TougaoAutoSaveActivity", e);
            }
        }
        return new TougaoDraft();
    }

    /** Asks for the link. */
    @Override
    void selectFirstItem() {
        // The current link is the dialog's starting text, and TougaoLinkInputListener receives the
        // input.
        ConfirmDialog.showInputDialog(this, getString(R.string.tougao_link), link, new TougaoLinkInputListener(this));
    }

    /** The contact editor. */
    @Override
    void selectSecondItem() {
        // Opens the contact editor under REQUEST_CONTACT, and its answer arrives in
        // onActivityResult.
        TougaoContactEditActivity.launch(this, true, REQUEST_CONTACT);
    }

    /** Drops the clip's stored draft and empties the editor. */
    @Override
    void selectThirdItem() {
        // The database work runs on a new thread, not the UI thread.
        new Thread(new ClipDeleteAndResetRunnable(this)).start();
    }

    /** A wanted item takes the price offered; one for sale is free, negotiable or priced. */
    void choosePrice(final SecondHandTougaoDraft secondHand) {
        // Trade type 1 opens the price entry, which returns only a price and so clears negotiable;
        // any other type opens the select panel, which returns both.
        if (secondHand.getTradeType() == 1) {
            new PriceEditDialog(this, getLayoutInflater(), price -> showPrice(secondHand, (float) price, false))
                    .showPriceDialog(secondHand.getPrice(), true);
        } else {
            new PriceSelectPanel(this, getLayoutInflater(), (price, negotiable) -> showPrice(secondHand, (float) price, negotiable))
                    .showPriceDialog(secondHand.getPrice(), secondHand.isNegotiable());
        }
    }

    void showPrice(SecondHandTougaoDraft secondHand, float price, boolean negotiable) {
        // The draft is updated first, so whatever the row shows is what a later save or back
        // encodes.
        secondHand.setPrice(price, negotiable);
        // Negotiable is checked first, then zero. Price 0 that is not negotiable shows the free
        // text, while price 12.5 shows the StringUtils.formatDecimal text.
        priceView.setText(negotiable ? getString(R.string.price_negotiable)
                : price == 0 ? getString(R.string.price_free) : StringUtils.formatDecimal(price));
    }

    void applyLink(String content) {
        link = content;
        linkView.setText(content);
    }

    /** Empties the editor (called off the UI thread once the stored draft is gone). */
    void resetClip() {
        // View changes are posted to the UI thread because the caller may be a background thread.
        // applyLink(null) also clears the kept link.
        runOnUiThread(() -> {
            titleView.setText("");
            contentView.setText("");
            applyLink(null);
        });
    }

    /** Saves the member's post settings on the server. */
    void updateUserSettings(final Map<String, String> values) {
        // Runs on a new thread. Success or failure is reported as a toast back on the UI thread,
        // and a failure is also logged.
        new Thread(() -> {
            try {
                ZhiyueApplication.getInstance().getZhiyueModel().updateUserSettings(values);
                runOnUiThread(() -> showMessage(getString(R.string.tougao_settings_saved)));
            } catch (Exception e) {
                LogUtils.e("TougaoAutoSaveActivity", e);
                runOnUiThread(() -> showMessage(getString(R.string.tougao_settings_failed)));
            }
        }).start();
    }

    /** Publishing goes through the preview, as the commit button does. */
    void publish() {
        postController.commit();
    }

    /**
     * Hands what is written to the preview (previewSource, previewOption: the post type) and
     * closes the editor; the clip's stored draft is done with.
     */
    void back() {
        // The fields are trimmed here, unlike saveDraft, which stores the text as typed.
        draft.setTitle(titleView.getText().toString().trim());
        draft.setPostText(contentView.getText().toString().trim());
        draft.setClipId(clipId);
        // An encoding failure is only logged; previewSource then keeps its earlier value and the
        // editor still closes.
        try {
            previewSource = UrlEncoder.encode(draft);
        } catch (Exception e) {
            LogUtils.e("TougaoAutoSaveActivity", e);
        }
        previewOption = typeSpinner.getSelectedItemPosition();
        // With a clip, its stored draft is deleted on a background thread because the text now
        // goes to the preview; finish does not wait for it.
        if (clipId != null) {
            new Thread(new ClipDeleteRunnable(this)).start();
        }
        finish();
    }

    /**
     * Stores what is written as the clip's draft, with the editor's draft (its kind and price) that
     * the drafts box reopens; an open leave dialog then closes.
     */
    void saveDraft() {
        // The views are read here on the UI thread, and only the database work and the badge count
        // run on the new thread.
        final PostInfoTable info = new PostInfoTable();
        info.clipId = clipId;
        info.title = titleView.getText().toString();
        info.content = contentView.getText().toString();
        // The save time in milliseconds, as text.
        info.time = String.valueOf(System.currentTimeMillis());
        draft.setTitle(info.title);
        draft.setPostText(info.content);
        // The encoded draft keeps its kind and price for the drafts box. An encoding failure is
        // only logged, and the text is still saved.
        try {
            info.draft = UrlEncoder.encode(draft);
        } catch (Exception e) {
            LogUtils.e("TougaoAutoSaveActivity", e);
        }
        new Thread(() -> {
            clipStore.saveClip(info);
            sendDraftCount();
            // The toast and the dismissal go back to the UI thread. The dialog is closed only if
            // it is still showing, so a save without an open dialog needs nothing more.
            runOnUiThread(() -> {
                showMessage(getString(R.string.tougao_draft_saved));
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        }).start();
    }

    /** Tells the drafts row's badge how many drafts are stored now. */
    void sendDraftCount() {
        // Counts every stored draft by loading them all; saveDraft calls this from its background
        // thread.
        BadgeUpdater.sendBadge(this, clipStore.loadClips().size(), BadgeUpdater.BadgeType.draft);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact editor's OK with data updates the row. When hasContact is true the row
        // shows name and phone separated by a space, and when it is false the row is cleared.
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK && data != null) {
            contactView.setText(data.getBooleanExtra("hasContact", false)
                    ? data.getStringExtra("name") + " " + data.getStringExtra("phone") : "");
        }
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy so the store is released along with the screen.
        clipStore.close();
        super.onDestroy();
    }

    /** With something written, leaving asks to save the draft or publish; any way out closes the editor. */
    @Override
    public void onBackPressed() {
        // Only the content is checked, so a title with blank content closes without asking and
        // nothing is saved.
        if (StringUtils.isBlank(contentView.getText().toString())) {
            finish();
            return;
        }
        new TougaoAutoSaveDialog(this).show();
    }

    /** The leave dialog: save the draft, publish, or just go. */
    class TougaoAutoSaveDialog extends TougaoAutoSaveActions {

        TougaoAutoSaveDialog(TougaoAutoSaveActivity activity) {
            super(activity);
        }

        void show() {
            // Each of the three buttons gets a listener holding this actions object. dialog is
            // stored on the activity so saveDraft can dismiss it.
            View view = getLayoutInflater().inflate(R.layout.tougao_autosave_dialog, null);
            view.findViewById(R.id.btn_autosave_draft).setOnClickListener(new TougaoDialogDraftClickListener(this));
            view.findViewById(R.id.btn_autosave_publish).setOnClickListener(new TougaoDialogPublishClickListener(this));
            view.findViewById(R.id.btn_autosave_cancel).setOnClickListener(new TougaoDismissButtonClickListener(this));
            dialog = new AlertDialog.Builder(activity).setView(view).create();
            dialog.setOnDismissListener(new TougaoDialogDismissListener(this));
            dialog.show();
        }
    }

    /** The member's post settings: post without their name. */
    static class UserSettings {
        final CheckBox anonymous;

        UserSettings(CheckBox anonymous) {
            this.anonymous = anonymous;
        }

        /**
         * postAnonymous is "1" when the box is checked and "0" otherwise, and each call reads the
         * box anew.
         */
        Map<String, String> getValues() {
            Map<String, String> values = new HashMap<String, String>();
            values.put("postAnonymous", anonymous.isChecked() ? "1" : "0");
            return values;
        }
    }
}
