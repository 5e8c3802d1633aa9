/*
 * Sends each image through the model one at a time. Only when all succeed does it store the joined
 * ids and image tags in the two public fields, for the draft sender to read.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.util.List;

/**
 * Uploads a draft's images before the draft itself is sent: afterwards imageId holds the uploaded
 * images' ids (comma separated) and contentSuffix the image tags to append to the text.
 */
public class CommentDraftSender {

    public String imageId = "";
    public String contentSuffix = "";

    /** Uploads each image (a file path); null when all went up, else the failed answer. */
    public ActionMessage uploadImages(ZhiyueModel model, List<?> images) {
        StringBuilder ids = new StringBuilder();
        StringBuilder tags = new StringBuilder();
        for (int i = 0; images != null && i < images.size(); i++) {
            String path = String.valueOf(images.get(i));
            String id;
            try {
                id = model.uploadImage(path);
            } catch (Exception e) {
                // Stops at the first failure; the fields keep what an earlier call left, or empty
                // strings.
                return new ActionMessage(1, "图片上传失败");
            }
            ids.append(ids.length() > 0 ? "," : "").append(id);
            // Two ids a and b give imageId "a,b" and contentSuffix "[image=a]\n[image=b]\n".
            tags.append("[image=").append(id).append("]\n");
        }
        // A null or empty list sets both fields to empty strings and returns null.
        imageId = ids.toString();
        contentSuffix = tags.toString();
        return null;
    }
}
