package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

/**
 * An image picked for a draft (a post, a product, a comment), carried between screens.
 */
public class ImageDraftImpl implements Serializable {
}
