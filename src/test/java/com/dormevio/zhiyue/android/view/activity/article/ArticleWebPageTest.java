/*
 * Checks the article screen's WebView: how its client treats tapped links, how the chosen text
 * size is kept, and how images are loaded into the page once it finishes. It reuses
 * ArticleForumActivityTest's openArticle and signIn, against a server started for each test.
 * tapLink calls the client's shouldOverrideUrlLoading directly instead of loading a page. A true
 * result means the app handled the link itself, and false means the WebView would load it.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ArticleWebPageTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static WebView webView(ArticleForumActivity activity) {
        return activity.findViewById(R.id.web_view);
    }

    /** What the page's web client does with a tap on this link: true when the app took it. */
    static boolean tapLink(ArticleForumActivity activity, String url) {
        // The client is read from the WebView's shadow on every call, so it is whichever client
        // the screen has installed by now.
        WebViewClient client = shadowOf(webView(activity)).getWebViewClient();
        return client.shouldOverrideUrlLoading(webView(activity), url);
    }

    @Test
    public void userActionLinkOpensThatUsersProfile() throws Exception {
        ArticleForumActivity activity = ArticleForumActivityTest.openArticle("菜市场周日照常营业");
        // The segment after "u" becomes the userId extra of the profile screen. Here "42" starts
        // OtherUserInfoActivity with userId "42".
        assertTrue(tapLink(activity, "zhiyue://action/u/42"));
        Intent profile = AppTestSupport.nextStarted();
        assertEquals("com.dormevio.zhiyue.android.view.activity.vip.OtherUserInfoActivity", profile.getComponent().getClassName());
        assertEquals("42", profile.getStringExtra("userId"));
    }

    @Test
    public void actionLinkEndingAfterItsLetterIsLeftToThePage() throws Exception {
        ArticleForumActivity activity = ArticleForumActivityTest.openArticle("菜市场周日照常营业");
        // A link that ends right after its action letter is not handled: the call returns false
        // and starts no screen.
        assertFalse(tapLink(activity, "zhiyue://action/u"));
        assertNull(AppTestSupport.nextStarted());
    }

    @Test
    public void followLinkAsksAVisitorToSignInAndFileLinksAreBlocked() throws Exception {
        ArticleForumActivityTest.signIn("13800010003");
        ArticleForumActivity activity = ArticleForumActivityTest.openArticle("菜市场周日照常营业");
        // A file link is consumed with true, yet nothing is started.
        assertTrue(tapLink(activity, "file:///sdcard/secret.txt"));
        assertNull(AppTestSupport.nextStarted());
        // For the "f" action, the segment after the letter, "7", is stored as orderId. A dialog
        // then asks to sign in, and its positive button starts VipLoginActivity with request code
        // 10.
        assertTrue(tapLink(activity, "zhiyue://action/f/7/x"));
        assertEquals("7", activity.orderId);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VipLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(10, login.requestCode);
    }

    @Test
    public void smallTextShrinksTheArticleAndStaysSmall() throws Exception {
        ArticleForumActivity activity = ArticleForumActivityTest.openArticle("菜市场周日照常营业");
        activity.findViewById(R.id.article_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_font_size).performClick();
        // Item 0 of the size dialog maps to SMALLER. A second article screen opened afterwards
        // starts with SMALLER too, so the choice outlives the activity that made it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(WebSettings.TextSize.SMALLER, webView(activity).getSettings().getTextSize());
        ArticleForumActivity again = ArticleForumActivityTest.openArticle("菜市场周日照常营业");
        assertEquals(WebSettings.TextSize.SMALLER, webView(again).getSettings().getTextSize());
    }

    @Test
    public void pageEndDownloadsTheImagesIntoThePage() throws Exception {
        // The article content is replaced with one image whose URL points at the server's
        // articles/3002.
        AppTestSupport.send(server, "PUT", "articles/3001", "{\"content\":{\"text\":\"图\",\"images\":[{\"imageId\":\"10101\",\"url\":\""
                + server.getBaseUrl() + "articles/3002\"}]}}");
        final ArticleForumActivity activity = ArticleForumActivityTest.openArticle("菜市场周日照常营业");
        // onPageFinished is called by hand, which starts the image downloads. The wait ends when
        // no image URL is left pending.
        shadowOf(webView(activity)).getWebViewClient().onPageFinished(webView(activity), "about:blank");
        assertTrue(AppTestSupport.waitFor(() -> activity.pendingImageUrls.isEmpty()));
        // The script that puts an image into the page addresses the element by the URL's last path
        // segment, "3002", not by the imageId "10101". Automatic image loading is then switched
        // on.
        assertTrue(shadowOf(webView(activity)).getLastLoadedUrl().contains("getElementById('3002')"));
        assertTrue(webView(activity).getSettings().getLoadsImagesAutomatically());
    }
}
