/*
 * Applies a sort picked on the header tag row through selectSort, then marks the same index on the
 * pinned row so both rows agree.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

/**
 * A tap on a sort tag of the list header's tag row.
 */
class HeaderSortTagCallback implements NormalListTagView.Callback {
    final TopicMainFragment fragment;

    HeaderSortTagCallback(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(int index) {
        fragment.selectSort(fragment.headSortTagView, index);
        fragment.sortTagView.setSelect(index);
    }
}
