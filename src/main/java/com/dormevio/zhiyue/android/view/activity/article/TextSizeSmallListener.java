/*
 * Dialog choice handler for the small font size: selects setting 0, sets the article view's text
 * size to SMALLER, records "small" with AppStartupHelper and stores the selection in the user
 * preferences.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;
import android.webkit.WebSettings;

import com.dormevio.zhiyue.android.utils.startup.AppStartupHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TextSizeSmallListener implements DialogInterface.OnClickListener {
    final ArticleActivityBase base;

    TextSizeSmallListener(ArticleActivityBase articleActivityBase) {
        this.base = articleActivityBase;
    }

    @Override // android.content.DialogInterface.OnClickListener
    @Instrumented
    public void onClick(DialogInterface dialogInterface, int which) {
        VdsAgent.onClick(this, dialogInterface, which);
        FontSizeSetting.select(0);
        this.base.articleView.setTextSize(WebSettings.TextSize.SMALLER);
        AppStartupHelper.recordFontSize(this.base, "small");
        // FontSizeSetting.select(0) is called again here and its return value is what gets stored;
        // the first call's return is discarded.
        this.base.zhiyueApplication.getUserPreferences().setFontSize(FontSizeSetting.select(0));
    }
}
