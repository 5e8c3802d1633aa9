/*
 * Tags form a tree: each node carries its own id, name and hot flag plus child nodes of the same
 * type, so a group and its tags share one class.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import java.util.List;

/**
 * A tag group of a clip, or one of its child tags, as the server sends them.
 */
public class ClipTagFilterMeta {

    String tagId;
    String name;
    boolean hot;
    List<ClipTagFilterMeta> children;

    public String getTagId() {
        return tagId;
    }

    public String getName() {
        return name;
    }

    public boolean isHot() {
        return hot;
    }

    public List<ClipTagFilterMeta> getChildren() {
        return children;
    }
}
