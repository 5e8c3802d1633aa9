package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.chat.ChatMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.presenter.PagePresenter;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The neighbours tab page: the signed-in member's conversations, the neighbour and the last
 * message on each row. Only a signed-in member may see it.
 */
public class ChattingController extends PagePresenter {

	final int base;

	public ChattingController(Activity activity, View view, int base) {
		super(activity, view);
		this.base = base;
	}

	@Override
	public boolean allowsEditing() {
		return !isAnonymousUser();
	}

	@Override
	public boolean inflateStub(Bundle savedInstanceState, Object intentData) {
		super.inflateStub(savedInstanceState, intentData);
		inflated = true;
		return true;
	}

	@Override
	public void showData(Object data, boolean fuzzyVisit) {
		final ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
		final User user = app.getAppModel().getUser();
		if (user == null) {
			return;
		}
		new ActionHelper<List<ChatMeta>>() {
			@Override
			protected void query(Result result) throws Exception {
				result.result = app.getAppModel().getChats(user.getId());
			}
		}.setCallback(new ActionHelper.ActionCallback<List<ChatMeta>>() {
			@Override
			public void onBegin() {
			}

			@Override
			public void handle(Exception e, List<ChatMeta> chats, int tag) {
				List<String> rows = new ArrayList<String>();
				for (int i = 0; chats != null && i < chats.size(); i++) {
					rows.add(chats.get(i).getName() + "\n" + chats.get(i).getLastMessage());
				}
				showRows(R.id.chatting_list, R.id.chatting_notice, e, rows);
			}
		}).execute();
	}
}
