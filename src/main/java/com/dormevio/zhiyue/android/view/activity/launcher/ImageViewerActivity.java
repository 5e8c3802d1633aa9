/*
 * Shows one image from the address list passed by ArticleImageViewer, with its title and a
 * one-based index over the total.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;

import java.util.List;

/**
 * Full-screen image viewer: the image at the given position and "n/total".
 */
public class ImageViewerActivity extends Activity {

    /**
     * Extra keys shared with ArticleImageViewer, which fills them in.
     */
    static final String EXTRA_URLS = "urls";
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_viewer);
        List<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // A missing position extra means the first image.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        ((TextView) findViewById(R.id.image_index)).setText((position + 1) + "/" + urls.size());
        ((TextView) findViewById(R.id.image_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        // The list and position must agree, because urls.get throws for a position outside the
        // list.
        ImageLoader.getInstance().displayImage(urls.get(position), (ImageView) findViewById(R.id.image));
    }
}
