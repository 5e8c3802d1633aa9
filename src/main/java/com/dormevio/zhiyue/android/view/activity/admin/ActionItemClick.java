/*
 * Handles a click on one cell of the action grid in the article preview. It reads the item's tag
 * and forwards the click to the matching method on the adapter's actionCallback. For the toggles
 * on tags 0 and 8, it also flips the icon's selected state and swaps the label between the item's
 * normal and selected text. The direction is chosen from the item's current isSelected flag. The
 * star toggle on tag 5 instead passes the icon and label on to the callback.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.article.ArticleActionItem;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionItemClick implements View.OnClickListener {

    /**
     * Adapter that supplies both the actionCallback and the two label colours used by tag 0.
     */
    final TougaoPreviewActivity.ActionGridAdapter holder;
    final ArticleActionItem postState;
    final ImageView iconView;
    final TextView textView;

    ActionItemClick(TougaoPreviewActivity.ActionGridAdapter holder, ArticleActionItem postState,
                    ImageView iconView, TextView textView) {
        this.holder = holder;
        this.postState = postState;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Every case ends in break rather than return, so the exit trace call at the bottom is
        // always reached.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Tags with no case, including negative values, fall to default and only run the trace
        // calls.
        switch (postState.getTag()) {
            case 0:
                // Unlike tag 8, this toggle also switches the label colour between the adapter's
                // normal and selected colours.
                if (postState.isSelected()) {
                    holder.actionCallback.cancelTop();
                    iconView.setSelected(false);
                    textView.setText(postState.getText());
                    textView.setTextColor(holder.normalTextColor);
                } else {
                    holder.actionCallback.setTop();
                    iconView.setSelected(true);
                    textView.setText(postState.getSelectedText());
                    textView.setTextColor(holder.selectedTextColor);
                }
                break;
            case 1:
                holder.actionCallback.setFeatured();
                break;
            case 2:
                holder.actionCallback.deletePost();
                break;
            case 3:
                holder.actionCallback.blockAuthor();
                break;
            case 4:
                holder.actionCallback.ding();
                break;
            case 5:
                // The views are not updated here; they are handed to the callback along with the
                // star or cancel request.
                if (postState.isSelected()) {
                    holder.actionCallback.cancelStar(iconView, textView);
                } else {
                    holder.actionCallback.star(iconView, textView);
                }
                break;
            case 6:
                holder.actionCallback.shareHorizontal();
                break;
            case 7:
                holder.actionCallback.shareComment();
                break;
            case 8:
                // Same toggle as tag 0 except that the label colour is left as it is.
                if (postState.isSelected()) {
                    holder.actionCallback.cancelHot();
                    iconView.setSelected(false);
                    textView.setText(postState.getText());
                } else {
                    holder.actionCallback.setHot();
                    iconView.setSelected(true);
                    textView.setText(postState.getSelectedText());
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
