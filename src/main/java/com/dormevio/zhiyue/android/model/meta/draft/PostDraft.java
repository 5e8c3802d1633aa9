package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * A saved post that the post editor opens on; the editor reads it back as a TougaoDraft.
 */
public interface PostDraft {
}
