/*
 * Backs a menu screen's GridView with the app's clips. show finds the grid, creates the adapter
 * and a ClipNavigator, and routes each item click through a fresh ClipItemClickListener. That
 * listener is built with the tapped position, the adapter as clip provider and the model's counts
 * manager. getView styles each cell from its clip's column type, which MenuItemMapper maps to a
 * built-in entry, using the given icon and colour configs.
 */
package com.dormevio.zhiyue.android.view.navigation.menu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.navigation.handler.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.layout.NavigationLauncher;
import com.dormevio.zhiyue.android.view.navigation.layout.model.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.layout.model.NavColorConfig;
import com.dormevio.zhiyue.android.view.navigation.layout.model.NavDrawableConfig;
import com.dormevio.zhiyue.android.view.navigation.provider.ClipMetaProvider;
import com.dormevio.zhiyue.android.view.utils.listener.click.ClipItemClickListener;
import com.dormevio.zhiyue.android.view.widget.MenuItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's menu clips on a menu screen's grid: each entry sized, drawn in its style's icon and
 * colour by its column type, and opened by its column type through a ClipItemClickListener.
 */
public class ClipMenuAdapter extends BaseAdapter implements ClipMetaProvider {

    final Activity activity;
    /**
     * A copy of the model's clip list taken at construction; later changes to the model are not
     * shown until a new adapter is made.
     */
    final List<ClipMeta> clips = new ArrayList<>();
    final ItemSize itemSize;
    final NavDrawableConfig drawables;
    final NavColorConfig colors;

    ClipMenuAdapter(Activity activity, ItemSize itemSize, NavDrawableConfig drawables, NavColorConfig colors) {
        this.activity = activity;
        this.itemSize = itemSize;
        this.drawables = drawables;
        this.colors = colors;
        ClipMetaList appClips = ((ZhiyueApplication) activity.getApplication()).getZhiyueModel().getAppClips();
        // A null list leaves the adapter empty, so the grid shows no items.
        if (appClips != null) {
            clips.addAll(appClips);
        }
    }

    /** Fills the screen's menu grid with the app's clips in the given columns and style. */
    public static void show(Activity activity, int columns, ItemSize itemSize, NavDrawableConfig drawables, NavColorConfig colors) {
        // The activity's content view must already contain a GridView with id menu_grid; otherwise
        // this lookup returns null and setNumColumns throws NullPointerException.
        GridView grid = (GridView) activity.findViewById(R.id.menu_grid);
        ClipMenuAdapter adapter = new ClipMenuAdapter(activity, itemSize, drawables, colors);
        ClipNavigator navigator = new ClipNavigator(activity, new NavigationLauncher(activity));
        ZhiyueModel model = ((ZhiyueApplication) activity.getApplication()).getZhiyueModel();
        grid.setNumColumns(columns);
        grid.setAdapter(adapter);
        // A new listener is made for each tap, so it sees that tap's position and the model's
        // counts manager as it is at that moment.
        grid.setOnItemClickListener((parent, view, position, id) -> new ClipItemClickListener(navigator, adapter, position,
                activity, model.getAppCountsManager(), model).onClick(view));
    }

    @Override
    public ClipMeta getClipMeta(int position) {
        // Lets ClipItemClickListener read the tapped clip from this adapter.
        return getItem(position);
    }

    @Override
    public int getCount() {
        return clips.size();
    }

    @Override
    public ClipMeta getItem(int position) {
        return clips.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id changes whenever the order of clips changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled MenuItemView is reused; any other view is replaced with a new one.
        MenuItemView view = convertView instanceof MenuItemView ? (MenuItemView) convertView : new MenuItemView(activity);
        // Only the height comes from itemSize; the width fills the grid column.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemSize.getHeight()));
        ClipMeta clip = clips.get(position);
        // These defaults stay in place for column types that map to no built-in entry, which the
        // switch leaves to its default case.
        int icon = R.drawable.district_grid_icon;
        int color = R.color.nav_menu_item_bg;
        switch (MenuItemMapper.fromColumnType(clip.getColumnType())) {
            case MENU_HOME:
                icon = drawables.getHome();
                color = colors.getHome();
                break;
            case MENU_LIKE:
                icon = drawables.getLike();
                color = colors.getLike();
                break;
            case MENU_DISCUSS:
                icon = drawables.getDiscuss();
                color = colors.getDiscuss();
                break;
            case MENU_CHAT:
                icon = drawables.getChatting();
                color = colors.getChatting();
                break;
            case MENU_POSTNEW:
                icon = drawables.getPostNew();
                color = colors.getPostNew();
                break;
            case MENU_ORDER:
                icon = drawables.getOrder();
                color = colors.getOrder();
                break;
            default:
                break;
        }
        // Name, icon and colour are rebound every time, since a reused view still carries another
        // clip's values.
        view.bind(clip.getName(), icon, color);
        return view;
    }
}
