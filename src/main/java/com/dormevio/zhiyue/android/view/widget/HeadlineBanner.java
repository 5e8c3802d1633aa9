/*
 * Wraps an UninterceptableViewPager in a FrameLayout and fills it through its own Adapter from
 * headLines. setData replaces the list and resets to the first page. onResume and onPause start
 * and stop a self-reposting Runnable on the main Looper, which moves one page forward per
 * interval. Page selections and taps go to the BannerView.ClickListener, with taps converted to
 * CardMetaAtom first.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The headline banner: one page per headline with its picture and title, turned every interval
 * ms while shown; a tap hands the headline's card to the click listener.
 */
public class HeadlineBanner {

    final Activity activity;
    final int interval;
    final BannerView.ClickListener listener;
    final FrameLayout root;
    final UninterceptableViewPager pager;
    final List<HeadLine> headLines = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only by onResume and cleared by onPause; both the turn step and its reposting check it.
     */
    boolean running;

    final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // Wraps around, so with three headlines page 2 goes to page 0. With one headline or
            // none the page stays put, but the timer keeps running.
            if (running && headLines.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % headLines.size(), true);
            }
            if (running) {
                // Reposts itself only while running, so once onPause clears the flag the chain
                // ends even if a run was already queued.
                handler.postDelayed(this, interval);
            }
        }
    };

    public HeadlineBanner(Activity activity, int width, int height, int interval, BannerView.ClickListener listener) {
        this.activity = activity;
        this.interval = interval;
        this.listener = listener;
        root = new FrameLayout(activity);
        // A width or height of 0 or less means match_parent.
        root.setLayoutParams(new FrameLayout.LayoutParams(width > 0 ? width : FrameLayout.LayoutParams.MATCH_PARENT,
                height > 0 ? height : FrameLayout.LayoutParams.MATCH_PARENT));
        pager = new UninterceptableViewPager(activity);
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        pager.setAdapter(new Adapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Starts at 0, so the first report after a change from page 0 is (0, position).
            int last;

            @Override
            public void onPageSelected(int position) {
                HeadlineBanner.this.listener.onBannerScrolled(last, position);
                last = position;
            }
        });
    }

    public View getView() {
        return root;
    }

    public UninterceptableViewPager getViewPager() {
        return pager;
    }

    public void setData(List<HeadLine> data) {
        headLines.clear();
        // Copies the given list into the adapter's list.
        headLines.addAll(data);
        pager.getAdapter().notifyDataSetChanged();
        // Jumps back to the first page without animation.
        pager.setCurrentItem(0, false);
    }

    public void onResume() {
        // The guard keeps a second onResume from posting a second timer chain.
        if (!running) {
            running = true;
            handler.postDelayed(turn, interval);
        }
    }

    public void onPause() {
        running = false;
        // Removes any queued turn, so a pause and a quick resume do not leave two chains running.
        handler.removeCallbacks(turn);
    }

    static CardMetaAtom toAtom(HeadLine headLine) {
        // Wraps the headline's article and feed into the card passed on a tap; the third value is
        // null.
        return new CardMetaAtom(headLine.getArticle(), headLine.getFeed(), null);
    }

    class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return headLines.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so setData always shows the new headlines.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final HeadLine headLine = headLines.get(position);
            View page = LayoutInflater.from(activity).inflate(R.layout.headline_banner_item, container, false);
            ((TextView) page.findViewById(R.id.headline_title)).setText(headLine.getTitle());
            if (StringUtils.isNotBlank(headLine.getImage())) {
                ImageLoader.getInstance().displayImage(headLine.getImage(), (ImageView) page.findViewById(R.id.headline_image));
            }
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the page index captured when the page was built, along with the
                    // headline's card.
                    listener.onBannerClick(toAtom(headLine), position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
