/*
 * When commit is called, passes the editor's title and text, each trimmed of surrounding spaces,
 * to a TougaoVerifier. It reads the views at that moment and keeps no copy, so the verifier always
 * gets the current text.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.widget.EditText;

import com.dormevio.zhiyue.android.view.activity.admin.TougaoVerifier;

/**
 * Commits what the post editor holds: its title and text go to the verifier.
 */
public class TougaoPostController {

    final EditText titleView;
    final EditText contentView;
    final TougaoVerifier verifier;

    public TougaoPostController(EditText titleView, EditText contentView, TougaoVerifier verifier) {
        this.titleView = titleView;
        this.contentView = contentView;
        this.verifier = verifier;
    }

    public void commit() {
        verifier.verify(titleView.getText().toString().trim(), contentView.getText().toString().trim());
    }
}
