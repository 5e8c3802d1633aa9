/*
 * Opens the auto-saving post editor on a draft, which it serializes with UrlEncoder into a single
 * "draft" extra. Every entry point goes through createIntent. Plain posts are started without a
 * result and also carry a "tag" extra. Second-hand posts are started for a result under the
 * caller's request code. An encoding failure becomes an ApiException (or a DataParserException
 * through launch), and in that case no activity is started.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.api.codec.exception.EncodeException;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.json.UrlEncoder;

/**
 * Opens the post editor on a draft, carried as JSON in the "draft" extra. A draft that can't be
 * encoded opens nothing and is reported as an ApiException.
 */
public class TougaoLauncher {

    /** A post to the clip, under the tag. */
    public static void startPost(Activity activity, TougaoDraft draft, String clipId, String tag) throws ApiException {
        // The clip id is written into the caller's own draft before encoding, so it ends up inside
        // the JSON and the caller's object keeps the change.
        draft.setClipId(clipId);
        Intent intent = createIntent(activity, draft);
        // The tag travels beside the draft rather than inside it.
        intent.putExtra("tag", tag);
        activity.startActivity(intent);
    }

    /** A post to the clip, under the tag; a draft that can't be encoded is a DataParserException. */
    public static void launch(Activity activity, TougaoDraft draft, String clipId, String tag)
            throws com.dormevio.zhiyue.android.api.model.exception.DataParserException {
        // Same as startPost, for callers that handle DataParserException; the ApiException is kept
        // as its cause.
        try {
            startPost(activity, draft, clipId, tag);
        } catch (ApiException e) {
            throw new com.dormevio.zhiyue.android.api.model.exception.DataParserException(e);
        }
    }

    /** A second-hand item for sale. */
    public static void startSecondHandPost(Activity activity, SecondHandTougaoDraft draft, int requestCode) throws ApiException {
        // The intent holds only the draft, so whatever distinguishes these three second-hand
        // starters has to come from the draft itself.
        activity.startActivityForResult(createIntent(activity, draft), requestCode);
    }

    /** A second-hand item wanted. */
    public static void startSecondHandWantedPost(Activity activity, SecondHandTougaoDraft draft, int requestCode) throws ApiException {
        activity.startActivityForResult(createIntent(activity, draft), requestCode);
    }

    /** A second-hand post whose trade type the user picks in the editor. */
    public static void startSecondHandAnyPost(Activity activity, SecondHandTougaoDraft draft, int requestCode) throws ApiException {
        activity.startActivityForResult(createIntent(activity, draft), requestCode);
    }

    /**
     * Every entry point opens TougaoAutoSaveActivity, whatever kind of draft it is given.
     */
    private static Intent createIntent(Activity activity, TougaoDraft draft) throws ApiException {
        Intent intent = new Intent(activity, TougaoAutoSaveActivity.class);
        try {
            intent.putExtra("draft", UrlEncoder.encode(draft));
        } catch (EncodeException e) {
            // EncodeException is wrapped with the message "draft", which is how callers learn that
            // nothing was opened.
            throw new ApiException("draft", e);
        }
        return intent;
    }
}
