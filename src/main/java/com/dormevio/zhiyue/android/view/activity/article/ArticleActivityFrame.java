/*
 * Base activity for the article screens: when created, it caches the application object and the
 * model that application holds, for subclasses to read.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

/**
 * The frame of the article pages: the app and its model, for the screens built on it.
 */
public class ArticleActivityFrame extends FragmentActivity {

    /** Opens a card's article. */
    public interface ArticleFrameListener {
        void openArticle(CardMetaAtom atom);
    }

    ZhiyueApplication zhiyueApplication;
    ZhiyueModel zhiyueModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only here, after super.onCreate; both stay null until then, so subclasses must call
        // super.onCreate before touching them.
        zhiyueApplication = (ZhiyueApplication) getApplication();
        zhiyueModel = zhiyueApplication.getZhiyueModel();
    }

    public Activity getActivity() {
        return this;
    }
}
