package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.List;

/**
 * A post being written: when it was started, its text, how many images it holds, the clip it
 * goes to, the draft type and the images' paths.
 */
public class TougaoDraft {

    long createTime;
    String content;
    int imageCount;
    String clipId;
    String draftType;
    List<String> images;

    public TougaoDraft(long createTime, String content, int imageCount, String clipId, String draftType, List<String> images) {
        this.createTime = createTime;
        this.content = content;
        this.imageCount = imageCount;
        this.clipId = clipId;
        this.draftType = draftType;
        this.images = images;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }
}
