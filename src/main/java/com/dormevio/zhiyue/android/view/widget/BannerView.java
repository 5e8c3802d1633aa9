package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

/**
 * A banner of cards that turns its pages by itself.
 */
public abstract class BannerView {

    /** Told when a page is tapped or the banner moved to another page. */
    public interface ClickListener {
        void onBannerClick(CardMetaAtom cardMetaAtom, int index);

        void onBannerScrolled(int from, int to);
    }
}
