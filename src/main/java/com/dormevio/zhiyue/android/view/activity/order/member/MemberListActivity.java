/*
 * Shows a group's members page by page. onCreate builds a paging adapter over the list view and
 * puts it into its refreshing state. LoadMembersTask fetches pages of twenty off the UI thread.
 * The task reads cachedList to pick the offset and stores each new page back there, so the last
 * page's next value drives the following request. While cachedList is null, the next load counts
 * as the first one, and it replaces the adapter's data instead of appending to it.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;

import java.net.URLEncoder;

/**
 * The members of a shop's group, page by page; a row messages the member or opens their profile,
 * the notice button writes to all of them.
 */
public class MemberListActivity extends Activity {

    /**
     * The group id travels under the key itemId, which onCreate reads back.
     */
    public static void start(Activity activity, String groupId) {
        activity.startActivity(new Intent(activity, MemberListActivity.class).putExtra("itemId", groupId));
    }

    /**
     * The group id from the intent; each request sends it URL-encoded as the groupId parameter.
     */
    String itemId;
    /**
     * The last page that loaded, or null before the first success; its next value is the offset of
     * the following request.
     */
    ZhiyueModel.Page<OrderMemberMeta> cachedList;
    /**
     * Shared by onCreate and the task: the task stops its loading state and gives it each page's
     * items and whether more follow.
     */
    BaseListAdapter<OrderMemberMeta> adapter;

    /** Loads the next page of members, or the first when cachedList is null. */
    class LoadMembersTask extends AsyncTask<Void, Void, ZhiyueModel.Page<OrderMemberMeta>> {
        /**
         * Fixed when the task object is constructed, not when it runs, so a task created before
         * any page arrived stays a first load.
         */
        final boolean first = cachedList == null;
        Exception error;

        @Override
        protected ZhiyueModel.Page<OrderMemberMeta> doInBackground(Void... params) {
            try {
                // The offset is the previous page's next value: a page answering next=20 makes the
                // following request ask offset=20. The group id is encoded as UTF-8 so characters
                // such as & cannot break the query.
                return ((ZhiyueApplication) getApplication()).getZhiyueModel().loadPage("shopMembers?limit=20&offset="
                        + (first ? "0" : cachedList.next) + "&groupId=" + URLEncoder.encode(itemId, "UTF-8"),
                        OrderMemberMeta.class);
            } catch (Exception e) {
                // Kept for onPostExecute, which receives only the null page and shows this
                // exception as an error toast.
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(ZhiyueModel.Page<OrderMemberMeta> page) {
            // Runs before the null check, so the list leaves its loading state after a failure
            // too.
            adapter.stopLoading();
            // On failure cachedList stays as it was, so the next attempt asks for the same offset
            // again.
            if (page == null) {
                ToastUtils.showError(MemberListActivity.this, error);
                return;
            }
            // Stored before the items are shown, so a task created after this point loads from
            // this page's next offset.
            cachedList = page;
            // A first load replaces whatever the adapter showed; later pages are appended after
            // it.
            if (first) {
                adapter.setData(page.items);
            } else {
                adapter.appendData(page.items);
            }
            // The last page is marked by next equal to "-1"; any other value, null included,
            // leaves loading more enabled.
            adapter.setHasMore(!"-1".equals(page.next));
        }
    }

    /**
     * Returns this activity itself.
     */
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_list);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.member_list_title);
        // Read before the adapter is built, so itemId is set before any load can start.
        itemId = getIntent().getStringExtra("itemId");
        findViewById(R.id.btn_notice).setOnClickListener(new NoticeClickListener(this));
        // Row binding is left to MemberListAdapter with the shared ImageLoader, and refresh to
        // MemberListRefreshListener. Every row uses the member_list_item layout.
        adapter = new BaseListAdapter<OrderMemberMeta>(this, (LoadMoreListView) findViewById(R.id.list_member), null,
                new MemberListAdapter(this, ImageLoader.getInstance()), new MemberListRefreshListener(this)) {
            @Override
            protected int getItemLayoutId(Object item) {
                return R.layout.member_list_item;
            }

            @Override
            public ViewHolderAdapter.ViewHolder createViewHolder(View view, int layoutId) {
                return new ViewHolderAdapter.ViewHolder(view, layoutId);
            }
        };
        // Called last, once itemId and the adapter are both in place.
        adapter.setRefreshing();
    }

    /**
     * Shows a string resource as a toast on this activity.
     */
    void showMessage(int resId) {
        ToastUtils.showToast(this, resId);
    }
}
