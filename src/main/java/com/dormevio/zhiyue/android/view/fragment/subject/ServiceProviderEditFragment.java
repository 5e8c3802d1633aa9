/*
 * Loads the signed-in member's provider record into the form when the view is built, and sends the
 * edited fields back to the server when save is tapped. The provider field links the two steps:
 * only a successful load sets it, and saving reads its id, so saving has to wait for the load.
 * Phone and address are not typed here; their texts come back through onActivityResult from other
 * screens, and the tap listeners receive this fragment so they can start them.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * The member's provider details to edit: name, phone (changed on its own screen), address (on
 * its own screen) and description; saving tells the edit callback.
 */
public class ServiceProviderEditFragment extends Fragment {

    /** Told when the details were saved. */
    public interface EditCallback {
        void onEditFinished(boolean saved);
    }

    /**
     * Extra key under which the phone screen's result carries the new number; EXTRA_ADDRESS does
     * the same for the address.
     */
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_ADDRESS = "address";

    EditCallback editCallback;
    View loadingView;
    View submitButton;
    EditText nameEdit;
    EditText descriptionEdit;
    TextView phoneText;
    TextView addressText;
    /**
     * Null until the member's provider has loaded; saveProvider returns early while it is.
     */
    ProviderMeta provider;

    public void setEditCallback(EditCallback editCallback) {
        this.editCallback = editCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.service_provider_edit, container, false);
        loadingView = view.findViewById(R.id.pb_spe_loading);
        submitButton = view.findViewById(R.id.btn_spe_save);
        nameEdit = (EditText) view.findViewById(R.id.et_spe_name);
        descriptionEdit = (EditText) view.findViewById(R.id.et_spe_desc);
        phoneText = (TextView) view.findViewById(R.id.tv_spe_phone);
        addressText = (TextView) view.findViewById(R.id.tv_spe_address);
        // Each listener gets this fragment so it can act on it; the load below starts only after
        // every view is found, since its callback writes to them.
        phoneText.setOnClickListener(new ChangePhoneClickListener(this));
        addressText.setOnClickListener(new ServiceAddressClickListener(this));
        submitButton.setOnClickListener(new ServiceProviderSaveListener(this));
        final ZhiyueApplication application = ZhiyueApplication.getInstance();
        // With no user, an empty id is passed rather than dereferencing a null user.
        final User user = application.getZhiyueModel().getUser();
        new ActionHelper<ProviderRespMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = application.getZhiyueModel().getServiceProviderManager()
                        .getProviderOfMember(user != null ? user.getId() : "", application.getAppId());
            }
        }.setCallback(new ActionHelper.ActionCallback<ProviderRespMeta>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ProviderRespMeta result, int tag) {
                // The reply may arrive after the view is destroyed, in which case getView() is
                // null and the writes are skipped. A failed or empty load leaves the form blank
                // and provider null.
                if (result != null && result.getData() != null && getView() != null) {
                    provider = result.getData();
                    nameEdit.setText(provider.getName());
                    descriptionEdit.setText(provider.getDescription());
                    phoneText.setText(provider.getTelephone());
                    addressText.setText(provider.getAddress());
                }
            }
        }).execute();
        return view;
    }

    /** Saves the details on the server; nothing before the provider has loaded. */
    void saveProvider() {
        if (provider == null) {
            return;
        }
        // The four texts are read now, at tap time, and handed to the request as finals;
        // provider_id comes from the loaded record.
        final String name = nameEdit.getText().toString();
        final String phone = phoneText.getText().toString();
        final String address = addressText.getText().toString();
        final String description = descriptionEdit.getText().toString();
        new ActionHelper<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = ZhiyueApplication.getInstance().getZhiyueModel().getServiceProviderManager()
                        .saveProvider(provider.getProvider_id(), name, phone, address, description);
            }
        }.setCallback(new ServiceProviderEditCallback(this)).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled screen, or one that returns no data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Request code 4 returns the phone and 1 the address; any other code is ignored.
        if (requestCode == 4) {
            phoneText.setText(data.getStringExtra(EXTRA_PHONE));
        } else if (requestCode == 1) {
            addressText.setText(data.getStringExtra(EXTRA_ADDRESS));
        }
    }
}
