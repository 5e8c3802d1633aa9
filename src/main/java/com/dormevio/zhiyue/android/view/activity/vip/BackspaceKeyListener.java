/*
 * Moves input back to the previous box when backspace is pressed in an empty box: on a delete
 * key-down with no text, it clears the controller's previous input and focuses it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;

class BackspaceKeyListener implements View.OnKeyListener {
    final PhoneLoginController parent;

    BackspaceKeyListener(PhoneLoginController parent) {
        this.parent = parent;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (StringUtils.isBlank(VdsAgent
                .trackEditTextSilent((EditText) v)
                .toString())) {
            // 退格键被点击
            if (keyCode == KeyEvent.KEYCODE_DEL
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                parent.getPreviousInput(v).setText("");
                parent.focusPreviousInput();
            }
        }

        // Returning false leaves the key event to the default handler as well.
        return false;
    }
}
