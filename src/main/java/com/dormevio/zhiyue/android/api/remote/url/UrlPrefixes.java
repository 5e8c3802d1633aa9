package com.dormevio.zhiyue.android.api.remote.url;

/**
 * The address prefixes the article page's links use to ask the app for an image, a page of the
 * app or an action ("letter/id").
 */
public class UrlPrefixes {

    public static String getImagePrefix() {
        return "zhiyue://image/";
    }

    public static String getPagePrefix() {
        // Unlike the other two prefixes this one has no trailing slash, so whatever follows must
        // supply its own separator.
        return "zhiyue://page";
    }

    public static String getActionPrefix() {
        return "zhiyue://action/";
    }

    /** The address of an image by id on the app's server, scaled to width x height (0 = any). */
    public static String getImageUrl(String imageId, int width, int height) {
        // The server URL is joined to "images/" as is, so it must end with a slash. Id "a1" with
        // width 200 and height 0 gives the server URL plus "images/a1?w=200&h=0", and the id is
        // not encoded.
        return com.dormevio.zhiyue.android.ZhiyueApplication.getInstance().getAppSettings().getServerUrl() + "images/"
                + imageId + "?w=" + width + "&h=" + height;
    }
}
