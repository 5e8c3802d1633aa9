/*
 * Groups two callback interfaces: one reports a result string for a comment id, the other signals
 * that a load finished.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

/**
 * 一些集中管理的回调接口
 */
public class CommentCallbacks {
	public static interface ResultCallback {
		void onResult(String commentId, String result);
	}

	public static interface LoadCallback {
		void onFinished();
	}
}
