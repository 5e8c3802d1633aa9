/*
 * Builds the member's service-centre screen. onCreateView inflates the layout, keeps the services,
 * collections and VIP views in fields, and wires the two order buttons and the edit button. It
 * then queries the provider record of the signed-in member and hands the result to a
 * PersonCenterProviderCallback that holds this fragment. The user is read once, when the view is
 * created.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProviderEditActivity;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * The member's service centre: the orders placed and received, and, once the member's provider
 * record has loaded, its services, its collections and the VIP page.
 */
public class PersonCenterFragment extends Fragment {

    /**
     * Looked up once in onCreateView and kept in package-visible fields; the provider callback is
     * given this fragment rather than these views.
     */
    View serviceListView;
    View collectionsView;
    View vipInfoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_center_fragment, container, false);
        serviceListView = view.findViewById(R.id.tv_pc_services);
        collectionsView = view.findViewById(R.id.tv_pc_collections);
        vipInfoView = view.findViewById(R.id.tv_pc_vip);
        // Two listener classes, one for orders placed and one for orders received, each given this
        // fragment.
        view.findViewById(R.id.tv_pc_my_orders).setOnClickListener(new PersonCenterOrderClickListener(this));
        view.findViewById(R.id.tv_pc_received_orders).setOnClickListener(new PersonCenterOrderClickListener2(this));
        view.findViewById(R.id.tv_pc_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceProviderEditActivity.start(getActivity());
            }
        });
        final ZhiyueApplication application = ZhiyueApplication.getInstance();
        // May be null when no one is signed in; the query then asks with an empty member id
        // instead of failing.
        final User user = application.getZhiyueModel().getUser();
        new ActionHelper<ProviderRespMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The query stores its answer in result.result, and the callback set below then
                // receives it.
                result.result = application.getZhiyueModel().getServiceProviderManager()
                        .getProviderOfMember(user != null ? user.getId() : "", application.getAppId());
            }
        }.setCallback(new PersonCenterProviderCallback(this)).execute();
        return view;
    }
}
