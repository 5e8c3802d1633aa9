/*
 * Implements Navigator by keeping the application object and a navigation menu, both handed in
 * once at construction; the references are final, so a binder stays tied to the same menu and
 * application for its whole life.
 */
package com.dormevio.zhiyue.android.view.navigation.layout;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.navigation.Navigator;
import com.dormevio.zhiyue.android.view.navigation.menu.NavigationMenu;

public class NavigationBinder implements Navigator {

    private final ZhiyueApplication application;
    private final NavigationMenu navigationMenu;

    public NavigationBinder(ZhiyueApplication zhiyueApplication, NavigationMenu navigationMenu) {
        this.application = zhiyueApplication;
        this.navigationMenu = navigationMenu;
    }

}
