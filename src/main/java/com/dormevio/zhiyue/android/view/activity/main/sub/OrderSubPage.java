package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.MainControllerHelper;
import com.dormevio.zhiyue.android.view.activity.main.MainEventHandler;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.main.MainSubPage;

/**
 * The shop clip's order items (sub type ORDER), listed like articles.
 */
public class OrderSubPage extends MainSubPage {

    public OrderSubPage(MainHost controller, MainControllerHelper helper, ViewGroup container, MainEventHandler eventHandler) {
        super(null, controller, helper, container, eventHandler);
    }
}
