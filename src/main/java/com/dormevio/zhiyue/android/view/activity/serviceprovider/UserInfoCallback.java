/*
 * Fills in the role label once a user has loaded. The label shows the role title if it is not
 * blank, otherwise the level formatted into the level_text resource, and is then made visible. An
 * error or a null user leaves the label untouched.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.UserLoader;

class UserInfoCallback implements UserLoader.LoadCallback {

    final BaseServicePersonProviderInfoActivity activity;

    UserInfoCallback(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginLoad() {
    }

    @Override
    public void handle(Exception e, User meta) {
        if (e == null && meta != null) {
            // For example, an empty role title and level 3 give the argument "3" to level_text.
            this.activity.roleText.setText(StringUtils.isNotBlank(meta.getRoleTitle()) ? meta.getRoleTitle() : String.format(this.activity.getString(R.string.level_text), new Object[]{String.valueOf(meta.getLevel())}));
            this.activity.roleText.setVisibility(View.VISIBLE);
        }
    }
}
