/*
 * Builds a plain-text ACTION_SEND intent whose subject is the share title and whose text is the
 * description, a space, then the URL. It opens that intent in a chooser titled with the same
 * title.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeShare;

/**
 * Sends a talent page's or ranking's title, text and link through the system's share choice.
 */
class MasterShare {

    static void share(Activity activity, MasterHomeShare share) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, share.getTitle())
                .putExtra(Intent.EXTRA_TEXT, share.getDesc() + " " + share.getUrl());
        activity.startActivity(Intent.createChooser(send, share.getTitle()));
    }
}
