/*
 * Presenter for the conversation list. showData builds one text row for each chat of the current
 * user and hands that row source to loadRows, together with the list and notice view ids. Editing
 * is allowed only for a user who is not anonymous.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.chat.ChatMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.presenter.PagePresenter;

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
	public void showData(Object data, boolean fuzzyVisit) {
		final ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
		final User user = app.getAppModel().getUser();
		// With no user there is nothing to ask for, so the page is left unchanged.
		if (user == null) {
			return;
		}
		loadRows(new RowSource() {
			@Override
			public List<String> load() throws Exception {
				List<String> rows = new ArrayList<String>();
				for (ChatMeta chat : app.getAppModel().getChats(user.getId())) {
					// A row is the chat's name and its last message on two lines, for example
					// "Chat A\nSee you".
					rows.add(chat.getName() + "\n" + chat.getLastMessage());
				}
				return rows;
			}
		}, R.id.chatting_list, R.id.chatting_notice);
	}
}
