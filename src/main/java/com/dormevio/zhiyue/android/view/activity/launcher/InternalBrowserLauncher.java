/*
 * Builds and starts intents for the in-app browser screen and reads their extras back on the
 * receiving side. Every opener funnels into createBrowserIntent, which may append a query string
 * to the URL and writes the url, title and flag extras. The static getters read the same keys with
 * their own defaults: scale and footer read as false when missing, and cookies and header title
 * read as true. A writer and its getter must use the identical key string.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;

public class InternalBrowserLauncher {
    public static String getUrl(Intent intent) {
        return intent.getStringExtra("url");
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra("title");
    }

    public static boolean isScale(Intent intent) {
        return intent.getBooleanExtra("scale", false);
    }

    public static boolean isEnableCookie(Intent intent) {
        return intent.getBooleanExtra("enable_cookie", true);
    }

    public static boolean isEnableFooter(Intent intent) {
        return intent.getBooleanExtra("enable_footer", false);
    }

    public static boolean isEnableHeaderTitle(Intent intent) {
        return intent.getBooleanExtra("enable_header_title", true);
    }

    /**
     * Returns null when the intent was built without a non-blank column id, because
     * createBrowserIntent writes this extra only in that case.
     */
    public static String getColumnId(Intent i) {
        String currentColumnId = i.getStringExtra("column_id");
        return currentColumnId;
    }

    /**
     * The only opener here that forwards a column id and an overrideTag; with overrideTag true,
     * the query is not appended to the URL.
     */
    public static void openBrowserFull(Context context, String title, String url, boolean scale, boolean isEnableFooter, String query,String currentColumnId, boolean isShowCookie,
                                       boolean overrideTag) {
        Intent i = createBrowserIntent(context, title, url, scale, isEnableFooter, true, query,currentColumnId, isShowCookie, overrideTag);
        context.startActivity(i);
    }

    /**
     * Opens a plain page with no scaling, the footer on, no query and cookies on; the header title
     * stays enabled, as it does for every openBrowser call.
     */
    public static void openUrl(Context context, String url, String title) {
        openBrowser(context, title, url, false, true, null, true);
    }

    /**
     * Passes a null title and no query, so the browser gets the URL unchanged and a null title
     * extra.
     */
    public static void openUrlWithOptions(Context context, String url, boolean enableFooter, boolean enableHeaderTitle) {
        context.startActivity(createBrowserIntent(context, null, url, false, enableFooter, enableHeaderTitle, null,null, true, false));
    }

    public static void openPage(Context context, final String url, final String title, boolean enableFooter) {
        openBrowser(context, title, url, false, enableFooter, null, true);
    }

    public static void openBrowser(Context context, String title, String url, boolean scale, boolean isEnableFooter, String query, boolean isShowCookie) {
        Intent i = createBrowserIntent(context, title, url, scale, isEnableFooter, true, query,null, isShowCookie, false);
        context.startActivity(i);
    }

    /**
     * The footer is off here, and the result comes back to the activity under requestCode.
     */
    public static void openBrowserForResult(Activity activity, final String title, final String url, int requestCode, boolean isShowCookie) {
        Intent i = createBrowserIntent(activity, title, url, false, false, true, null,null, isShowCookie, false);
        activity.startActivityForResult(i, requestCode);
    }

    public static Intent createBrowserIntent(Context context, String title, String url, boolean scale, boolean isEnableFooter, boolean isEnableTitle,
                                             String query,String columnId, boolean isEnableCookie, boolean overrideTag) {
        // The query is attached only when it is non-blank and overrideTag is false; url must then
        // be non-null. It is joined with & if the URL already has a ? and with ? otherwise. For
        // example, "/page?a=1" with query "b=2" becomes "/page?a=1&b=2", while "/page" becomes
        // "/page?b=2".
        if (StringUtils.isNotBlank(query) && !overrideTag) {
            if (url.contains("?")) {
                url = url + "&" + query;
            } else {
                url = url + "?" + query;
            }
        }

        Intent i = new Intent(context, InternalBrowser.class);
        i.putExtra("url", url);
        i.putExtra("title", title);
        i.putExtra("scale", scale);
        i.putExtra("enable_footer", isEnableFooter);
        i.putExtra("enable_header_title", isEnableTitle);
        i.putExtra("enable_cookie", isEnableCookie);
        // A blank column id leaves the extra out entirely, so getColumnId returns null rather than
        // a blank string.
        if(StringUtils.isNotBlank(columnId)){
            i.putExtra("column_id",columnId);
        }
        return i;
    }

}
