/*
 * Lists the comments on one order item, lets the user post new ones, and returns the updated count
 * to the caller. onCreate builds a CuttInputController for the footer and a CommentListController
 * fed by an OrderCommentLoader. It then restores the draft text, images, reply target, the
 * commented flag and the count from saved state, which onSaveInstanceState writes under the same
 * keys. Request codes 1 to 3 are routed to the input controller.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.json.UrlEncoder;
import com.dormevio.zhiyue.android.utils.pool.BitmapPool;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentAdapter;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.loader.CommentLoader;
import com.dormevio.zhiyue.android.view.widget.CuttInputController;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.List;

public class OrderCommentsActivity extends FrameActivity implements EmoticonGridFragment.OnEmoticonClickListener,
		EmotionInputFragment.InputListener, EmoticonTextEdit.EmoticonEditCloseListener, CommentAdapter.AdapterListener {

	CommentListController commentList;
	BitmapPool bitmapPool;
	CuttInputController commentInput;
	/**
	 * finish returns a result only when this is true. It survives recreation through the
	 * bundle_commented key.
	 */
	boolean commented = false;
	/**
	 * Starts from the comment_count extra (default 0). A saved value overrides it, and finish
	 * reports it.
	 */
	int commentCount = 0;

	/**
	 * The caller gets its requestCode back together with result code 1 and the comment_count
	 * extra, but only if a comment was made.
	 */
	public static void start(Activity activity, String orderItemId, int count, int requestCode) {
		Intent intent = new Intent(activity, OrderCommentsActivity.class);
		intent.putExtra("orderItemId", orderItemId);
		intent.putExtra("comment_count", count);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_comments);
		initSlidingMenu(false);

		final String orderItemId = getIntent().getStringExtra("orderItemId");
		commentCount = getIntent().getIntExtra("comment_count", 0);
		((TextView) findViewById(R.id.header_title)).setText(R.string.title_activity_comment);

		CuttInputView cuttInputView = (CuttInputView) findViewById(R.id.footer);

		String text = "";
		if (savedInstanceState != null) {
			text = savedInstanceState.getString("bundle_comment_state");
		}
		// The initial reply target carries only the order item id with an empty reserved text and
		// an empty comment id. A saved reply target replaces it further down.
		commentInput = new CuttInputController(getActivity(), cuttInputView, 1, 1, this, true, CuttInputController.ReplyTarget.create("", orderItemId, null, ""),
				CommentDraft.COMMENT_TYPE_SHOP, 2, 3);
		commentInput.restoreText(text);

		bitmapPool = new BitmapPool();

		// The loader and the list listener both hold this activity. bitmapPool is shared with the
		// list and recycled in onPause.
		commentList = new CommentListController(getActivity(), (LoadMoreListView) findViewById(R.id.list), null, orderItemId, null,
				new OrderCommentLoader(this, orderItemId), new OrderCommentListListener(this), bitmapPool, 1, CommentLoader.ENTITY_TYPE_ORDER_ITEM, getString(R.string.order_none_comment),
				getString(R.string.order_no_more_comment), null, false, this);

		if (savedInstanceState != null) {
			// Restores in a fixed order: flag, count, images, reply target. Any exception ends the
			// restore silently, so a failure in the images skips the reply target.
			try {
				commented = savedInstanceState.getBoolean("bundle_commented", false);
				commentCount = savedInstanceState.getInt("bundle_comment_count", commentCount);
				String imgInfos = savedInstanceState.getString("bundle_comment_images");
				if (StringUtils.isNotBlank(imgInfos)) {
					List<ImageDraftImpl> imageInfos = JsonUtils.parseList(imgInfos, ImageDraftImpl.class);
					if (imageInfos != null) {
						commentInput.setImageList(imageInfos);
					}
				}
				String parentCommentId = savedInstanceState.getString("bundle_comment_id");
				// Mirrors onSaveInstanceState, which writes the id and the reserved text together
				// and only when the id is not blank.
				if (StringUtils.isNotBlank(parentCommentId)) {
					String parentCommentReservedText = savedInstanceState.getString("bundle_comment_reseved_text");
					commentInput.setReplyTarget(CuttInputController.ReplyTarget.create(parentCommentReservedText, orderItemId, null, parentCommentId));
				}
			} catch (Exception e) {
			}
		}

		// Set after the restore, so the send listener starts from the restored reply target and
		// images.
		commentInput.setSendListener(new OrderCommentSendListener(this));

		findViewById(R.id.header_more).setVisibility(View.GONE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Recycles the bitmaps of every view under the root once the superclass has been torn
		// down.
		BitmapLoader.recycleViews(findViewById(R.id.activity_root));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Code 1 only refreshes the images and ignores the returned data. Codes 2 and 3 forward
		// the full result to the controller.
		case 1:
			commentInput.refreshImages(false);
			break;
		case 2:
			commentInput.onActivityResult(requestCode, resultCode, data);
			break;
		case 3:
			commentInput.onActivityResult(requestCode, resultCode, data);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onPause() {
		LogUtils.d("OrderCommentsActivity", "onPause(), cancel all");
		super.onPause();
		// Runs on every pause, not only when leaving, so pooled bitmaps are released whenever the
		// screen goes to the background.
		bitmapPool.recycle();
	}

	public void onFinishClick(View view) {
		finish();
	}

	@Override
	public void finish() {
		LogUtils.d("OrderCommentsActivity", "finish()");
		if (commented) {
			Intent intent = new Intent();
			intent.putExtra("comment_count", commentCount);
			// Result code 1 is not Activity.RESULT_OK, so callers must compare against 1. It has
			// to be set before super.finish to reach the caller.
			setResult(1, intent);
		}
		super.finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// One try covers every key, so an exception stops the keys after it from being written.
		// The draft text is read straight from the R.id.text field.
		try {
			outState.putBoolean("bundle_commented", commented);
			outState.putInt("bundle_comment_count", commentCount);
			outState.putString("bundle_comment_state", VdsAgent.trackEditTextSilent((EditText) findViewById(R.id.text)).toString());

			if (commentInput != null) {
				// Images are written only when the list is non-empty. They are encoded with
				// UrlEncoder and decoded in onCreate with JsonUtils.parseList.
				if (commentInput.getImageInfos() != null && commentInput.getImageInfos().size() > 0) {
					outState.putString("bundle_comment_images", UrlEncoder.encode(commentInput.getImageInfos()));
				}

				CuttInputController.ReplyTarget backupDraft = commentInput.getReplyTarget();
				if (backupDraft != null) {
					String parentCommentId = backupDraft.getCommentId();
					if (StringUtils.isNotBlank(parentCommentId)) {
						outState.putString("bundle_comment_id", parentCommentId);
						outState.putString("bundle_comment_reseved_text", backupDraft.getReservedText());
					}
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onEmoticonClicked(Emoticon emoticon) {
		commentInput.insertEmoticon(emoticon);
	}

	@Override
	public void onEmoticonBackspaceClicked(View v) {
		commentInput.deleteBackward();
	}

	@Override
	public void onSwitchToKeyboard() {
		// Shows the soft keyboard for the text field, then hides the emoticon panel.
		PhoneUtils.toggleSoftInput(findViewById(R.id.text), getActivity(), true);
		commentInput.hideEmoticonPanel();
	}

	@Override
	public void onClose() {
	}

}
