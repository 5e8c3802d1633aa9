/*
 * Drives a comment list shown in a LoadMoreListView. It builds a CommentAdapter, fills it from
 * comments handed in or fetched through a CommentLoader, and keeps the footer's load-more or
 * no-more state in step with the server's paging. Fresh loads report to NewCommentCallback, which
 * replaces the adapter's data, and load-more requests report to MoreCommentCallback, which
 * appends; both then call updateHasMore and onRefreshDone. The load-more handler, pull-to-refresh
 * listeners and scroll listener are created here and work directly on this controller's
 * package-private fields. A next value of "-1" from the server marks the last page.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.holder.DataHolder;
import com.dormevio.zhiyue.android.view.loader.CommentLoader;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoPreviewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity.WinnerListListener;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentAdapter.AdapterCallback;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentAdapter.AdapterListener;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentCallbacks.LoadCallback;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentCallbacks.ResultCallback;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表的 Controller
 */
public class  CommentListController {

	/**
	 * Lets the owner replace the default reload on pull-to-refresh; when none is given, the
	 * refresh listeners call reload instead.
	 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	final LoadMoreListView listView;
	final Activity activity;
	View headerView;

	CommentLoader loader;
	CommentAdapter adapter;

	/**
	 * 是否还有更多数据，后端有返回，这个值就是后端的返回值；否则会修改这个值避免点击加载更多
	 */
	boolean hasMore;

	/**
	 * Current query target, set by loadComments and loadAndRestoreScroll and reused by reload,
	 * loadPage and loadMore; author stays null until one of those load methods sets it.
	 */
	int articleId;
	int entityType;
	/**
	 * Footer hints for the no-more state; updateHasMore picks forumHint when the list has comments
	 * or the screen is a forum activity, otherwise defaultHint.
	 */
	String defaultHint;
	String forumHint;
	String author;

	/**
	 * When true, the next successful load-more on ArticleForumNewActivity replaces the list
	 * instead of appending and then clears this flag; appendFloorComments sets it.
	 */
	boolean pendingSetData = false;
	/**
	 * Hot comments from the latest successful load; addComment hands them to the forum activity
	 * again.
	 */
	List<ArticleComment> hot;
	CommentBvos cmts;
	final DataHolder dataHolder;
	int displayMode;

	/**
	 * Scroll offset saved by CommentScrollListener whenever scrolling goes idle, and reapplied by
	 * loadAndRestoreScroll.
	 */
	int scrollX;
	int scrollY;

