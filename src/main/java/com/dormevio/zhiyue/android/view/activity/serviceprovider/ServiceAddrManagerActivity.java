/*
 * Lists the member's addresses through an AddressListHelper, which owns the adapter and reports
 * picks, default changes and deletions to callback objects built with this page. The caller's
 * current pick arrives in the intent and becomes selectedAddress. A pick is reported to the caller
 * with setResult, and tapping an address's text picks it and closes the page at once. After a
 * delete or a default change the list is fetched again, through different loaders.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.controller.AddressController;
import com.dormevio.zhiyue.android.listeners.AddressListHelper;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ServiceAccountHost;


/**
 * The member's service addresses: pick the one the service comes to (handed back to the caller),
 * delete one or make one the default.
 */
public class ServiceAddrManagerActivity extends Activity {

    public static final String EXTRA_ADDRESS = "address";

    ZhiyueModel zhiyueModel;
    AddressListHelper listHelper;
    AddressListHelper.AddressAdapter addressAdapter;
    AddressDetailMeta selectedAddress;

    /**
     * selected may be null when the caller has no address yet; it becomes selectedAddress.
     */
    public static void startForResult(Activity activity, AddressDetailMeta selected, int requestCode) {
        Intent intent = new Intent(activity, ServiceAddrManagerActivity.class);
        intent.putExtra(EXTRA_ADDRESS, selected);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_addr_manager);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.service_address_title);
        zhiyueModel = ((ZhiyueApplication) getApplication()).getZhiyueModel();
        // Null when the caller passed no address.
        selectedAddress = (AddressDetailMeta) getIntent().getSerializableExtra(EXTRA_ADDRESS);
        listHelper = new AddressListHelper(this, new ServiceAccountHost(zhiyueModel), new AddressProgressListener(this));
        listHelper.setOnSelectListener(new AddressSelectCallback(this));
        listHelper.setAddressClickListener(new AddressController.OnAddressSelectListener() {
            @Override
            public void onSelect(AddressDetailMeta address) {
                // The address text picks the address and goes back with it.
                selectAddress(address);
                finish();
            }
        });
        listHelper.setActionCallback(new DefaultAddressSetCallback(this));
        listHelper.setConfirmActionCallback(new AddressDeleteCallback(this));
        addressAdapter = listHelper.getAdapter();
        ((ListView) findViewById(R.id.lv_addresses)).setAdapter(addressAdapter);
        // The first load uses the same query and callback as afterDelete.
        new AddressListQuery(this).setCallback(new DefaultAddressCallback(this)).execute();
    }

    /** The address the service comes to; handed back to the caller. */
    void selectAddress(AddressDetailMeta address) {
        selectedAddress = address;
        listHelper.select(address);
        // setResult only records the answer, so backing out later still returns the latest pick;
        // with no pick at all the caller gets RESULT_CANCELED, the default.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ADDRESS, address));
    }

    /** Lists the addresses again, keeping the pick while it is still there. */
    void afterDelete() {
        new AddressListQuery(this).setCallback(new DefaultAddressCallback(this)).execute();
    }

    void afterSetDefault() {
        // Reloads through AddressListLoadTask and AddressLoadCallback, not through the query used
        // after a delete.
        new AddressListLoadTask(this).setCallback(new AddressLoadCallback(this)).execute();
    }

    void showToast(String text) {
        ToastUtils.showToast(this, text);
    }
}
