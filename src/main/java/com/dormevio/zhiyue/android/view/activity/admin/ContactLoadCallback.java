/*
 * Callback for loading the contact. It shows the header progress indicator when the task begins
 * and hides it when a result arrives. It then reports an error, reports a missing contact, or
 * copies the contact into the form.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ContactTask;

class ContactLoadCallback implements ContactTask.Callback {
    ContactLoadCallback(TougaoContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
	public void onLoaded(Exception ex, Contact contact) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // An exception takes priority and is shown as a toast. A null contact shows a message only
        // when showLoadError is set and is otherwise ignored. A contact is stored on the activity,
        // and its name, address and phone fill the three fields.
        if (ex != null)
            ToastUtils.show(activity.getActivity(), ex);
        else if (contact == null && activity.showLoadError)
            activity.showMessage(activity.getString(R.string.load_contact_failed));
        else if (contact != null) {
            activity.contact = contact;
            activity.nameView.setText(contact.getName());
            activity.addressView.setText(contact.getAddress());
            activity.phoneView.setText(contact.getPhone());
        }
    }

    final TougaoContactEditActivity activity;
}
