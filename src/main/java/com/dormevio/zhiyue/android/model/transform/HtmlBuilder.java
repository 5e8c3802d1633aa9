/*
 * Writes the article as one html string: its text escaped, with breaks for newlines, then one
 * empty image per picture. Each image's link carries the image id after the image prefix;
 * getImageHint strips the prefix back off, and findPos turns the id into a list position. Each img
 * carries the key of its address, which buildchangeImageSrcScript later uses to set the downloaded
 * file as its source.
 */
package com.dormevio.zhiyue.android.model.transform;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.remote.url.UrlPrefixes;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ImageInfo;
import com.dormevio.zhiyue.android.utils.ImageUtils;

import java.util.List;

/**
 * Builds the article page: its text, then its images, each a link to the image viewer whose
 * picture is filled in by script once it is downloaded.
 */
public class HtmlBuilder {

    public static String build(Article article) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        // With no content the page is an empty body.
        if (article.getContent() != null) {
            String text = article.getContent().getRawText();
            if (text != null) {
                // Escaping before the newline swap keeps the added br tags as markup, e.g.
                // "a<b\nc" gives "a&lt;b<br/>c".
                html.append("<div id=\"content\">").append(TextUtils.htmlEncode(text).replace("\n", "<br/>"))
                        .append("</div>");
            }
            List<ImageInfo> images = article.getContent().getImageInfos();
            if (images != null) {
                for (ImageInfo image : images) {
                    // The src stays empty, so no picture loads until the script fills it in by the
                    // img id.
                    html.append("<a href=\"").append(UrlPrefixes.getImagePrefix()).append(image.getImageId())
                            .append("\"><img id=\"").append(ImageUtils.getImageKey(image.getUrl()))
                            .append("\" src=\"\"/></a>");
                }
            }
        }
        return html.append("</body></html>").toString();
    }

    /** The image id an image link carries. */
    public static String getImageHint(String url) {
        // Expects a link that starts with the image prefix; a shorter string makes substring
        // throw.
        return url.substring(UrlPrefixes.getImagePrefix().length());
    }

    /** The position of the image with this id, 0 when none has it. */
    public static int findPos(String imageId, List<ImageInfo> images) {
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                if (TextUtils.equals(imageId, images.get(i).getImageId())) {
                    return i;
                }
            }
        }
        // Not found gives the same 0 as a match on the first image.
        return 0;
    }

    /** The script that shows the file at path in the page's image with this key. */
    public static String buildchangeImageSrcScript(String key, String path) {
        return "javascript:(function(){var e=document.getElementById('" + key + "');if(e){e.src='" + path
                + "';}})()";
    }
}
