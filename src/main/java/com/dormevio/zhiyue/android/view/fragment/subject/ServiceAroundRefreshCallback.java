/*
 * Handles the result of a provider list refresh. Its progress handling matches the load
 * callback's. Empty results are reported through the list controller's empty text instead of by
 * swapping layouts. The list is marked as having no more data when the page info says so or is
 * missing.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class ServiceAroundRefreshCallback implements ActionHelper.ActionCallback {

    final ServiceAroundLocationCallback outer;

    ServiceAroundRefreshCallback(ServiceAroundLocationCallback outer) {
        this.outer = outer;
    }

    @Override
    public void handle(Exception error, Object metas, int action) {
        onResult(error, (ProviderMetas) metas, action);
    }

    @Override
    public void onBegin() {
        if (outer.fragment.getActivity() == null || outer.fragment.getActivity().isFinishing())
            return;
        outer.fragment.getActivity().findViewById(R.id.header_progress)
                .setVisibility(View.VISIBLE);
    }

    public void onResult(Exception error, ProviderMetas metas, int action) {
        // 请注意这个地方，当接口返回的时候，可能当前页面已经不存在了，因此及时这里什么都不做，因为这里只有更新当前UI
        // 状态的代码（一般来说）
        if (outer.fragment.getActivity() == null || outer.fragment.getActivity().isFinishing())
            return;
        outer.fragment.getActivity().findViewById(R.id.header_progress)
                .setVisibility(View.GONE);
        // Loading is finished before any branch returns, so the list leaves its loading state on
        // every outcome.
        outer.fragment.listController.finishLoading();

        // With a null response or null data, nothing is stored and only the empty text is shown.
        if (metas == null || metas.getData() == null) {
            outer.fragment.listController.showEmptyText("暂时没有数据");
            return;
        }

        // 处理结果
        outer.fragment.listController.setData(metas.getData());
        // Missing page info is treated like the last page, so no further loads are offered.
        if (metas.getPage() == null || !metas.getPage().hasMore())
            outer.fragment.listController.setNoMoreData();
        // This check and the one above can both fire. For example, an empty list without page info
        // first calls setNoMoreData and then shows the empty text.
        if (metas.getData().size() == 0 || metas.getPage() == null)
            outer.fragment.listController.showEmptyText("暂时没有数据");
    }
}
