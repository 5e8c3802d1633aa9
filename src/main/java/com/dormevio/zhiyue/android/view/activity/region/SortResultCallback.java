/*
 * When a sort-types query finishes, loads the data source's sort list into the sort adapter. This
 * happens only if there was no exception and the result is a non-null Boolean; its true or false
 * value is not checked.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.service.ActionHelper;

class SortResultCallback implements ActionHelper.ActionCallback {

    final SecondFilterView.SortState dataHolder;
    final SecondFilterView filterView;

    SortResultCallback(SecondFilterView.SortState dataHolder, SecondFilterView filterView) {
        this.dataHolder = dataHolder;
        this.filterView = filterView;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int tag) {
        // The cast accepts a Boolean or null; any other result type throws ClassCastException.
        applyResult(ex, (Boolean) result, tag);
    }

    public void applyResult(Exception ex, Boolean clearExist, int error) {
        // instanceof is false for null, so a null result also skips the update.
        if (clearExist instanceof Boolean && ex == null) {
            dataHolder.sortAdapter.setData(dataHolder.dataSource
                    .getSortList());
        }
    }
}
