/*
 * Click handler on a share item that opens the image viewer on the activity's share QR code image.
 * It passes a fixed title string and the description of the share captured at construction.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.view.activity.launcher.ArticleImageViewer;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareQrClickListener implements View.OnClickListener {
	final ShareViewHolder parent;
	final SocialShare share;

	ShareQrClickListener(ShareViewHolder shareViewHolder, SocialShare socialShare) {
		this.parent = shareViewHolder;
		this.share = socialShare;
	}

	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);
		// The image URL is read from shareInfo.qrCode at click time, not when the listener is
		// built. The "0" and true arguments are the same for every call.
		ArticleImageViewer.open(this.parent.activity, this.parent.activity.shareInfo.qrCode.imageUrl, "0", "应用二维码", this.share.getDesc(), true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
