/*
 * Adds to ArticleActivityView the state the article screens keep about the shown page and the
 * user's actions. It also adds two helpers: looking up the article's clip in the model, and the
 * text size picker. The picker writes the chosen size both to articleView and to the user
 * preferences, so articleView must be set before the dialog can be answered.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * The article screens' common part: the web page of the article, its text size and what the
 * user did to it.
 */
public class ArticleActivityBase extends ArticleActivityView {

    /** The article page in the screen's web view. */
    ArticleWebContext articleView;
    /** The article was deleted here; its list drops it. */
    boolean deleted;
    /** A comment was posted from this screen. */
    boolean commentPosted;
    /** The kind of article the screen shows; 0 for a forum post. */
    int articleType;

    /** Hands the article screen's clicks on to the dialogs they open. */
    static class ArticleActivityDelegate {
        /**
         * The screen the delegate's dialogs open on, fixed for the delegate's lifetime.
         */
        final ArticleActivityBase activity;

        ArticleActivityDelegate(ArticleActivityBase activity) {
            this.activity = activity;
        }
    }

    /** The clip the article was posted in, or null when the app has no such clip. */
    Clip getClip() {
        // Looks the clip up among the app's clips by the article's clip id; each call wraps the
        // found meta in a fresh Clip.
        ClipMeta meta = zhiyueModel.getAppClips().getClip(getArticle().getClipId());
        return meta != null ? new Clip(meta) : null;
    }

    int getArticleType() {
        return articleType;
    }

    /** Asks for the article text size: small, normal or large; the choice is kept for every article. */
    AlertDialog showFontSizeDialog() {
        return new AlertDialog.Builder(this).setTitle(R.string.article_font_size)
                .setItems(R.array.article_font_sizes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is handed to TextSizeSmallListener; any other index picks from
                        // FontSizeSetting.TEXT_SIZES at the same position, so the order of
                        // R.array.article_font_sizes must match that array.
                        if (which == 0) {
                            new TextSizeSmallListener(ArticleActivityBase.this).onClick(dialog, which);
                        } else {
                            articleView.setTextSize(FontSizeSetting.TEXT_SIZES[which]);
                            zhiyueApplication.getUserPreferences().setFontSize(FontSizeSetting.select(which));
                        }
                    }
                }).show();
    }
}