	/**
	 * Every other constructor ends up here. It wires the adapter and listeners, shows any
	 * preloaded comments, optionally starts a fresh load, and optionally selects a row.
	 */
	public CommentListController(Activity activity,
								 LoadMoreListView listView,
								 View headerView,
								 String author,
								 UserInfo userInfo,
								 ResultCallback resultCallback,
								 LoadCallback loadCallback,
								 DataHolder dataHolder,
								 int _articleId, int _entityType,
								 String defaultHint, String forumHint,
								 CommentBvos cmts,
								 boolean needCommentLoad,
								 boolean isListview,
								 String panelId,
								 boolean pullToRefresh,
								 OnRefreshListener pullRefreshCallback,
								 AdapterListener adapterListener,
								 String defaultCommentToClick,
								 boolean jump) {
		this.activity = activity;
		this.listView = listView;
		this.cmts = cmts;

		ZhiyueApplication app = (ZhiyueApplication) activity.getApplicationContext();
		this.headerView = headerView;
		this.dataHolder = dataHolder;
		// The author given here goes only to the loader; the author field itself is filled later
		// by the load methods.
		loader = new CommentLoader(app.getZhiyueModel(), author);

		// The adapter starts with an empty list; preloaded or loaded comments replace it through
		// setData.
		adapter = new CommentAdapter(activity, headerView, adapterListener, userInfo, dataHolder, new ArrayList<>(), resultCallback, loadCallback, isListview, panelId,jump );
		listView.setAdapter(adapter);

		// 暂时默认没有更多数据; 等 API 调用返回值再重新设置
		hasMore = false;

		this.articleId = _articleId;
		this.defaultHint = defaultHint;
		this.forumHint = forumHint;

		listView.setPullToRefreshEnabled(pullToRefresh);
		if (pullToRefresh) {
			listView.setOnRefreshListener(new CommentPullRefreshListener(this, listView, pullRefreshCallback));
		}
	  listView.setOnScrollListener(new CommentScrollListener(this, activity, listView));

		// hasMore is still false here, so this puts the footer into its no-more state with an
		// empty hint until the branch below decides.
		updateFooterText("");

		// Preloaded comments are converted with ArticleBuilder.transform. Only the items reach the
		// adapter; the hot list goes to the forum activity.
		if(cmts != null && cmts.getItems() != null && cmts.getItems().size() > 0){
			ArticleComments c = new ArticleComments();
			c.setNext(cmts.getNext());
			c.setTotal(cmts.getTotal());
			c.setWinners(cmts.getWinners());
			c.setLikes(cmts.getLikes());
			c.setItems(cmts.getItems()==null?null:ArticleBuilder.transform(cmts.getItems()));
			c.setUsers(cmts.getUsers());
			c.setHot(cmts.getHot()==null?null:ArticleBuilder.transform(cmts.getHot()));


			if(activity instanceof ArticleForumActivity||activity instanceof ArticleSecondHandActivity){
				((ArticleForumActivity)activity).setHotComments(c.getHot());
			}
			adapter.setData(c.getItems());
			listView.footerHolder.footerView.setVisibility(View.VISIBLE);
			// A next of "-1" means there is no further page. For example, next "-1" gives hasMore
			// false and next "20" gives true.
			updateHasMore(!StringUtils.equals(cmts.getNext(), "-1"));
		}else{
			// With no preloaded comments, the footer is hidden and updateHasMore sets the no-more
			// hint.
			listView.footerHolder.footerView.setVisibility(View.GONE);
			updateHasMore(false);
		}

		if (needCommentLoad) {
			// newCommentCallback already exists at this point because field initializers run
			// before the constructor body. This first fetch passes a null username.
			loadComments(null, _articleId, _entityType, 0);
		}
		// An all-digit value is parsed and used as the selection position.
		if (!TextUtils.isEmpty(defaultCommentToClick) && TextUtils.isDigitsOnly(defaultCommentToClick)) {
			listView.setSelection(Integer.parseInt(defaultCommentToClick));
		}
	}

	/**
	 * Delegates with needCommentLoad true and no panel id, so this form always starts a fresh
	 * load.
	 */
	public CommentListController(Activity activity, LoadMoreListView listView,
								 View headerView, String author, UserInfo userInfo,
								 ResultCallback resultCallback, LoadCallback loadCallback,
								 DataHolder dataHolder,
								 int _articleId, int _entityType,
								 String defaultHint, String forumHint,
								 CommentBvos cmts,
								 boolean isListview,
								 AdapterListener adapterListener) {
		this(activity, listView, headerView, author, userInfo, resultCallback, loadCallback, dataHolder, _articleId, _entityType, defaultHint, forumHint, cmts, true, isListview, null, adapterListener);
	}

	public CommentListController(Activity activity, LoadMoreListView listView,
								 View headerView, String author, UserInfo userInfo,
								 ResultCallback resultCallback, LoadCallback loadCallback,
								 DataHolder dataHolder,
								 int _articleId,  int _entityType,
								 String defaultHint, String forumHint,
								 CommentBvos cmts,
								 boolean needCommentLoad,
								 boolean isListview,
								 String panelId,
								 AdapterListener adapterListener) {
		// Delegates with pull-to-refresh turned off.
		this(activity, listView, headerView, author, userInfo, resultCallback, loadCallback, dataHolder, _articleId, _entityType, defaultHint, forumHint, cmts, needCommentLoad, isListview, panelId, false, adapterListener);
	}

