/*
 * Opens the topic list when a touch lands on the subject title's text. On ACTION_DOWN it measures
 * the title with the title view's paint, estimates the wrapped line count from the view's inner
 * width, maps the touch to a line and may then start TopicListActivity.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;

class SubjectTitleTouchListener implements View.OnTouchListener {
    final ArticleForumActivity activity;

    SubjectTitleTouchListener(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        int line;
        switch (event.getAction()) {
            // Only ACTION_DOWN is handled; the listener always returns false so the view's own
            // touch handling still runs.
            case MotionEvent.ACTION_DOWN:
                String title = "";
                // A missing subject info leaves the title empty, so the blank check below skips
                // all measuring.
                if (this.activity.subjectInfo != null) {
                    title = this.activity.subjectInfo.getTitle();
                }
                if (StringUtils.isNotBlank(title)) {
                    Paint paint = this.activity.subjectTitleView.getPaint();
                    Rect rect = new Rect();
                    paint.getTextBounds(title, 0, title.length(), rect);
                    int width = rect.width();
                    int height = rect.height();
                    int y = (int) event.getY();
                    int x = (int) event.getX();
                    int availableWidth = (this.activity.subjectTitleView.getWidth() - this.activity.subjectTitleView.getPaddingLeft()) - this.activity.subjectTitleView.getPaddingRight();
                    // Rounds the text width up to whole lines: width 500 with 200 available gives
                    // 500 % 200 = 100, so 500 / 200 + 1 = 3 lines.
                    int lineCount = width % availableWidth != 0 ? (width / availableWidth) + 1 : width / availableWidth;
                    // A zero text width gives 0 lines, which is raised to 1.
                    if (lineCount == 0) {
                        lineCount++;
                    }
                    // Only a touch on the title text of its last line opens the topic list
                    if (y <= (this.activity.subjectTitleView.getPaddingTop() + (height * lineCount)) - 0) {
                        int row = y / height;
                        if (row == 0) {
                            line = 1;
                        } else {
                            line = row + 1;
                        }
                        if (line == lineCount) {
                            if (lineCount == 1) {
                                if (x <= width) {
                                    // The subject's clip id is used when it is not blank,
                                    // otherwise the article's.
                                    TopicListActivity.start(this.activity.getActivity(), this.activity.subjectInfo.getSubjectId(), StringUtils.isNotBlank(this.activity.subjectInfo.getClipId()) ? this.activity.subjectInfo.getClipId() : this.activity.article.getClipId(), "other", 0);
                                }
                            } else if (x <= width - (availableWidth * (lineCount - 1))) {
                                TopicListActivity.start(this.activity.getActivity(), this.activity.subjectInfo.getSubjectId(), StringUtils.isNotBlank(this.activity.subjectInfo.getClipId()) ? this.activity.subjectInfo.getClipId() : this.activity.article.getClipId(), "other", 0);
                            }
                        }
                        return false;
                    }
                }
                return false;
            default:
                return false;
        }
    }
}
