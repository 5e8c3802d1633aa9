package com.dormevio.zhiyue.android.view.activity.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreatorHeaderTest {

    StubServer server;
    Activity activity;
    View header;
    CreatorInfoHolder holder;
    Article article;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        header = activity.getLayoutInflater().inflate(R.layout.creator_header, null);
        activity.setContentView(header);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void signIn(String userId) throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.getSettings().saveUserId(userId);
        model.loadUser();
    }

    private void bindPostBy(String creatorId) throws Exception {
        article = JsonUtils.fromJson("{\"id\":\"3001\",\"itemId\":\"9001\",\"creater\":\"" + creatorId + "\",\"creator\":{"
                + "\"userId\":\"" + creatorId + "\",\"name\":\"ABCDEFGHIJ\",\"level\":3,\"following\":0}}", Article.class);
        holder = new CreatorInfoHolder(header, new CardMetaAtom(article, null, null), null);
        holder.bindUserInfo(activity, false, "10:00", article.getCreator(), null);
    }

    private int visibility(int id) {
        return header.findViewById(id).getVisibility();
    }

    @Test
    public void headerCutsTheNameShowsTheLevelAndTheContactRowForAnotherUsersPost() throws Exception {
        signIn("5001");
        bindPostBy("14302");
        assertEquals("ABCDEFG...", ((TextView) header.findViewById(R.id.creatorName_and_gender)).getText().toString());
        assertEquals(activity.getString(R.string.level_text, "3"),
                ((TextView) header.findViewById(R.id.tv_user_level_or_role)).getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.layout_contact_creator));
        assertEquals(View.GONE, visibility(R.id.lay_call_creator));

        bindPostBy("5001");
        assertEquals(View.GONE, visibility(R.id.layout_contact_creator));
        assertEquals(View.GONE, visibility(R.id.lay_call_creator));
    }

    @Test
    public void contactWithoutContactDataOpensThePrivateChatAndAVisitorIsSentToSignIn() throws Exception {
        bindPostBy("14302");
        header.findViewById(R.id.btn_call_creator).performClick();
        assertEquals(VipLoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());

        signIn("5001");
        bindPostBy("14302");
        header.findViewById(R.id.btn_call_creator).performClick();
        Intent chat = AppTestSupport.nextStarted();
        assertEquals(ChattingLauncher.ACTION_PRIVATE_CHAT, chat.getAction());
        assertEquals("14302", chat.getStringExtra("userId"));
        assertEquals("ABCDEFGHIJ", chat.getStringExtra("userName"));
    }

    @Test
    public void followShowsTheCallRowOnSuccessAndTheButtonAgainOnFailure() throws Exception {
        signIn("5001");
        bindPostBy("14302");
        header.findViewById(R.id.btn_follow_creator).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.layout_follow_loading));
        assertTrue(AppTestSupport.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, visibility(R.id.lay_call_creator));
        assertEquals(View.GONE, visibility(R.id.layout_contact_creator));
        assertEquals(1, article.getCreator().getFollowing());
        assertTrue(AppTestSupport.send(server, "GET", "follows?followId=14302", null).contains("5001"));

        bindPostBy("14303");
        server.stop();
        header.findViewById(R.id.btn_follow_creator).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "关注失败，请重新关注".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, visibility(R.id.layout_contact_creator));
        assertEquals(View.VISIBLE, visibility(R.id.btn_follow_creator));
        server = AppTestSupport.startServer();
    }
}
