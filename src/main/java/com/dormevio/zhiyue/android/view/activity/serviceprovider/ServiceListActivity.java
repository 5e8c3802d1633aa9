/*
 * Shows one provider's services in a LoadMoreListView through a ProductListAdapter. The first page
 * loads at start and again on refresh, and further pages load as the list asks for them. Every
 * answer goes through one shared callback that ends the loading state and replaces the adapter's
 * data and has-more flag. When mine is set, tapping a row opens that service in the edit form;
 * otherwise rows take no click.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.listeners.ProductListAdapter;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.view.commen.FeedListAdapter;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.ServiceProviderApi;

import java.util.List;

/**
 * The services a provider offers, a page at a time; mine is set when the provider is the
 * signed-in member.
 */
public class ServiceListActivity extends Activity {

    public static final String EXTRA_PROVIDER = "providerMeta";
    public static final String EXTRA_MINE = "mine";

    public static void start(Activity activity, ProviderMeta provider, boolean mine) {
        Intent intent = new Intent(activity, ServiceListActivity.class);
        intent.putExtra(EXTRA_PROVIDER, provider);
        intent.putExtra(EXTRA_MINE, mine);
        activity.startActivity(intent);
    }

    ProductListAdapter<ProductMeta> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_page_list);
        // The provider extra is required: its name and id are read with no null check.
        final ProviderMeta provider = (ProviderMeta) getIntent().getSerializableExtra(EXTRA_PROVIDER);
        ((TextView) findViewById(R.id.header_title)).setText(provider.getName());
        final ServiceProviderApi api = new ServiceProviderApi((ZhiyueApplication) getApplication());
        // Shared by the first load, refresh and load-more; it reads the adapter field, which is
        // assigned below before any request starts.
        final ActionHelper.ActionCallback<ProductMetas> pageCallback = new ActionHelper.ActionCallback<ProductMetas>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ProductMetas metas, int tag) {
                // Called before anything else, so a failed request also ends the loading state.
                adapter.stopLoading();
                // No answer keeps the rows already shown.
                if (metas == null) {
                    return;
                }
                // A further page's answer holds every product loaded so far.
                adapter.setData(metas.getData());
                adapter.setHasMore(metas.getPage().hasMore());
            }
        };
        LoadMoreListView listView = (LoadMoreListView) findViewById(R.id.lv_service_pages);
        adapter = new ProductListAdapter<ProductMeta>(this, R.layout.item_service_item, listView, null,
                new ItemBinder<ProductMeta>() {
                    @Override
                    public void bindItem(View view, ProductMeta product, ViewHolderAdapter.ViewHolder viewHolder) {
                        ProductListAdapter.ProductViewHolder holder = (ProductListAdapter.ProductViewHolder) viewHolder;
                        holder.name.setText(product.getTitle());
                        holder.desc.setText(product.getDescription());
                        holder.money.setText(product.getPrice() < 0 ? getString(R.string.service_price_talk)
                                : getString(R.string.service_price, product.getPrice()));
                        // The action area is hidden on every bind, so no row of this list shows
                        // it, recycled rows included.
                        holder.actionLayout.setVisibility(View.GONE);
                    }
                }, new FeedListAdapter.ListAdapterCallback() {
                    @Override
                    public void onRefresh(boolean refreshAll) {
                        // A refresh asks for the first page again, with the same arguments as the
                        // initial load.
                        api.loadFirstProviderProducts(true, provider.getProvider_id(), "", 0, pageCallback);
                    }

                    @Override
                    public void onLoadMore(List<Object> items) {
                        // The offset is the number of items already held: with 20 loaded, the next
                        // page starts at 20.
                        api.loadMoreProviderProducts(provider.getProvider_id(), "", items.size(), pageCallback);
                    }
                });
        if (getIntent().getBooleanExtra(EXTRA_MINE, false)) {
            // The member's own services open in the edit form.
            listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position is looked up in the adapter to get the tapped product's id.
                    ServiceProductEditActivity.startEdit(ServiceListActivity.this,
                            ((ProductMeta) adapter.getItem(position)).getProduct_id());
                }
            });
        }
        // The first load runs last, after the adapter exists, since the callback writes to it.
        api.loadFirstProviderProducts(true, provider.getProvider_id(), "", 0, pageCallback);
    }
}
