/*
 * Click handler in the product-creation popup. It opens OrderProductDetailEditActivity with the
 * popup owner's item id, owner avatar and name, coupon, member intro and pay and cash flags, then
 * dismisses the popup. Every value is read from dialogHolder.outer at click time.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 去编辑商品介绍
 */
@NBSInstrumented
class ProductDetailEditClickListener implements View.OnClickListener {

	final ProductCreatePopupWindow.PopupMetasCallback dialogHolder;

	ProductDetailEditClickListener(ProductCreatePopupWindow.PopupMetasCallback dialogHolder) {
		this.dialogHolder = dialogHolder;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		OrderProductDetailEditActivity.start(dialogHolder.outer.activity,
				null, dialogHolder.outer.itemId, dialogHolder.outer.ownerAvatar,
				dialogHolder.outer.ownerUserName, dialogHolder.outer.coupon,
				dialogHolder.outer.memberIntro,
				dialogHolder.outer.canPay, dialogHolder.outer.canCash, true,
				1);
		// The popup is dismissed only after the start call has read its fields.
		dialogHolder.outer.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
