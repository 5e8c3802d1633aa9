/*
 * Manages a row of picked images for a form. The add button starts an ACTION_GET_CONTENT image
 * pick under albumRequestCode. The host activity passes the result to onActivityResult, which
 * resolves the picked URI to a file path and stores it as an ImageDraftImpl. Every change rebuilds
 * all thumbnails from the images list in showImages, updates the tip text with the count and the
 * room left, and calls onCountChanged on the count listener. The images list is the one state
 * shared by the add button, the result handler and the thumbnail taps.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel of picked images: the add button opens the album (while under the limit), each pick
 * shows a thumbnail that is removed by a tap; the count listener hears (added, count) at each
 * change and the select listener hears the panel opening.
 */
public class ImageSelectPanel {

    /** Told when the add button opens the panel. */
    public interface ImageSelectListener {
        void onPanelOpen(View v);
    }

    final Activity activity;
    final ImageLoader imageFetcher;
    final ViewGroup imageListLayout;
    final TextView imageTipText;
    final int thumbSize;
    final int maxImages;
    final int albumRequestCode;
    final ImageCountTracker.ImageCountListener countListener;
    final ImageSelectListener selectListener;
    /**
     * The panel's only state: setImageInfos replaces it with a copy, and getImageInfos returns
     * this live list.
     */
    List<ImageDraftImpl> images = new ArrayList<>();

    public ImageSelectPanel(Activity activity, ImageLoader imageFetcher, DisplayMetrics displayMetrics,
                            ViewGroup imageListLayout, View imageAddButton, TextView imageTipText, int thumbSize,
                            int maxImages, boolean single, int albumRequestCode, int cameraRequestCode,
                            ImageCountTracker.ImageCountListener countListener, ImageSelectListener selectListener,
                            View imagePanel) {
        this.activity = activity;
        this.imageFetcher = imageFetcher;
        this.imageListLayout = imageListLayout;
        this.imageTipText = imageTipText;
        this.thumbSize = thumbSize;
        this.maxImages = maxImages;
        this.albumRequestCode = albumRequestCode;
        this.countListener = countListener;
        this.selectListener = selectListener;
        // The select listener is told on every tap, even when the panel is full and no picker
        // opens; the picker's result returns through the host activity, which must pass it on to
        // onActivityResult.
        imageAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageSelectPanel.this.selectListener.onPanelOpen(v);
                // For example, with maxImages 3 and 3 images held, a tap only notifies the
                // listener.
                if (images.size() < ImageSelectPanel.this.maxImages) {
                    ImageSelectPanel.this.activity.startActivityForResult(
                            new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), ImageSelectPanel.this.albumRequestCode);
                }
            }
        });
    }

    /** A picked (or shot) image joins the panel while there is room. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request code is checked, so any result the host passes on is taken as a pick; a
        // cancelled pick, missing data or a full panel is ignored.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null && images.size() < maxImages) {
            images.add(new ImageDraftImpl(pathOf(data.getData())));
            // An added count of 1 is reported for the single new image.
            showImages(1);
        }
    }

    /** The file behind a picked image: for a content URI, the media store's DATA column. */
    private String pathOf(Uri uri) {
        // try-with-resources closes the cursor, and a null cursor is allowed because close is
        // skipped for a null resource.
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            // Falls back to the URI's own path when there is no cursor, no row or a null DATA
            // value.
            return cursor != null && cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : uri.getPath();
        }
    }

    public List<ImageDraftImpl> getImageInfos() {
        return images;
    }

    public void setImageInfos(List<ImageDraftImpl> list) {
        // Copies the list, so later changes to the caller's list don't reach the panel; the whole
        // list size is passed on as the added count.
        images = new ArrayList<>(list);
        showImages(list.size());
    }

    /** Drops all images. */
    public void resetImages(boolean notify) {
        images.clear();
        // The count listener receives 0 as the added count.
        showImages(0);
    }

    /** Shows a thumbnail per image (a tap removes it) and how many more fit. */
    void showImages(int added) {
        // All thumbnails are rebuilt on each change, so the views always match the images list, in
        // order.
        imageListLayout.removeAllViews();
        for (final ImageDraftImpl image : images) {
            ImageView thumb = new ImageView(activity);
            thumb.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageFetcher.displayImage("file://" + image.getPath(), thumb);
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes this draft by equals and redraws, reporting -1 as the added count.
                    images.remove(image);
                    showImages(-1);
                }
            });
            imageListLayout.addView(thumb);
        }
        // For example, 2 images with a limit of 9 fill the tip with 2 and 7.
        imageTipText.setText(activity.getString(R.string.comment_image_tip, images.size(), maxImages - images.size()));
        // Calls onCountChanged directly, without going through onImageCountChanged, passing the
        // added count (1, -1, 0 or the list size) and the new count.
        countListener.onCountChanged(added, images.size());
    }
}
