package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.ServiceProviderApi;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * All the reviews of a provider. A visitor who wants to review is asked to log in first.
 */
public class ServiceProviderEvaluateListActivity extends Activity {

    public static final String EXTRA_PROVIDER_ID = "providerId";
    public static final String EXTRA_CUSTOMER_ID = "appCustomerId";
    public static final String EXTRA_NAME = "name";

    public static void start(Activity activity, String providerId, String appCustomerId, String name) {
        Intent intent = new Intent(activity, ServiceProviderEvaluateListActivity.class);
        intent.putExtra(EXTRA_PROVIDER_ID, providerId);
        intent.putExtra(EXTRA_CUSTOMER_ID, appCustomerId);
        intent.putExtra(EXTRA_NAME, name);
        activity.startActivity(intent);
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_list);
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra(EXTRA_NAME));
        View write = findViewById(R.id.btn_service_list_action);
        write.setVisibility(View.VISIBLE);
        write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((ZhiyueApplication) getApplication()).getZhiyueModel().isUserAnonymous()) {
                    ConfirmDialog.showConfirm(ServiceProviderEvaluateListActivity.this, getLayoutInflater(), null,
                            getString(R.string.service_review_login), getString(R.string.region_confirm_btn), true,
                            new VipLoginClickListener(ServiceProviderEvaluateListActivity.this));
                }
            }
        });
        new ServiceProviderApi((ZhiyueApplication) getApplication()).loadFirstReviews(true,
                getIntent().getStringExtra(EXTRA_PROVIDER_ID), "", 0, "", new ActionHelper.ActionCallback<ReviewMetas>() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void handle(Exception e, ReviewMetas metas, int tag) {
                        List<String> rows = new ArrayList<String>();
                        for (int i = 0; metas != null && i < metas.getData().size(); i++) {
                            rows.add(metas.getData().get(i).getContent());
                        }
                        ((ListView) findViewById(R.id.lv_service_list)).setAdapter(new ArrayAdapter<String>(
                                ServiceProviderEvaluateListActivity.this, android.R.layout.simple_list_item_1, rows));
                    }
                });
    }
}
