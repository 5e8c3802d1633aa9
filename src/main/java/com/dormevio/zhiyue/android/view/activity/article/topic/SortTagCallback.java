/*
 * Applies a sort picked on the pinned tag row through selectSort, then marks the same index on the
 * header row so both rows agree.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

/**
 * A tap on a sort tag of the pinned tag row.
 */
class SortTagCallback implements NormalListTagView.Callback {
    final TopicMainFragment fragment;

    SortTagCallback(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(int index) {
        fragment.selectSort(fragment.sortTagView, index);
        fragment.headSortTagView.setSelect(index);
    }
}
