/*
 * Drives PublishActivity under Robolectric against a StubServer started fresh for each test, and
 * reads the server back over GET to check what the screen sent. It covers three paths: posting
 * typed text from the More page's publish row, publishing a draft handed in as a JSON "draft"
 * extra, and confirming a contribution draft. Every test first seeds clip 2006, reloads the app
 * resource so the model holds that clip, and signs in user 5001, all before any screen is opened.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Publishing a kept draft to a clip, or confirming a contribution with it. */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The clip is put on the server before loadAppResource runs, so the loaded resources
        // already carry clip 2006 with editable set to 1.
        AppTestSupport.send(server, "PUT", "clips/2006", "{\"columnType\":0,\"editable\":1}");
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        AppTestSupport.signedInBefore("5001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Starts PublishActivity with the given JSON string as its "draft" extra and returns the
     * created instance.
     */
    private PublishActivity open(String draft) throws Exception {
        return (PublishActivity) AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)
                .putExtra("draft", draft)).get();
    }

    @Test
    public void theMorePagePublishRowPostsWhatIsWrittenToThePickedClip() throws Exception {
        PublishActivity publish = (PublishActivity) AppTestSupport.moreRow("发布");
        ((TextView) publish.findViewById(R.id.tv_publish_title)).setText("转让儿童自行车");
        ((TextView) publish.findViewById(R.id.et_publish_text)).setText("九成新");
        publish.findViewById(R.id.btn_publish).performClick();
        // Finishing is the sign that the post went out. The GET asks for up to 100 articles of
        // clip 2006 and checks that the typed title is among them.
        assertTrue(AppTestSupport.waitFor(publish::isFinishing));
        assertTrue(AppTestSupport.send(server, "GET", "articles?clipId=2006&limit=100", null).contains("\"title\":\"转让儿童自行车\""));
    }

    @Test
    public void draftGoesOnlyToAClipMembersMayPostToAndAFailedUploadNamesItsTitle() throws Exception {
        PublishActivity publish = open("{\"title\":\"楼下走失一只黑色小猫咪请帮忙\",\"postText\":\"黑色短毛\","
                + "\"images\":[{\"path\":\"/no/such/photo.jpg\"}]}");
        // The draft names no clip, so the picker holds a single entry: the clip that setUp made
        // editable.
        assertEquals(1, publish.clips.size());
        assertEquals("二手市场", publish.clips.get(0).getName());
        publish.findViewById(R.id.btn_publish).performClick();
        assertTrue(AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        // The image path does not exist, so the upload fails. The toast quotes the 14-character
        // title cut to its first 10 characters plus "...".
        assertEquals("“楼下走失一只黑色小猫...”发布失败，请重试", ShadowToast.getTextOfLatestToast());
        // A failed publish leaves the screen open so the user can press publish again.
        assertFalse(publish.isFinishing());
    }

    @Test
    public void contributionIsConfirmedWithItsImagesTaggedAfterTheText() throws Exception {
        // A draft carrying contribId is confirmed against that contribution rather than posted as
        // a new article.
        PublishActivity publish = open("{\"contribId\":\"12061\",\"clipId\":\"2005\",\"title\":\"周末亲子活动投稿\","
                + "\"postText\":\"报名火热\\n\",\"images\":[{\"path\":\"a\"},{\"path\":\"b\"}]}");
        publish.findViewById(R.id.btn_publish).performClick();
        assertTrue(AppTestSupport.waitFor(publish::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        JSONObject contrib = new JSONObject(AppTestSupport.send(server, "GET", "contribs/12061", null));
        // Each image path is added after the text as an [image=path] tag with its own line break.
        // Text "报名火热\n" with paths a and b becomes that text followed by "[image=a]\n[image=b]\n".
        assertEquals("报名火热\n[image=a]\n[image=b]\n", contrib.getString("text"));
        assertTrue(contrib.getBoolean("confirmed"));
    }
}
