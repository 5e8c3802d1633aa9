package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ImageCountTracker;
import com.dormevio.zhiyue.android.view.activity.ImageSelectPanel;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.ServiceAccountHost;
import com.dormevio.zhiyue.android.view.service.ServiceProviderApi;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * All the reviews of a provider. A visitor who wants to review is asked to log in first; a member
 * writes one with photos (writeReview), and the list loads again once it is sent.
 */
public class ServiceProviderEvaluateListActivity extends Activity {

    public static final String EXTRA_PROVIDER_ID = "providerId";
    public static final String EXTRA_CUSTOMER_ID = "appCustomerId";
    public static final String EXTRA_NAME = "name";
    static final int REQUEST_IMAGE = 1;

    ImageSelectPanel imagePanel;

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
                } else {
                    writeReview();
                }
            }
        });
        loadReviews();
    }

    void loadReviews() {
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

    /** The review form: the text and up to 9 photos, uploaded with the review as it is sent. */
    void writeReview() {
        final ZhiyueApplication application = (ZhiyueApplication) getApplication();
        final View form = getLayoutInflater().inflate(R.layout.service_review_form, null);
        imagePanel = new ImageSelectPanel(this, application.getImageWorker(), application.getDisplayMetrics(),
                (ViewGroup) form.findViewById(R.id.ll_review_images), form.findViewById(R.id.btn_review_image),
                (TextView) form.findViewById(R.id.tv_review_image_tip), DensityUtils.dp2px(this, 60), 9, false,
                REQUEST_IMAGE, REQUEST_IMAGE, new ImageCountTracker.ImageCountListener() {
                }, v -> { }, null);
        new AlertDialog.Builder(this).setTitle(R.string.service_review_write).setView(form)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.service_review_send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PostReviewMeta review = new PostReviewMeta(getIntent().getStringExtra(EXTRA_PROVIDER_ID), "",
                                ((TextView) form.findViewById(R.id.et_review_content)).getText().toString());
                        new ServiceAccountHost(application.getZhiyueModel()).postReview(imagePanel.getImageInfos(), review,
                                new ActionHelper.ActionCallback<ActionMessage>() {
                                    @Override
                                    public void onBegin() {
                                    }

                                    @Override
                                    public void handle(Exception e, ActionMessage result, int tag) {
                                        boolean sent = e == null && result != null && result.getCode() == 0;
                                        ToastUtils.showToast(ServiceProviderEvaluateListActivity.this,
                                                sent ? R.string.service_review_sent : R.string.service_review_failed);
                                        if (sent) {
                                            loadReviews();
                                        }
                                    }
                                });
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && imagePanel != null) {
            imagePanel.onActivityResult(requestCode, resultCode, data);
        }
    }
}
