/*
 * Handles a delete result from the article comment dialog by showing a toast and, on success,
 * marking the host activity as deleted.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.service.draft.DraftActionManager;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class DeleteResultCallback implements DraftActionManager.DraftActionCallback {
    final ArticleDialogClickListener clickListener;

    @Override
    public void onResult(ActionMessage actionMessage) {
        // Code 0 counts as success: it sets deleted and shows a fixed success toast. Any other
        // code leaves deleted unchanged and shows the message carried by the result.
        if (actionMessage.getCode() == 0) {
            clickListener.host.activity.deleted = true;
            ToastUtils.show(clickListener.host.activity.getActivity(), "删除成功");
        } else
            ToastUtils.show(clickListener.host.activity.getActivity(), actionMessage.getMessage());
    }

    DeleteResultCallback(ArticleDialogClickListener articledialogclicklistener) {
        clickListener = articledialogclicklistener;
    }
}
