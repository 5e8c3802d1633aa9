package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Bundle;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.MainControllerHelper;
import com.dormevio.zhiyue.android.view.activity.main.MainEventHandler;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.main.MainSubPage;
import com.slidingmenu.lib.SlidingMenu;

/**
 * The service-provider clip (sub type SP): its providers, listed like articles. The list's
 * position survives a pause and a saved state.
 */
public class SpSubPage extends MainSubPage {

    final SlidingMenu slidingMenu;
    final int requestCodeBase;
    int position;

    public SpSubPage(SlidingMenu slidingMenu, MainHost controller, MainControllerHelper helper, ViewGroup container,
            MainEventHandler eventHandler, Bundle savedBundle, int requestCodeBase) {
        super(null, controller, helper, container, eventHandler);
        this.slidingMenu = slidingMenu;
        this.requestCodeBase = requestCodeBase;
        if (savedBundle != null) {
            position = savedBundle.getInt("SP_POSITION");
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("SP_POSITION", listView != null ? listView.getFirstVisiblePosition() : position);
    }

    public void onPause() {
        if (listView != null) {
            position = listView.getFirstVisiblePosition();
        }
    }

    public void onResume() {
        if (listView != null) {
            listView.setSelection(position);
        }
    }

    public void onDestroy() {
        if (listView != null) {
            listView.setAdapter(null);
        }
    }
}
