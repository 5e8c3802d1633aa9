/*
 * Touch handler on the post editor that acts only on ACTION_UP and always returns false, so normal
 * cursor placement still happens. It measures the subject text with the editor's paint and wraps
 * it over the editor's inner width to estimate where it sits. If the touch lands inside it and the
 * subject is selectable, it opens subject search. It then moves the cursor to the end when the
 * cursor lies within a word from the shared topicWords list.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class SubjectTouchListener implements View.OnTouchListener {
    final SubjectPostActivity activity;

    SubjectTouchListener(SubjectPostActivity subjectPostActivity) {
        this.activity = subjectPostActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Rect bounds;
        switch (event.getAction()) {
            // Other actions fall through to return false.
            case MotionEvent.ACTION_UP:
                // Opens the subject search when the touch lands on the subject text
                if (this.activity.subject != null) {
                    Paint paint = this.activity.contentEditText.getPaint();
                    bounds = new Rect();
                    paint.getTextBounds(this.activity.subject, 0, this.activity.subject.length(), bounds);
                    int width = bounds.width();
                    int height = bounds.height() + 0;
                    // The touch y is moved up by contentTopOffset and another 15 pixels before it
                    // is compared with line heights.
                    int y = (((int) event.getY()) - this.activity.contentTopOffset) - 15;
                    int x = (int) event.getX();
                    // The inner width excludes the left and right padding.
                    int widthEditText = (this.activity.contentEditText.getWidth() - this.activity.contentEditText.getPaddingLeft()) - this.activity.contentEditText.getPaddingRight();
                    // Ceiling division: a width of 500 with an inner width of 300 leaves a
                    // remainder, so row is 2.
                    int row = width % widthEditText != 0 ? (width / widthEditText) + 1 : width / widthEditText;
                    // An empty subject measures 0 wide but still counts as one row.
                    if (row == 0) {
                        row++;
                    }
                    // Touches below the subject's last row, or any touch when the text height is
                    // zero, skip the search check.
                    if (height > 0 && y <= height * row) {
                        int line = y / height + 1;
                        // Integer division truncates toward zero, so y from -39 to -1 already
                        // gives 1. Only a result of exactly 0 is raised here.
                        if (line == 0) {
                            line = 1;
                        }
                        // On the last row, only the part that wraps onto it counts: width 500 and
                        // inner width 300 give an x limit of 200.
                        if (line == row) {
                            if (row == 1) {
                                if (x <= width && this.activity.subjectSelectable) {
                                    SubjectSearchActivity.start(this.activity.getActivity(), 1);
                                }
                            } else if (x <= width - ((row - 1) * widthEditText) && this.activity.subjectSelectable) {
                                SubjectSearchActivity.start(this.activity.getActivity(), 1);
                            }
                        } else if (this.activity.subjectSelectable) {
                            // Earlier rows are filled across the full width, so any x there opens
                            // the search.
                            SubjectSearchActivity.start(this.activity.getActivity(), 1);
                        }
                    }
                }
                // Moves the cursor to the end when it was placed inside a topic word
                int i = 0;
                // Each word is compared with the cursor position taken before any move.
                int startIndex = this.activity.contentEditText.getSelectionStart();
                int count = this.activity.topicWords.size();
                int currentLength = 0;
                while (i < count) {
                    String word = (String) this.activity.topicWords.get(i);
                    int wordStart = this.activity.contentEditText.getText().toString().indexOf(word, currentLength);
                    // Both ends are inclusive, so a cursor just before or just after a word also
                    // jumps to the end.
                    if (!(wordStart == -1 || startIndex < wordStart || startIndex > word.length() + wordStart)) {
                        this.activity.contentEditText.setSelection(this.activity.contentEditText.getText().length());
                    }
                    currentLength = this.activity.contentEditText.getText().length();
                    i++;
                }
                break;
        }
        return false;
    }
}
