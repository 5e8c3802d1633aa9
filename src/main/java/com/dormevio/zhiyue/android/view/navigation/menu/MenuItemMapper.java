/*
 * Translates a numeric column type into a MenuItemView.MenuItemType through one static switch,
 * holding no state.
 */
package com.dormevio.zhiyue.android.view.navigation.menu;

import com.dormevio.zhiyue.android.view.widget.MenuItemView;

public class MenuItemMapper {
    /**
     * Pure lookup: 2 gives MENU_HOME, 17 gives MENU_ORDER, and any code without its own case, such
     * as 19 or 0, falls to MENU_ITEM, so the result is never null.
     */
    public static MenuItemView.MenuItemType fromColumnType(int columnType) {
        MenuItemView.MenuItemType sort;

        switch (columnType) {
            // Cases are not in numeric order (17 sits before 5); since every case breaks, order
            // has no effect on the result.
            case 2:
                sort = MenuItemView.MenuItemType.MENU_HOME;
                break;
            case 3:
                sort = MenuItemView.MenuItemType.MENU_LIKE;
                break;
            case 4:
                sort = MenuItemView.MenuItemType.MENU_DISCUSS;
                break;
            case 17:
                sort = MenuItemView.MenuItemType.MENU_ORDER;
                break;
            case 5:
                sort = MenuItemView.MenuItemType.SEARCH;
                break;
            case 6:
                sort = MenuItemView.MenuItemType.MENU_CHAT;
                break;
            case 7:
                sort = MenuItemView.MenuItemType.MENU_SEP;
                break;
            case 10:
                sort = MenuItemView.MenuItemType.MENU_POSTNEW;
                break;
            case 11:
                sort = MenuItemView.MenuItemType.PRIVATED;
                break;
            case 38:
                sort = MenuItemView.MenuItemType.MENU_ITEM;
                break;
            default:
                sort = MenuItemView.MenuItemType.MENU_ITEM;
                break;
        }
        return sort;
    }
}
