package com.dormevio.zhiyue.android.view.activity.community;

import java.util.ArrayList;
import java.util.List;

/**
 * A community post's parts; here the images of its comma separated image ids.
 */
public class CommunityItem {

    public static List<String> toImageList(String imageIds) {
        List<String> images = new ArrayList<String>();
        for (String id : imageIds.split(",")) {
            if (!id.trim().isEmpty()) {
                images.add(id.trim());
            }
        }
        return images;
    }
}