	public CommentListController(Activity activity, LoadMoreListView listView,
								 View headerView, String author, UserInfo userInfo,
								 ResultCallback resultCallback, LoadCallback loadCallback,
								 DataHolder dataHolder,
								 int _articleId,  int _entityType,
								 String defaultHint, String forumHint,
								 CommentBvos cmts,
								 boolean needCommentLoad,
								 boolean isListview,
								 String panelId,
								 boolean pullToRefresh,
								 AdapterListener adapterListener) {
		// Passes no refresh callback, so pulling falls back to reload; jump is false.
		this(activity, listView, headerView, author, userInfo, resultCallback, loadCallback, dataHolder, _articleId, _entityType, defaultHint, forumHint, cmts, needCommentLoad, isListview, panelId, pullToRefresh, null, adapterListener, false);
	}

	public CommentListController(Activity activity, LoadMoreListView listView,
								 View headerView, String author, UserInfo userInfo,
								 ResultCallback resultCallback,LoadCallback loadCallback,
								 DataHolder dataHolder,
								 int _articleId,  int _entityType,
								 String defaultHint,
								 String forumHint,
								 CommentBvos cmts,
								 boolean needCommentLoad, boolean isListview,
								 String panelId,
								 boolean pullToRefresh, OnRefreshListener pullRefreshCallback,
								 AdapterListener adapterListener,
								 boolean jump) {
		// Passes no default comment to select.
		this(activity, listView, headerView, author, userInfo, resultCallback, loadCallback, dataHolder, _articleId, _entityType, defaultHint, forumHint, cmts, needCommentLoad, isListview, panelId, pullToRefresh, pullRefreshCallback, adapterListener, null, jump);
	}

	/**
	 * 重新载入评论
	 */
	public void reload() {
		// Fetches the first page again with the last used author, article and entity type, and
		// selects row 0.
		loadComments(author, articleId, entityType, 0);
	}

	/**
	 * 重新载入评论并定位到指定位置
	 *
	 * @param pagePos
	 *            列表位置
	 */
	public void loadPage(int pagePos) {
		// Fetches the first page just like reload; pagePos only chooses which row is selected
		// afterwards.
		loadComments(author, articleId, entityType, pagePos);
	}

	/**
	 * 滚动到指定位置
	 *
	 * @param pagePos
	 *            指定位置
	 */
	public void scrollToPosition(int pagePos) {
		listView.setSelection(pagePos);
	}

	/**
	 * Smoothly scrolls so that position 1 ends up y pixels above the list's top edge, because the
	 * offset is negated.
	 */
	public void smoothScrollToTop(int y) {
		((ListView)listView.getListView()).smoothScrollToPositionFromTop(1,-y);
	}

	/**
	 * Remembers the query target for later reload and load-more calls, then asks the loader for
	 * the first page with a null cursor. The result goes to NewCommentCallback, which replaces the
	 * adapter data.
	 */
	public void loadComments(String username, int articleId, int entityType, final int pagePos) {
		this.author = username;
		this.articleId = articleId;
		this.entityType = entityType;
		loader.load(null, 0, username, articleId, entityType, newCommentCallback);
		// The selection is applied as soon as the request is started, not when its results arrive.
		listView.setSelection(pagePos);
	}

	/**
	 * 重新加载评论，并且恢复上一次的滚动位置
	 *
	 * @param articleId
	 *            文章id
	 */
	public void loadAndRestoreScroll(String userName, int articleId, int _entityType) {
		this.author = userName;
		this.articleId = articleId;
		this.entityType = _entityType;
		loader.load(null, 0, author, this.articleId, this.entityType, newCommentCallback);
		// Reapplies the offset saved at the last idle scroll, right after the request is started.
		listView.scrollTo(scrollX, scrollY);
	}

	public void setAdapterLoading(boolean loading) {
		adapter.setLoadingState(loading);
	}

