/*
 * Lets the user edit the contact attached to a post and hands the outcome back to the screen that
 * opened it. It is launched for a result, and its "showLoadError" extra is read in onCreate. The
 * stored contact is requested as soon as the views are found. Save sends the three trimmed fields
 * through ContactTask. The save, load and delete callbacks each receive this activity, and
 * buildResult produces the result Intent.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.view.task.ContactTask;

/**
 * Edits the contact given with a post: the saved one is loaded, saving or deleting it goes back to
 * the editor with the result.
 */
public class TougaoContactEditActivity extends BaseTougaoActivity {

    /**
     * Taken from the launch extra; false when the extra is absent.
     */
    boolean showLoadError;
    Contact contact;
    EditText nameView;
    EditText addressView;
    EditText phoneView;

    /**
     * Started for a result, so the caller's onActivityResult gets requestCode together with
     * whatever result this screen sets.
     */
    public static void launch(Activity activity, boolean showLoadError, int requestCode) {
        activity.startActivityForResult(new Intent(activity, TougaoContactEditActivity.class)
                .putExtra("showLoadError", showLoadError), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tougao_contact_edit);
        showLoadError = getIntent().getBooleanExtra("showLoadError", false);
        nameView = (EditText) findViewById(R.id.text_name);
        addressView = (EditText) findViewById(R.id.text_address);
        phoneView = (EditText) findViewById(R.id.text_tel);
        findViewById(R.id.lay_contact_edit).setOnTouchListener(new TougaoContactTouchListener(this));
        findViewById(R.id.btn_contact_delete).setOnClickListener(new TougaoContactDeleteClickListener(this));
        // Every field is trimmed, so input that is only spaces is sent as an empty string; the
        // Contact's first argument is always null here.
        findViewById(R.id.btn_contact_save).setOnClickListener(v -> new ContactTask(
                ZhiyueApplication.getInstance().getZhiyueModel(), new Contact(null, nameView.getText().toString().trim(),
                        addressView.getText().toString().trim(), phoneView.getText().toString().trim()),
                new ContactSaveCallback(this)).execute());
        // The load runs on every creation, including re-creation, and its callback is given this
        // activity to act on.
        new ContactTask(ZhiyueApplication.getInstance().getZhiyueModel(), new ContactLoadCallback(this)).execute();
    }

    /** The editor's result: whether there is a contact, and its name, address and phone. */
    Intent buildResult(Boolean hasContact, String name, String address, String phone) {
        // hasContact is unboxed, so passing a null Boolean throws NullPointerException; name,
        // address and phone are put as given, nulls included.
        return new Intent().putExtra("hasContact", hasContact.booleanValue()).putExtra("name", name)
                .putExtra("address", address).putExtra("phone", phone);
    }
}
