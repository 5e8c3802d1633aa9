/*
 * Takes the result of parsing an entered link and fills the post screen with it: the link view,
 * the title field and the draft. parserResultBean tells the base class to read the response data
 * as ItemLink.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

class LinkParseCallback extends com.okhttplib.a.e<ItemLink> {
    final SubjectPostActivity activity;

    LinkParseCallback(SubjectPostActivity subjectPostActivity) {
        super();
        this.activity = subjectPostActivity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // A null response, or one whose agZ() is false, marks the link view as failed with no URL.
        // Only a non-null response also shows its ahd() text as a toast.
        if (response == null || !response.agZ()) {
            this.activity.linkView.setLink("链接解析失败", null);
            if (response != null) {
                this.activity.showToast(response.ahd());
                return;
            }
            return;
        }
        if (response.getData() != null && (response.getData() instanceof ItemLink)) {
            ItemLink itemLink = (ItemLink) response.getData();
            if (itemLink != null) {
                this.activity.linkView.setLink(itemLink.getLinkTitle(), itemLink.getLinkUrl());
                this.activity.linkView.setPic(itemLink.getLinkImg());
                this.activity.linkView.setLinkType(itemLink.getLinkType());
                String text = this.activity.titleInput.getText().toString();
                // A blank title becomes the link title. A title with # at both ends, such as
                // "#tag#", gets the link title appended, giving "#tag#Title". Any other title is
                // kept as it is.
                if (StringUtils.isBlank(text)) {
                    this.activity.titleInput.setText(itemLink.getLinkTitle());
                } else if (text.startsWith("#") && text.endsWith("#")) {
                    this.activity.titleInput.setText(text + itemLink.getLinkTitle());
                }
                // The draft is created on demand, so the link is kept even when no draft existed
                // yet.
                if (this.activity.draft == null) {
                    this.activity.draft = new TougaoDraft();
                }
                this.activity.draft.setItemLink(itemLink);
            }
        }
    }

    @Override
    public Class<ItemLink> parserResultBean() {
        return ItemLink.class;
    }
}
