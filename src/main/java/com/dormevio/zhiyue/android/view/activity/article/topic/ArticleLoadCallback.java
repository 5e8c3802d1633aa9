/*
 * Fills the post screen from a loaded article's editable text: the draft's text and title, the
 * editor and the image grid. If loading failed or returned nothing, it shows a query-failed notice
 * instead.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ArticleTextLoader;

class ArticleLoadCallback implements ArticleTextLoader.Callback {
    final SubjectPostActivity activity;

    ArticleLoadCallback(SubjectPostActivity subjectPostActivity) {
        this.activity = subjectPostActivity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onArticleLoaded(Exception e, ArticleEditText result) {
        // Runs before the outcome is checked, so the loading state ends on success and on failure
        // alike.
        this.activity.setLoading(false);
        if (e == null && result != null) {
            this.activity.postDraft.setPostText(result.getText());
            this.activity.postDraft.setTitle(result.getTitle());
            // Blank text is still stored in the draft, but the editor keeps its current contents.
            if (StringUtils.isNotBlank(result.getText())) {
                this.activity.setText(result.getText());
            }
            // Null image ids leave the grid as it is. Both branches return, so the notice below
            // runs only for an exception or a null result.
            if (result.getImageIds() != null) {
                this.activity.imageGrid.setList(result.getImageIds());
                this.activity.imageGrid.notifyImagesChanged();
                return;
            }
            return;
        }
        this.activity.notice(R.string.error_query_data_failed);
    }
}
