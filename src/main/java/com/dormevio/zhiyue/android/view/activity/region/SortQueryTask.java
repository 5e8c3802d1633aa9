/*
 * Background query that asks the sort state's data source for all second-hand types under the
 * state's clip id and stores the returned Boolean as the task result; any exception propagates out
 * of query.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.service.ActionHelper;

class SortQueryTask extends ActionHelper<Boolean> {

    final SecondFilterView.SortState dataHolder;
    final SecondFilterView filterView;

    SortQueryTask(SecondFilterView.SortState dataHolder, SecondFilterView filterView) {
        this.dataHolder = dataHolder;
        this.filterView = filterView;
    }

    @Override
    protected void query(ActionHelper<Boolean>.ResultHolder holder) throws Exception {
        holder.result = dataHolder.dataSource
                .getAllSecondHandTypes(dataHolder.clipId);
    }
}
