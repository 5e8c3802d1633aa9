/*
 * Exercises the post editor (TougaoAutoSaveActivity) and the screens and dialogs it opens, under
 * Robolectric against a StubServer set up fresh for each test. setUp seeds clip 2001 with contrib
 * 1, reloads the app resource and signs in user 5001; openEditor then reaches the editor the same
 * way a user does, through the main screen's post button. Later steps must be driven by hand:
 * started activities are launched with AppTestSupport.launch, and results are fed back with
 * receiveResult. Server-side effects are checked by GET requests, and asynchronous screen updates
 * are awaited with waitFor.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The post editor as the main screen's post button opens it, and the screens and dialogs it opens. */
@RunWith(RobolectricTestRunner.class)
public class TougaoEditorTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Seeding must come before loadAppResource so that the loaded resources include clip 2001
        // with contrib set.
        AppTestSupport.send(server, "PUT", "clips/2001", "{\"contrib\":1}");
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        AppTestSupport.signedInBefore("5001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private TougaoAutoSaveActivity openEditor() throws Exception {
        // setup() takes the main screen through create, start and resume, so its header views
        // exist and can be clicked.
        MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        main.findViewById(R.id.btn_header_post).performClick();
        // Robolectric only records the started intent, so the editor is launched from that intent
        // here.
        return (TougaoAutoSaveActivity) AppTestSupport.launch(shadowOf(main).getNextStartedActivity()).get();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same as the overload above, but searches inside a single view, such as a list row, rather
     * than an activity.
     */
    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void contactEditorShowsTheSavedContactAndHandsBackTheChangedOne() throws Exception {
        TougaoAutoSaveActivity editor = openEditor();
        editor.findViewById(R.id.btn_tougao_contact).performClick();
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        // The editor asks for a result with request code 5. The same intent is needed again later
        // to hand the result back.
        assertEquals(5, open.requestCode);
        TougaoContactEditActivity contact = (TougaoContactEditActivity) AppTestSupport.launch(open.intent).get();
        // The contact form fills itself from the server after launch, so the test waits for the
        // saved address before reading the fields.
        assertTrue(AppTestSupport.waitFor(() -> "东门小区3栋".equals(text(contact, R.id.text_address))));
        assertEquals("李明", text(contact, R.id.text_name));
        contact.phoneView.setText("13900000002");
        contact.findViewById(R.id.btn_contact_save).performClick();
        assertTrue(AppTestSupport.waitFor(contact::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(contact).getResultCode());
        // Robolectric does not deliver activity results on its own. receiveResult passes the
        // contact screen's result intent to the editor as a RESULT_OK reply to request 5.
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(contact).getResultIntent());
        // The editor joins the name and the new phone with a single space.
        assertEquals("李明 13900000002", text(editor, R.id.tv_tougao_contact));
        // Saving also wrote the changed phone to contact 12041 on the server.
        assertEquals("13900000002", new JSONObject(AppTestSupport.send(server, "GET", "contacts/12041", null)).getString("phone"));
    }

    @Test
    public void deletingTheContactAsksFirstThenHandsBackNone() throws Exception {
        TougaoAutoSaveActivity editor = openEditor();
        editor.findViewById(R.id.btn_tougao_contact).performClick();
        TougaoContactEditActivity contact = (TougaoContactEditActivity) AppTestSupport.launch(
                shadowOf(editor).getNextStartedActivityForResult().intent).get();
        assertTrue(AppTestSupport.waitFor(() -> "李明".equals(text(contact, R.id.text_name))));
        contact.findViewById(R.id.btn_contact_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation shows the contact's name as its message.
        assertEquals("李明", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button finishes the screen at once, with no server round trip to wait for.
        assertTrue(contact.isFinishing());
        // The default of true means this check fails if the hasContact extra is absent; it passes
        // only when the extra is explicitly false.
        assertFalse(shadowOf(contact).getResultIntent().getBooleanExtra("hasContact", true));
        assertEquals("", shadowOf(contact).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void leavingSavesTheDraftWhichTheDraftsBoxCountsAndReopensAndTheThirdOptionClears() throws Exception {
        // the side menu's 二手市场, then 我要卖 with a price of 45
        MainFrameActivity home = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        home.findViewById(R.id.btn_open_menu).performClick();
        // The clip row is found in the side menu's view tree by its label.
        AppTestSupport.find(home.getWindow().getDecorView(), "二手市场").performClick();
        Activity market = AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        market.findViewById(R.id.second_hand_sell).performClick();
        // Opening the editor from the sell action of this clip screen is what shows the price row
        // that is checked later.
        TougaoAutoSaveActivity editor = (TougaoAutoSaveActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        editor.findViewById(R.id.tv_tougao_price).performClick();
        // The price dialog's custom row shows the price field; the value is typed there and
        // confirmed with the OK text.
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_price_custom).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.price)).setText("45");
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        editor.titleView.setText("丢失一只黑猫");
        editor.contentView.setText("在东门附近走失");
        // Backing out of an editor that holds text shows the leave dialog instead of closing.
        editor.onBackPressed();
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        leave.findViewById(R.id.btn_autosave_draft).performClick();
        assertTrue(AppTestSupport.waitFor(editor::isFinishing));
        // Choosing the save-draft button finishes the editor and confirms the draft with a toast.
        assertEquals("草稿已保存", ShadowToast.getTextOfLatestToast());

        // the More screen (the main screen's side menu): its drafts row counts the draft and opens it
        Activity more = AppTestSupport.moreScreen();
        ListView list = more.findViewById(R.id.dt);
        // The list fills asynchronously, so the test waits for a first row before reading its
        // counter.
        assertTrue(AppTestSupport.waitFor(() -> list.getChildCount() > 0));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.cue_number).getVisibility());
        // The drafts row shows the number of saved drafts, here the single draft saved above.
        assertEquals("1", text(list.getChildAt(0), R.id.cue_number));
        list.getChildAt(0).performClick();
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        // The drafts box lists each draft by its title.
        assertEquals("丢失一只黑猫", box.getListView().getAdapter().getItem(0));
        shadowOf(box).clickOnItem(0);
        TougaoAutoSaveActivity again = (TougaoAutoSaveActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        assertTrue(AppTestSupport.waitFor(() -> "在东门附近走失".equals(again.contentView.getText().toString())));
        assertEquals("丢失一只黑猫", again.titleView.getText().toString());
        // The typed 45 comes back formatted to two decimals as "45.00", and the price row stays
        // visible in the reopened draft.
        assertEquals("45.00", text(again, R.id.tv_tougao_price));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_tougao_price).getVisibility());

        again.findViewById(R.id.tv_tougao_more).performClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        // The third option (index 2) clears the draft. It closes the options dialog, empties the
        // content, and the counter on the More list opened earlier hides once no draft remains.
        shadowOf(options).clickOnItem(2);
        assertFalse(options.isShowing());
        assertTrue(AppTestSupport.waitFor(() -> again.contentView.getText().length() == 0));
        assertTrue(AppTestSupport.waitFor(() -> list.getChildAt(0).findViewById(R.id.cue_number).getVisibility() == View.GONE));
    }

    @Test
    public void linkMustPassTheRuleAndSettingsGoToTheMembersRecord() throws Exception {
        TougaoAutoSaveActivity editor = openEditor();
        editor.findViewById(R.id.tv_tougao_link).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) shadowOf(input).getView()).setText("abc");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("链接不符合规则，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(editor, R.id.tv_tougao_link));

        ((android.widget.CheckBox) editor.findViewById(R.id.cb_tougao_anonymous)).setChecked(true);
        // The settings button sends the anonymous choice to the server, which stores it on user
        // 5001 as "1".
        editor.findViewById(R.id.btn_tougao_settings).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "设置已保存".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1", new JSONObject(AppTestSupport.send(server, "GET", "users/5001", null)).getString("postAnonymous"));
    }

    @Test
    public void postTypeListHidesItsPlaceholderAndMarksTheChosenType() throws Exception {
        TougaoAutoSaveActivity editor = openEditor();
        // The selection is set before the drop-down views are built, so position 2 is drawn as the
        // chosen one.
        editor.typeSpinner.setSelection(2);
        AdminSpinnerAdapter adapter = (AdminSpinnerAdapter) editor.typeSpinner.getAdapter();
        View first = adapter.getDropDownView(0, null, editor.typeSpinner);
        View normal = adapter.getDropDownView(1, null, editor.typeSpinner);
        View top = adapter.getDropDownView(2, null, editor.typeSpinner);
        View best = adapter.getDropDownView(3, null, editor.typeSpinner);
        // Position 0 is the placeholder, and its item layout is hidden in the drop-down.
        assertEquals(View.GONE, first.findViewById(R.id.lay_spinner_item).getVisibility());
        assertEquals(View.VISIBLE, normal.findViewById(R.id.lay_spinner_title).getVisibility());
        // The chosen position's text takes the selected colour. Its end section is hidden, while
        // position 3 still shows its end section.
        assertEquals(editor.getResources().getColor(R.color.admin_post_spinner_text_selected),
                ((TextView) top.findViewById(R.id.spinner_text)).getCurrentTextColor());
        assertEquals(View.GONE, top.findViewById(R.id.lay_spinner_end).getVisibility());
        assertEquals(View.VISIBLE, best.findViewById(R.id.lay_spinner_end).getVisibility());
    }

    @Test
    public void commitClosesTheEditorAndOpensThePreviewOfTheSameClip() throws Exception {
        TougaoAutoSaveActivity editor = openEditor();
        editor.findViewById(R.id.btn_tougao_commit).performClick();
        // Committing with empty content only shows a toast and leaves the editor open.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        editor.contentView.setText("东门菜场今天有新鲜草莓");
        editor.typeSpinner.setSelection(3);
        editor.findViewById(R.id.btn_tougao_commit).performClick();
        // With content present, commit finishes the editor straight away and starts the preview.
        assertTrue(editor.isFinishing());
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(TougaoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("2001", preview.getStringExtra("clipId"));
        // previewOption carries the spinner position chosen just before (3), and previewSource
        // carries the written content.
        assertEquals(3, preview.getIntExtra("previewOption", -1));
        assertTrue(preview.getStringExtra("previewSource").contains("东门菜场今天有新鲜草莓"));
    }

    @Test
    public void leaveDialogPublishGoesToThePreviewToo() throws Exception {
        TougaoAutoSaveActivity editor = openEditor();
        editor.contentView.setText("周六上午义诊");
        editor.onBackPressed();
        // The publish button in the leave dialog takes the same path as commit.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_autosave_publish).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(TougaoPreviewActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
