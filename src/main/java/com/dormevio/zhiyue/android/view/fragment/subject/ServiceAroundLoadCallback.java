/*
 * Handles the result of a provider list load started by the location callback. onBegin shows the
 * header progress view. onResult hides the view, ends the list's loading state and switches
 * between the list and the empty layout. It also gives the empty layout's button a listener that
 * depends on why the list is empty. The fragment is reached through the location callback that
 * created this object.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class ServiceAroundLoadCallback implements ActionHelper.ActionCallback {

    final ServiceAroundLocationCallback outer;

    ServiceAroundLoadCallback(ServiceAroundLocationCallback outer) {
        this.outer = outer;
    }

    @Override
    public void handle(Exception error, Object metas, int action) {
        // A null result passes through the cast unchanged and is handled as missing data in
        // onResult.
        onResult(error, (ProviderMetas) metas, action);
    }

    @Override
    public void onBegin() {
        // The progress view itself is not null-checked here, so the activity layout must contain
        // it.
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
        // Loading is finished before any branch returns, so the list leaves its loading state even
        // when the request failed.
        outer.fragment.listController.finishLoading();

        // A null response or null data stores nothing. The empty layout is shown, and its button
        // opens the product editor without a login check.
        if (metas == null || metas.getData() == null) {
            outer.fragment.listLayout.setVisibility(View.GONE);
            outer.fragment.emptyLayout.setVisibility(View.VISIBLE);
            View error_layout = outer.fragment.emptyLayout;
            View bt_lspn = error_layout.findViewById(R.id.bt_lspn);
            bt_lspn.setOnClickListener(new ServiceAroundRetryClickListener(this));
            return;
        }
        // 处理结果
        outer.fragment.listController.setData(metas.getData());
        // hasMore is false whenever the page info is missing.
        outer.fragment.listController.setHasMore(metas.getPage() != null && metas.getPage().hasMore());
        // The data has already been stored at this point even though it may be hidden. An empty
        // list, or a list without page info, shows the empty layout, whose button checks login
        // before opening the editor.
        if (metas.getData().size() == 0 || metas.getPage() == null) {
            outer.fragment.listLayout.setVisibility(View.GONE);
            outer.fragment.emptyLayout.setVisibility(View.VISIBLE);
            View error_layout = outer.fragment.emptyLayout;
            View bt_lspn = error_layout.findViewById(R.id.bt_lspn);
            bt_lspn.setOnClickListener(new ServiceAroundEmptyClickListener(this));

        } else {
            outer.fragment.listLayout.setVisibility(View.VISIBLE);
            outer.fragment.emptyLayout.setVisibility(View.GONE);
        }
    }
}
