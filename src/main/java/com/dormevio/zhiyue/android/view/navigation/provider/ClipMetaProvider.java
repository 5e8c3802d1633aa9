/*
 * Declares how a list looks up the clip shown at a given position.
 */
package com.dormevio.zhiyue.android.view.navigation.provider;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Gives the clip that stands at a position of a menu.
 */
public interface ClipMetaProvider {

    ClipMeta getClipMeta(int position);
}
