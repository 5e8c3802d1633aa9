/*
 * Callback for saving the contact. It toggles the header progress indicator the same way the load
 * callback does. On a saved contact it hides the keyboard, sets an OK result built from the
 * contact, and closes the editor.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ContactTask;

class ContactSaveCallback implements ContactTask.Callback {
    ContactSaveCallback(TougaoContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
	public void onLoaded(Exception ex, Contact contact) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // An exception is shown as a toast. A null contact always counts as a failed save and
        // shows a message, whereas the load callback may stay silent.
        if (ex != null)
            ToastUtils.show(activity.getActivity(), ex);
        else if (contact == null)
            activity.showMessage(activity.getString(R.string.save_contact_failed));
        else {
            // The keyboard is hidden for each of the three input fields before the activity
            // finishes.
            PhoneUtils.hideKeyboard(activity.findViewById(R.id.text_name), activity.getActivity(), true);
            PhoneUtils.hideKeyboard(activity.findViewById(R.id.text_tel), activity.getActivity(), true);
            PhoneUtils.hideKeyboard(activity.findViewById(R.id.text_address), activity.getActivity(), true);
            // The result carries true, then name, address and phone. The delete path builds the
            // same shape with false and empty strings.
            activity.setResult(Activity.RESULT_OK, activity.buildResult(Boolean.valueOf(true), contact.getName(), contact.getAddress(), contact.getPhone()));
            activity.finish();
        }
    }

    final TougaoContactEditActivity activity;
}
