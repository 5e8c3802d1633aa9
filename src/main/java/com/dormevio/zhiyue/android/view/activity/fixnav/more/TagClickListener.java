/*
 * Handles clicks on default rows, whose view tag bindDefault set to the clip item id. Only String
 * tags are acted on. -100 starts the shop launcher, -101 the block list, -103 the coupon screen,
 * and -104 the placed-order list with "0" and 0, while -102 branches on the current user's shop
 * value. Any other tag does nothing, but the click is still traced from enter to exit.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.community.blocklist.BlockListActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.MyCouponActivity;
import com.dormevio.zhiyue.android.view.activity.launcher.ShopLauncher;
import com.dormevio.zhiyue.android.view.activity.order.OrderListActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagClickListener implements View.OnClickListener {

	final MoreNavView.MoreAdapter adapter;

	TagClickListener(MoreNavView.MoreAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		VdsAgent.onClick(this, view);
		// A tag that is not a String skips every branch and goes straight to the trace exit.
		Object o = view.getTag();
		if(o instanceof String){
			String tag = (String) o;
			if("-100".equals(tag)){
				ShopLauncher.start(adapter.navView.getActivity());
			}else if("-101".equals(tag)){//黑名单
				Intent intent = new Intent(adapter.navView.getActivity(), BlockListActivity.class);
				adapter.navView.getActivity().startActivity(intent);
			}else if("-103".equals(tag)){//我的优惠券
				MyCouponActivity.start(adapter.navView.getActivity());
			}else if("-102".equals(tag)){//我的商店
				User user = ZhiyueApplication.getInstance().getAppModel().getUser();
				// A shop value of 0 opens orders through the adapter's navigator. Any other value
				// starts OrderListActivity.
				if(user.getShop()==0){
					adapter.navigator.openOrders();
				}else{
					OrderListActivity.start(adapter.navView.getActivity());
				}
			}else if("-104".equals(tag)){//商店-订单管理
				OrderPlacedListActivity.start(adapter.navView.getActivity(), "0", 0);
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
