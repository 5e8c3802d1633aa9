/*
 * Starts the QR scan screen with optional base URL, title and source extras, and classifies a
 * scanned string into a UrlTarget. parseUrlTarget first sorts the string by scheme with
 * detectUrlType. It then refines web addresses into article or in-app short links, and non-web
 * strings into coupon, order or service-order codes. The result sets both the kind and the value
 * that the caller acts on.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.qrscan.QrScanActivity;

public class QrScanLauncher {
    public static void openQrScan(Context context, String urlBase, String titleName) {
        openQrScanWithSource(context, urlBase, titleName, null);
    }

    /**
     * Blank arguments are left out of the intent, so the matching getters return null for them.
     */
    public static void openQrScanWithSource(Context context, String urlBase, String titleName, String fromWhere) {
        Intent i = new Intent(context, QrScanActivity.class);

        if (StringUtils.isNotBlank(urlBase)) {
            i.putExtra("KEY_URL_BASE", urlBase);
        }
        if (StringUtils.isNotBlank(titleName)) {
            i.putExtra("KEY_TITLE", titleName);
        }
        if (StringUtils.isNotBlank(fromWhere)) {
            i.putExtra("key_from", fromWhere);
        }

        context.startActivity(i);
    }

    /**
     * Writes the same optional extras as openQrScanWithSource, but the result comes back to
     * activity under requestCode.
     */
    public static void openQrScanForResult(Activity activity, String urlBase, String titleName, String fromWhere,
                                           int requestCode) {
        Intent i = new Intent(activity, QrScanActivity.class);

        if (StringUtils.isNotBlank(urlBase)) {
            i.putExtra("KEY_URL_BASE", urlBase);
        }
        if (StringUtils.isNotBlank(titleName)) {
            i.putExtra("KEY_TITLE", titleName);
        }
        if (StringUtils.isNotBlank(fromWhere)) {
            i.putExtra("key_from", fromWhere);
        }

        activity.startActivityForResult(i, requestCode);
    }

    public static String getTitle(Intent i) {
        return i.getStringExtra("KEY_TITLE");
    }

    public static String getFromSource(Intent i) {
        return i.getStringExtra("key_from");
    }

    public static String getUrlBase(Intent i) {
        return i.getStringExtra("KEY_URL_BASE");
    }

    public static UrlTarget parseUrlTarget(String uri, boolean isCompat) {
        UrlTarget target = new UrlTarget();

        // Unless a rule below matches, the target keeps the whole string together with its
        // NORMAL_URL or NOT_URL kind.
        target.value = uri;
        target.kind = detectUrlType(uri);

        switch (target.kind) {
            case NORMAL_URL: {
                // 解析网址
                int pos = uri.indexOf("/weizhan/article/");
                int pos2;
                if (pos != -1) {
                    pos2 = pos + "/weizhan/article/".length();
                    if (pos2 < uri.length()) {
                        pos = uri.indexOf('/', pos2);
                        if (pos > pos2) {
                            pos2 = pos + 1;
                            pos = uri.indexOf('/', pos2);
                            if (pos > pos2) {
                                target.kind = UrlType.ARTICLE;
                                target.value = uri.substring(pos2, pos);
                            }
                        }
                    }
                } else if (isCompat) {

                    // 检查是否是我们APP内部短网址
                    int prefixLength = "/a/".length();
                    // When the article prefix is absent and compat mode is on, "/a/" is tried
                    // first, and "/preview/" only if "/a/" is absent.
                    pos = uri.indexOf("/a/");
                    pos2 = prefixLength;
                    if (pos == -1) {
                        prefixLength = "/preview/".length();
                        pos = uri.indexOf("/preview/");
                        pos2 = prefixLength;
                    }

                    if (pos != -1) {
                        // pos2 becomes the index of the prefix's closing slash, which must also be
                        // the last slash in the string. For ".../a/12345", the id is "12345";
                        // trailing text that is not a whole number keeps the kind NORMAL_URL.
                        pos2 = pos + pos2 - 1; // should be '/'
                        if (pos2 == uri.lastIndexOf('/')) {
                            String articleId = uri.substring(pos2 + 1);
                            try {
                                Long.parseLong(articleId);

                                target.value = articleId;
                                target.kind = UrlType.APP;
                            } catch (Exception e) {
                                // 不是我们的短网址
                            }
                        }

                    }
                }
                break;
            }

            case NOT_URL: {
                // 支持coupon://协议的二维码
                if (uri.startsWith("coupon://")) {
                    target.value = uri.substring("coupon://".length());
                    target.kind = UrlType.COUPON;
                } else if (uri.startsWith("order://")) {
                    // order://1234456
                    target.value = uri.substring("order://".length());
                    target.kind = UrlType.ORDER;
                } else if (uri.startsWith("service_order://")) {
                    target.kind = UrlType.ORDER_SERVICE;
                    target.value = uri;
                }
                break;
            }
        }

        return target;
    }

    public static UrlType detectUrlType(String uri) {
        UrlType type = (uri.startsWith("http://") || uri.startsWith("https://")) ? UrlType.NORMAL_URL : UrlType.NOT_URL;
        return type;
    }

    public enum UrlType {
        NORMAL_URL, NOT_URL, APP, ARTICLE, COUPON, ORDER, ORDER_SERVICE
    }

    public static class UrlTarget {
        UrlType kind;

        String value;

        public UrlType getKind() {
            return kind;
        }

        public String getValue() {
            return value;
        }
    }

}
