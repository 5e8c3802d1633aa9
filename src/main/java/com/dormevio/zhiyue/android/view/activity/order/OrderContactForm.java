/*
 * Manages the order contact form: phone, name, address and comment fields. The phone must be
 * verified through VerifyPhoneDialog before it counts; PhoneVerifyClickListener,
 * ChangePhoneClickListener and PhoneVerifyCallback call back into verifyPhone and
 * bindVerifiedPhone. getMissingFields and getContactParams read the stored phone and the current
 * text of the other fields.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.VerifyPhoneDialog;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * 下单联系人表单
 */
public class OrderContactForm {

	TreeMap<String, String> contactParams;
	boolean contactEnabled;
	Activity activity;
	User user;
	/**
	 * Assigned only in bindVerifiedPhone, so a typed but unverified number is never counted or
	 * sent.
	 */
	String phone;
	/**
	 * Decides whether an empty address is reported as missing; the name is always required.
	 */
	boolean addressRequired;

	public OrderContactForm(Activity activity, User user,
			boolean contactEnabled, boolean addressRequired) {
		this.activity = activity;
		this.user = user;
		contactParams = new TreeMap<String, String>();
		this.contactEnabled = contactEnabled;
		this.addressRequired = addressRequired;
	}

	public void fillContact(String phone, Map<String, String> contactInfo) {

		bindPhone(phone);

		// A null map, or a blank entry, leaves the matching field as it is.
		if (contactInfo != null) {
			String address = contactInfo.get("addr");
			if (StringUtils.isNotBlank(address)) {
				EditText addressText = (EditText) activity.findViewById(R.id.edit_address);
				addressText.setText(address);
			}

			String name = contactInfo.get("name");
			if (StringUtils.isNotBlank(name)) {
				EditText nameText = (EditText) activity.findViewById(R.id.edit_name);
				nameText.setText(name);
			}
		}

	}

	private void bindPhone(String phone) {
		// A blank number clears the field and wires the verify button; this.phone is not touched
		// on this path.
		if (StringUtils.isBlank(phone)) {
			// no phone yet: let the user enter one and verify it by sms
			((EditText) activity.findViewById(R.id.edit_phone)).setText("");
			((EditText) activity.findViewById(R.id.edit_phone)).setEnabled(true);
			((Button) activity.findViewById(R.id.btn_waitting_verify_code)).setText(R.string.pay_order_custormer_phone_verify);
			activity.findViewById(R.id.btn_waitting_verify_code).setOnClickListener(new PhoneVerifyClickListener(this));
		} else {
			bindVerifiedPhone(phone);
		}
	}

	/**
	 * The dialog's second argument is true only when a non-blank starting number is passed in.
	 */
	final void verifyPhone(String origin) {
		new VerifyPhoneDialog(activity, activity.getLayoutInflater(), new PhoneVerifyCallback(this)).show(origin,
                StringUtils.isNotBlank(origin));
	}

	final void bindVerifiedPhone(String phone) {
		// Locks the phone field and switches the button to the change-phone listener, so the next
		// click opens a fresh verification.
		this.phone = phone;
		((EditText) activity.findViewById(R.id.edit_phone)).setText(phone);
		((EditText) activity.findViewById(R.id.edit_phone)).setEnabled(false);
		((Button) activity.findViewById(R.id.btn_waitting_verify_code)).setText(R.string.pay_order_custormer_phone_modify);
		activity.findViewById(R.id.btn_waitting_verify_code).setOnClickListener(new ChangePhoneClickListener(this));
	}

	public String getPhone() {
		return phone;
	}

	public Set<String> getMissingFields() {
		Set<String> missing = new TreeSet<String>();
		// Reports "tel" until a number has been verified.
		if (StringUtils.isBlank(phone)) {
			missing.add("tel");
		}

		// Name and address are checked from the live text of their fields; keys come back in
		// sorted order in the TreeSet.
		if (StringUtils.isBlank(VdsAgent.trackEditTextSilent((EditText) activity.findViewById(R.id.edit_name)).toString())) {
			missing.add("name");
		}
		if (StringUtils.isBlank(VdsAgent.trackEditTextSilent((EditText) activity.findViewById(R.id.edit_address)).toString())) {
			if (addressRequired) {
				missing.add("addr");
			}
		}

		return missing;
	}

	public TreeMap<String, String> getContactParams() {
		// The same map is cleared and refilled on each call, so an earlier returned map changes
		// too; blank fields are left out rather than sent empty.
		contactParams.clear();

		if (StringUtils.isNotBlank(phone)) {
			contactParams.put("tel", phone);
		}

		String name = VdsAgent.trackEditTextSilent((EditText) activity.findViewById(R.id.edit_name)).toString();
		if (StringUtils.isNotBlank(name)) {
			contactParams.put("name", name);
		}
		String address = VdsAgent.trackEditTextSilent((EditText) activity.findViewById(R.id.edit_address)).toString();
		if (StringUtils.isNotBlank(address)) {
			contactParams.put("addr", address);
		}
		String comment = VdsAgent.trackEditTextSilent((EditText) activity.findViewById(R.id.edit_comments)).toString();
		if (StringUtils.isNotBlank(comment)) {
			contactParams.put("memo", comment);
		}

		return contactParams;
	}

}
