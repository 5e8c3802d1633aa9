package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;
import android.widget.AbsListView;

/**
 * Makes the type list highlight follow the first visible content item while the user scrolls.
 */
class SubjectTypeScrollListener implements AbsListView.OnScrollListener {

    final SubjectTypeFragment fragment;

    SubjectTypeScrollListener(SubjectTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // ignore scroll events caused right after a click on a type item
        if (System.currentTimeMillis() - fragment.lastClickTime < 300)
            return;

        // The type row at the content position, counted from the type list's first shown row. A
        // null child means that row is not laid out, and a row already highlighted is left as it
        // is (this also runs during the content list's layout), so the highlight is unchanged.
        View v = fragment.typeListView.getChildAt(firstVisibleItem - fragment.typeListView.getFirstVisiblePosition());
        if (v == null || v.isSelected())
            return;
        fragment.typeListView.setSelection(firstVisibleItem);
        fragment.typeAdapter.setSelectedItem(v, firstVisibleItem);
    }
}
