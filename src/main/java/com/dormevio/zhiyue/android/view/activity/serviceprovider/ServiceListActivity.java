package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.ServiceProviderApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The services a provider offers; mine is set when the provider is the signed-in member.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_list);
        ProviderMeta provider = (ProviderMeta) getIntent().getSerializableExtra(EXTRA_PROVIDER);
        ((TextView) findViewById(R.id.header_title)).setText(provider.getName());
        new ServiceProviderApi((ZhiyueApplication) getApplication()).loadFirstProviderProducts(true,
                provider.getProvider_id(), "", 0, new ActionHelper.ActionCallback<ProductMetas>() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void handle(Exception e, ProductMetas metas, int tag) {
                        List<String> titles = new ArrayList<String>();
                        for (int i = 0; metas != null && i < metas.getData().size(); i++) {
                            titles.add(metas.getData().get(i).getTitle());
                        }
                        ((ListView) findViewById(R.id.lv_service_list)).setAdapter(new ArrayAdapter<String>(
                                ServiceListActivity.this, android.R.layout.simple_list_item_1, titles));
                        if (metas != null && getIntent().getBooleanExtra(EXTRA_MINE, false)) {
                            // The member's own services open in the edit form.
                            final List<ProductMeta> products = metas.getData();
                            ((ListView) findViewById(R.id.lv_service_list)).setOnItemClickListener(
                                    new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            ServiceProductEditActivity.startEdit(ServiceListActivity.this,
                                                    products.get(position).getProduct_id());
                                        }
                                    });
                        }
                    }
                });
    }
}
