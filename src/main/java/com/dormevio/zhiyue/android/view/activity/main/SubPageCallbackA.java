/*
 * Makes a single write to the controller's articleDetail field; each report replaces the last, so
 * only the most recently opened article is kept.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;

/**
 * Tells the main screen which article the other-feed page (show types 7 and 8) opened, so the
 * like state the article screen returns (request code 1) lands on it.
 */
public class SubPageCallbackA {

    final MainActivityController controller;

    SubPageCallbackA(MainActivityController controller) {
        this.controller = controller;
    }

    public void onArticleOpened(VoArticleDetail article) {
        controller.articleDetail = article;
    }
}
