/*
 * Sets up a main screen whose clip grid sits under an optional headline banner. onCreate restores
 * the MainHost, titles the header, starts the background resource load and fills the menu grid at
 * once, so the grid does not wait for the load. When the load calls back, showHeadLines adds the
 * banner only if there are headlines; otherwise the headline area stays as the layout declares it.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.navigation.menu.ArticleAtomHandler;
import com.dormevio.zhiyue.android.view.task.AppResourceLoadTask;
import com.dormevio.zhiyue.android.view.widget.BannerView;
import com.dormevio.zhiyue.android.view.widget.HeadlineBanner;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.navigation.layout.grid.SplitItemSizeCalculator;
import com.dormevio.zhiyue.android.view.navigation.layout.style.SplitColorConfig;
import com.dormevio.zhiyue.android.view.navigation.layout.style.SplitDrawableConfig;
import com.dormevio.zhiyue.android.view.navigation.menu.ClipMenuAdapter;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.launcher.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;

/**
 * The main screen with a split menu under a headline.
 */
public class SplitMenuWithHeadLineActivity extends Activity {

    MainHost mainHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById below, and the one inside
        // ClipMenuAdapter.show, looks up views of menu_screen.
        setContentView(R.layout.menu_screen);
        mainHost = MainFrameLauncher.restoreMainMeta(this, savedInstanceState, (ZhiyueApplication) getApplication());
        ((TextView) findViewById(R.id.header_title)).setText(mainHost.getTitle());
        // The callback's error is not checked: a failed load reaches showHeadLines with whatever
        // resource it passes, and a null one shows nothing.
        new AppResourceLoadTask((ZhiyueApplication) getApplication()).setCallback((error, resource) -> showHeadLines(resource))
                .execute();
        // Three entries a row; the rows share the height under the headline.
        ClipMetaList appClips = ((ZhiyueApplication) getApplication()).getZhiyueModel().getAppClips();
        int clips = appClips == null ? 0 : appClips.size();
        // Rows are the clip count divided by three, rounded up, with at least one. For example, 7
        // clips give (7 + 2) / 3 = 3 rows, 6 give 2, and 0 give max(1, 0) = 1, so the size
        // calculator never gets zero rows.
        ClipMenuAdapter.show(this, 3, SplitItemSizeCalculator.create(this, Math.max(1, (clips + 2) / 3)),
                SplitDrawableConfig.getDrawableConfig(), SplitColorConfig.getColorConfig());
    }

    /** The app's headlines, loaded again with its record, above the menu; a tapped one opens its article. */
    void showHeadLines(AppResource resource) {
        if (resource == null || resource.getHeadLines() == null || resource.getHeadLines().isEmpty()) {
            return;
        }
        final ArticleAtomHandler handler = new ArticleAtomHandler(this);
        // The banner spans the full screen width, and its height is the banner_height dimension.
        HeadlineBanner banner = new HeadlineBanner(this, getResources().getDisplayMetrics().widthPixels,
                getResources().getDimensionPixelSize(R.dimen.banner_height), 4000, new BannerView.ClickListener() {
                    @Override
                    public void onBannerClick(CardMetaAtom atom, int index) {
                        handler.openArticle(atom);
                    }

                    @Override
                    public void onBannerScrolled(int from, int to) {
                    }
                });
        banner.setData(resource.getHeadLines());
        ViewGroup root = (ViewGroup) findViewById(R.id.menu_headline);
        // The area is made visible only after the banner has been added to it.
        root.addView(banner.getView());
        root.setVisibility(View.VISIBLE);
    }
}
