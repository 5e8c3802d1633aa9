/*
 * Names the two page kinds, HEADLINE and CLIP_FEED, that MainHost stores as pageType.
 */
package com.dormevio.zhiyue.android.view.activity.main;

/**
 * The kinds of page the main screen shows.
 */
public class MainPages {

    public enum PageType {
        HEADLINE, CLIP_FEED
    }
}
