/*
 * Builds and shows a share dialog with three parts: a four-column grid of share channels bound by
 * ShareGridHelper, a cancel button and preview area that both dismiss it, and an optional notice
 * row. ShareGridHelper gets the dialog's dismiss wrapped in ShareDismissCallback, so a finished
 * share closes the dialog too. The window fills the screen, and outside touches also close it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareGridHelper;
import com.dormevio.zhiyue.android.view.activity.community.CommunityItem;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.List;

public class ShareDialogHelper {
    public static void showShareDialog(ZhiyueApplication zhiyueApplication, Context context, LayoutInflater layoutInflater, List<ShareChannel> channels, CommunityItem communityItem, int from, ShareGridHelper.ShareEventListener shareEventListener, ShareGridHelper.ShareContent shareContent, int shareType, boolean showNotice, String notice, String extra) {
        View inflate = layoutInflater.inflate(R.layout.dialog_cutt_share_sns, null);
        GridView gridView = (GridView) inflate.findViewById(R.id.share_grid);
        gridView.setNumColumns(4);
        DensityUtils.dpIntToPx(context, 0);
        // 16 dp is converted to pixels for the gap between grid rows.
        int verticalSpacing = DensityUtils.dpToPx(context, 16.0f);
        DensityUtils.dpToPx(context, 100.0f);
        gridView.setVerticalSpacing(verticalSpacing);
        // A blank extra is passed as null, so blank and absent mean the same to ShareGridHelper.
        ShareGridHelper shareGridHelper = StringUtils.isNotBlank(extra) ? new ShareGridHelper(context, zhiyueApplication, communityItem, from, shareEventListener, shareContent, shareType, extra) : new ShareGridHelper(context, zhiyueApplication, communityItem, from, shareEventListener, shareContent, shareType, null);
        Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The channels fill the grid cells, and ShareDismissCallback dismisses this same dialog
        // when ShareGridHelper reports completion.
        shareGridHelper.bindShareGrid(gridView, channels, new ShareDismissCallback(dialog));
        ((Button) inflate.findViewById(R.id.btn_cancel)).setOnClickListener(new DialogDismissClickListener(dialog));
        // The preview area, like the cancel button, gets a plain dismiss listener that reports
        // nothing to ShareGridHelper.
        inflate.findViewById(R.id.lay_preview).setOnClickListener(new PreviewDismissClickListener(dialog));
        // The notice appears only when showNotice is true and notice is not blank.
        if (showNotice && StringUtils.isNotBlank(notice)) {
            // The notice row is made visible only here, and its text view gets a
            // ShareNoticeClickListener holding the notice and context.
            inflate.findViewById(R.id.lay_share_noice).setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.text_share_noitce).setOnClickListener(new ShareNoticeClickListener(notice, context));
        }
        // With an Activity, the preview area is stretched to at least the display's width and
        // height; any other context leaves it at its layout size.
        if (context instanceof Activity) {
            Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
            inflate.findViewById(R.id.lay_preview).setMinimumHeight(defaultDisplay.getHeight());
            inflate.findViewById(R.id.lay_preview).setMinimumWidth(defaultDisplay.getWidth());
        }
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        if (dialog instanceof Dialog) {
            VdsAgent.showDialog(dialog);
        } else {
            dialog.show();
        }
    }
}
