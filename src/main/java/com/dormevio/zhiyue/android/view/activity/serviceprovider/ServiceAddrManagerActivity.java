package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.controller.AddressController;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's service addresses: pick the one the service comes to (handed back to the caller),
 * delete one or make one the default.
 */
public class ServiceAddrManagerActivity extends Activity {

    public static final String EXTRA_ADDRESS = "address";

    ZhiyueModel zhiyueModel;
    AddressAdapter addressAdapter;
    AddressDetailMeta selectedAddress;
    AddressController controller;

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
        selectedAddress = (AddressDetailMeta) getIntent().getSerializableExtra(EXTRA_ADDRESS);
        controller = new AddressController(zhiyueModel, new AddressProgressListener(this), new AddressSelectCallback(this));
        addressAdapter = new AddressAdapter();
        ((ListView) findViewById(R.id.lv_addresses)).setAdapter(addressAdapter);
        new AddressListQuery(this).setCallback(new DefaultAddressCallback(this)).execute();
    }

    /** The address the service comes to; handed back to the caller. */
    void selectAddress(AddressDetailMeta address) {
        selectedAddress = address;
        addressAdapter.notifyDataSetChanged();
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ADDRESS, address));
    }

    /** Lists the addresses again, keeping the pick while it is still there. */
    void afterDelete() {
        new AddressListQuery(this).setCallback(new DefaultAddressCallback(this)).execute();
    }

    void afterSetDefault() {
        new AddressListLoadTask(this).setCallback(new AddressLoadCallback(this)).execute();
    }

    void showToast(String text) {
        ToastUtils.showToast(this, text);
    }

    class AddressAdapter extends BaseAdapter {
        List<AddressDetailMeta> list = new ArrayList<AddressDetailMeta>();

        void setList(List<AddressDetailMeta> list) {
            this.list = list != null ? list : new ArrayList<AddressDetailMeta>();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public AddressDetailMeta getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.service_address_item, parent, false);
            final AddressDetailMeta address = list.get(position);
            ((TextView) view.findViewById(R.id.tv_addr_name)).setText(address.getName() + "  " + address.getTelephone());
            ((TextView) view.findViewById(R.id.tv_addr_detail)).setText(address.getAddress());
            view.findViewById(R.id.tv_addr_default).setVisibility(address.isDefault() ? View.VISIBLE : View.GONE);
            view.setSelected(selectedAddress != null && address.getAddress_id().equals(selectedAddress.getAddress_id()));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.pick(address);
                }
            });
            view.findViewById(R.id.btn_addr_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.delete(address, new AddressDeleteCallback(ServiceAddrManagerActivity.this));
                }
            });
            view.findViewById(R.id.btn_addr_default).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.setDefault(address, new DefaultAddressSetCallback(ServiceAddrManagerActivity.this));
                }
            });
            return view;
        }
    }
}
