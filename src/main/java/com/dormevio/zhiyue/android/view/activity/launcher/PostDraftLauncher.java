/*
 * Opens the app's post editor with a draft passed as an encoded string under the draft key, and
 * reads that string back. The editor's activity class comes from the application. The string
 * overload first parses a TougaoDraft and then hands it to the object overload.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.codec.exception.EncodeException;
import com.dormevio.zhiyue.android.api.codec.exception.DecodeException;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.json.UrlEncoder;

public class PostDraftLauncher {
    /**
     * If encoding the draft throws, no editor is opened and the caller is not told.
     */
    public static void startPostDraftEditor(Context context, ZhiyueApplication application, PostDraft draft) {
        Intent intent = new Intent(context, application.getPostEditorClass());
        try {
            intent.putExtra("draft", UrlEncoder.encode(draft));
        } catch (EncodeException e) {
            intent = null;
        }

        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /** The draft the app was started with (TougaoDraft JSON); one that can't be read opens nothing. */
    public static void startPostDraftEditor(Context context, ZhiyueApplication application, String draftJson) {
        try {
            startPostDraftEditor(context, application, JsonUtils.fromJson(draftJson, TougaoDraft.class));
        } catch (DecodeException e) {
            LogUtils.e("PostDraftLauncher", e);
        }
    }

    /**
     * Returns the string written by startPostDraftEditor, or null when the intent has none.
     */
    public static String getDraftJson(Intent intent) {
        return intent.getStringExtra("draft");
    }
}
