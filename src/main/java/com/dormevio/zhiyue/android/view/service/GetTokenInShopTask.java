/*
 * Asks the user manager for the shop token and returns it as the task result; it takes no input
 * beyond the host whose model it uses.
 */
package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;

/**
 * 获取门店 token
 * 
 * 
 */
class GetTokenInShopTask extends ActionHelper<TokenMeta> {

	final ServiceProviderApi host;

	GetTokenInShopTask(ServiceProviderApi host) {
		this.host = host;
	}

	@Override
	protected void query(ActionHelper<TokenMeta>.ActionResult result)
			throws Exception {
		result.result = host.zhiyueModel.getUserManager().getTokenInShop();

	}
}