	/**
	 * Ends the pull-to-refresh animation only if one is running; both load callbacks call this
	 * after every result.
	 */
	public void onRefreshDone() {
		if (listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
	}

	/**
	 * With no more data, the footer shows the hint in its no-more state. On
	 * ArticleForumNewActivity, ArticleForumActivity or TougaoPreviewActivity with an empty list,
	 * it also hides the no-data image and the all-comments tag; in every other case the tag is
	 * shown. With more data, a CommentLoadMoreHandler is installed as the footer action.
	 */
	private void updateFooter(boolean more, final String hint) {
		if (!more) {
			listView.setNoMoreText(hint);
			listView.setNoMoreData();
			if ((activity instanceof ArticleForumNewActivity||activity instanceof ArticleForumActivity||activity instanceof TougaoPreviewActivity) && !(adapter!= null&&adapter.getComments()!= null&&adapter.getComments().size() > 0)) {
				listView.setNoDataImageVisible(false);
				if(activity.findViewById(R.id.lay_all_comment_tag)!=null) {
					activity.findViewById(R.id.lay_all_comment_tag).setVisibility(View.GONE);
				}
			}else{
				if(activity.findViewById(R.id.lay_all_comment_tag)!=null) {
					activity.findViewById(R.id.lay_all_comment_tag).setVisibility(View.VISIBLE);
				}
			}
		} else {
			listView.setMore(new CommentLoadMoreHandler(this));
		}
	}

	/**
	 * Stores the flag and refreshes the footer. The hint is empty when more data exists; otherwise
	 * it is forumHint if the adapter holds comments or the screen is ArticleForumNewActivity or
	 * ArticleForumActivity, and defaultHint in all other cases. For example, no more data with an
	 * empty list on another activity shows defaultHint.
	 */
	public void updateHasMore(boolean more) {
		hasMore = more;
		updateFooterText(more?"":((adapter!=null&&adapter.getComments()!=null&&
				adapter.getComments().size()>0)?forumHint:
				((activity instanceof ArticleForumNewActivity||activity instanceof ArticleForumActivity)?forumHint:defaultHint)));
	}

	/**
	 * Fetches the next page through the current loader, the same way the load-more footer does.
	 */
	public void refresh() {
		loadMore(loader);
	}

	/**
	 * Inserts the comment at the top and re-runs updateHasMore with the unchanged flag, so the
	 * footer hint is recomputed for the now non-empty list. For example, an empty list with no
	 * more data switches from defaultHint to forumHint.
	 */
	public void addComment(ArticleComment cmt) {
		adapter.getComments().add(0, cmt);
		adapter.notifyDataSetChanged();
		updateHasMore(hasMore);

		if(activity instanceof ArticleForumActivity||activity instanceof ArticleSecondHandActivity){
			((ArticleForumActivity)activity).setHotComments(hot);
		}
	}

	/**
	 * Shared callback for fresh loads; it replaces the adapter's data.
	 */
	CommentLoader.CommentLoadCallback newCommentCallback = new NewCommentCallback(this);

	public void setWinnerListener(WinnerListListener winnerListener) {
		this.winnerListListener = winnerListener;
	}

	/**
	 * Shows comments fetched elsewhere, replacing the adapter's data; unlike the constructor, it
	 * does not handle hot, winners or likes. A null or empty argument hides the footer, marks no
	 * more data and clears the adapter's loading flag.
	 */
	public void applyComments(CommentBvos comments){
		if(comments != null && comments.getItems() != null && comments.getItems().size() > 0){
			ArticleComments c = new ArticleComments();
			c.setNext(comments.getNext());
			c.setTotal(comments.getTotal());
			c.setItems(comments.getItems()==null?null:ArticleBuilder.transform(comments.getItems()));
			c.setUsers(comments.getUsers());
			adapter.setData(c.getItems());
			listView.footerHolder.footerView.setVisibility(View.VISIBLE);
			updateHasMore(!StringUtils.equals(comments.getNext(), "-1"));
		}else{
			listView.footerHolder.footerView.setVisibility(View.GONE);
			updateHasMore(false);
			adapter.setLoading(false);
		}
	}

	public void setLoading(boolean loading){
		adapter.setLoading(loading);
	}

	void updateFooterText(String text) {
		updateFooter(hasMore, text);
	}




	/**
	 * Uses the id of the last comment in the adapter as the paging cursor, or null when the list
	 * is empty. The result goes to MoreCommentCallback, which appends; the caller chooses which
	 * loader serves the request.
	 */
	public void loadMore(CommentLoader loader) {
		List<ArticleComment> cmts = adapter.getComments();
		String top = null;
		if (cmts != null && cmts.size() > 0) {
			top = cmts.get(cmts.size() - 1).getId();
		}

		loader.load(top, 0, author, articleId,
				entityType, moreCommentCallback);
	}

	/**
	 * Shows one page of floor comments, replacing the adapter's data. storeState is kept in
	 * pendingSetData, so a later load-more on ArticleForumNewActivity replaces the list rather
	 * than appending.
	 */
	public void appendFloorComments(String floorFlagText,
									CommentBvos comments, boolean storeState) {
		pendingSetData = storeState;

		if (comments != null && comments.getItems() != null
				&& comments.getItems().size() > 0) {
			ArticleComments c = new ArticleComments();

			String next = null;
			//deal with the default next value from service
			if(StringUtils.equals(comments.getNext(), comments.getItems().get(comments.getItems().size() -1).getFloor())){
				next = comments.getNext();
			}else{
				next = comments.getItems().get(comments.getItems().size() -1).getFloor();
			}
			c.setNext(next);
			c.setTotal(comments.getTotal());
			//fill every blank comment text with the floor flag text
			if (comments.getItems() != null && comments.getItems().size() > 0) {
				for (CommentBvo cmtBvo: comments.getItems()) {
					if (cmtBvo == null) {
						continue;
					}
					// This changes the passed-in items themselves, so the caller's CommentBvos
					// also carries the flag text afterwards.
					if (StringUtils.isBlank(cmtBvo.getText())) {
						cmtBvo.setText(floorFlagText);
					}
				}
			}
			c.setItems(comments.getItems()==null?null:ArticleBuilder.transform(comments.getItems()));
			c.setGrabUsers(comments.getUsers(), comments.getRegionName());
			adapter.setData(c.getItems());
			// Paging continues unless that last floor is "-1".
			updateHasMore(!StringUtils.equals(next, "-1"));
		} else {
			// With nothing to show, it fetches the first page from the server and selects row 2.
			loadPage(2);
		}
	}

	/**
	 * Kept here and forwarded to the adapter.
	 */
	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
		adapter.setDisplayMode(displayMode);
	}
	/**
	 * When set, receives the winners list after each successful load.
	 */
	WinnerListListener winnerListListener;
	/**
	 * Shared callback for load-more requests; it appends to the adapter.
	 */
	CommentLoader.CommentLoadCallback moreCommentCallback = new MoreCommentCallback(this);

	/**
	 * Replaces the loader used by reload, loadComments, loadAndRestoreScroll and the load-more
	 * footer.
	 */
	public void setCommentLoader(CommentLoader loader) {
		this.loader = loader;
	}

	/**
	 * 设置是否支持下拉刷新
	 */
	public void setPullToRefresh(boolean pullToRefresh, OnRefreshListener pullRefreshCallback) {
		// Unlike the constructor path, this installs ReloadPullRefreshListener, which reads the
		// list through the controller.
		listView.setPullToRefreshEnabled(pullToRefresh);
		if (pullToRefresh) {
			listView.setOnRefreshListener(new ReloadPullRefreshListener(this, pullRefreshCallback));
		}
	}

	public void setAdapterCallback(AdapterCallback callback) {
		adapter.setAdapterCallback(callback);
	}

	public void updateComment(ArticleComment comment) {
		adapter.updateComment(comment);
	}

	public void notifyDataChanged() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * True when the adapter holds at least one comment.
	 */
	public boolean hasComments() {
		return adapter.getComments().size() > 0;
	}

}
