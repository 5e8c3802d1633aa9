/*
 * Builds the side menu's views by hand and keeps them in step with the app model. The constructor
 * makes a vertical layout holding the user row above a container of clip rows, hands it to the
 * SlidingMenu, then fills both. updateMenu and updateUser can be called again later to rebuild
 * from the model as it is then. Rows read the selected clip from the NavigationHandler on each
 * rebuild, so a selectClip there only shows after the next updateMenu.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.fixnav.more.MoreActivity;
import com.dormevio.zhiyue.android.view.activity.launcher.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityController;
import com.dormevio.zhiyue.android.view.navigation.handler.NavigationHandler;
import com.slidingmenu.lib.SlidingMenu;

/**
 * The root main screen's side menu: the user row, then the app's clips with the selected one
 * highlighted; a tap on a clip opens its page, and the last row opens the "more" screen.
 */
public class SideMenuController {

    final Activity activity;
    final SlidingMenu slidingMenu;
    final NavigationHandler navigationHandler;
    final boolean swipeEnabled;
    final boolean rightMenuEnabled;
    final boolean leftMenuEnabled;
    final LinearLayout menu;
    final TextView userRow;
    final LinearLayout clipRows;
    int selectedGroup;
    int selectedChild;

    public SideMenuController(Activity activity, SlidingMenu slidingMenu, NavigationHandler navigationHandler, boolean swipeEnabled,
            boolean rightMenuEnabled, boolean leftMenuEnabled) {
        this.activity = activity;
        this.slidingMenu = slidingMenu;
        this.navigationHandler = navigationHandler;
        this.swipeEnabled = swipeEnabled;
        this.rightMenuEnabled = rightMenuEnabled;
        this.leftMenuEnabled = leftMenuEnabled;
        menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(activity.getResources().getColor(R.color.side_menu_bg));
        userRow = new TextView(activity);
        menu.addView(userRow);
        clipRows = new LinearLayout(activity);
        clipRows.setOrientation(LinearLayout.VERTICAL);
        menu.addView(clipRows);
        slidingMenu.setMenu(menu);
        slidingMenu.setTouchModeAbove(swipeEnabled ? 2 : 0);
        // Both updates run last because they write into userRow and clipRows, which must already
        // exist.
        updateUser();
        updateMenu();
    }

    /** Lists the app's clips again, highlighting the one the navigation selected. */
    public void updateMenu() {
        // Clearing first lets the method be called repeatedly; without it, each call would append
        // a second copy of every row.
        clipRows.removeAllViews();
        ClipMetaList clips = ((ZhiyueApplication) activity.getApplication()).getZhiyueModel().getAppClips();
        // With no clips loaded, the menu keeps only the user row, and the "more" row is not added
        // either.
        if (clips == null)
            return;
        for (final ClipMeta clip : clips) {
            TextView row = new TextView(activity);
            row.setText(clip.getName());
            // Selection is decided afresh for each row by id, so at most one row is highlighted
            // while ids are distinct; duplicate ids would highlight each of them.
            boolean selected = StringUtils.equals(clip.getId(), navigationHandler.getSelectedClipId());
            row.setTextColor(activity.getResources().getColor(selected ? R.color.sub_column_select : R.color.sub_column_normal));
            row.setOnClickListener(new View.OnClickListener() {
                // Closes the menu first, then starts the clip's main frame; clip is the loop's
                // final variable, so each row opens its own clip.
                public void onClick(View v) {
                    slidingMenu.showContent();
                    MainFrameLauncher.startMainFrame(activity, MainActivityController.fromClipMeta(clip));
                }
            });
            clipRows.addView(row);
        }
        // The "more" row always comes last, after every clip row.
        TextView more = new TextView(activity);
        more.setText(R.string.more);
        more.setTextColor(activity.getResources().getColor(R.color.sub_column_normal));
        more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                slidingMenu.showContent();
                MoreActivity.start(activity);
            }
        });
        clipRows.addView(more);
    }

    /** Shows the signed-in user's name, or the sign-in prompt. */
    public void updateUser() {
        User user = ((ZhiyueApplication) activity.getApplication()).getZhiyueModel().getUser();
        // A null user means no one is signed in, so the row shows the vip_entry text instead of a
        // name.
        userRow.setText(user != null ? user.getName() : activity.getString(R.string.vip_entry));
    }

    /** Remembers the menu group and row to highlight. */
    public void setSelection(int group, int child) {
        selectedGroup = group;
        selectedChild = child;
    }

    public void toggle() {
        slidingMenu.toggle();
    }

    /** Back closes an open menu; true when it did. */
    public boolean handleBack() {
        // Only an open menu consumes Back; returning false leaves Back to the caller's own
        // handling.
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
            return true;
        }
        return false;
    }
}
