/*
 * One AsyncTask handles both loading and saving the contact. A null toSave selects loadContact;
 * any other value selects saveContact, and the saved contact becomes the result. The callback is
 * required, because onPreExecute and onPostExecute call it without a null check. onBegin runs on
 * the UI thread before the background work.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Contact;

/**
 * Loads or saves the signed-in member's contact off the UI thread and tells the callback.
 */
public class ContactTask extends AsyncTask<Void, Void, Contact> {

    public interface Callback {
        void onBegin();

        void onLoaded(Exception e, Contact contact);
    }

    private final ZhiyueModel model;
    private final Contact toSave;
    private final Callback callback;
    private Exception error;

    /** Loads the contact. */
    public ContactTask(ZhiyueModel model, Callback callback) {
        this(model, null, callback);
    }

    /** Saves the contact. */
    public ContactTask(ZhiyueModel model, Contact toSave, Callback callback) {
        this.model = model;
        this.toSave = toSave;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onBegin();
    }

    @Override
    protected Contact doInBackground(Void... params) {
        try {
            return toSave == null ? model.loadContact() : model.saveContact(toSave);
        } catch (Exception e) {
            error = e;
            // Errors reach onLoaded together with a null contact.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Contact contact) {
        callback.onLoaded(error, contact);
    }
}
