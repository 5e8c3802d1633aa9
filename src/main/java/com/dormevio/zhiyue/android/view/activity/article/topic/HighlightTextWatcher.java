/*
 * Keeps topic words in the post editor colored and shows or hides the content hint as the text
 * changes. Each change rebuilds the activity's shared topicWords list from findTopics. It then
 * walks the text left to right, finding each word after the previous match, recording its range
 * through markTopicRange and attaching a color span. When there are no topics, the hint depends on
 * whether the text is longer than the preset text.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;

class HighlightTextWatcher implements TextWatcher {
    final SubjectPostActivity activity;

    HighlightTextWatcher(SubjectPostActivity subjectPostActivity) {
        this.activity = subjectPostActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text that is empty or only whitespace shows the hint and skips scanning, so topicWords
        // keeps its earlier contents.
        if (StringUtils.isBlank(s.toString())) {
            this.activity.contentHintView.setVisibility(View.VISIBLE);
            return;
        }
        // Colors every topic word and shows the hint only while no other text follows
        int currentLength = 0;
        String content = s.toString();
        // Cleared and refilled on every change. SubjectTouchListener reads this same list.
        this.activity.topicWords.clear();
        this.activity.topicWords.addAll(SubjectPostActivity.findTopics(s.toString()));
        Editable editable = this.activity.contentEditText.getText();
        int wordCount = this.activity.topicWords.size();
        if (wordCount > 0) {
            for (int i = 0; i < wordCount; i++) {
                String word = (String) this.activity.topicWords.get(i);
                // Only the first word decides the hint. If the text is "#a#" and the word is
                // "#a#", the lengths are equal and the hint stays visible; one more character
                // hides it.
                if (i == 0) {
                    if (s.length() > word.length()) {
                        this.activity.contentHintView.setVisibility(View.GONE);
                    } else {
                        this.activity.contentHintView.setVisibility(View.VISIBLE);
                    }
                }
                // Searching from the end of the previous match maps repeated words to successive
                // occurrences.
                int wordStart = content.indexOf(word, currentLength);
                if (wordStart != -1) {
                    this.activity.markTopicRange(wordStart, word.length() + wordStart);
                    ForegroundColorSpan span = new ForegroundColorSpan(SubjectPostActivity.topicColor);
                    currentLength = word.length() + wordStart;
                    // Exclusive at both ends, so text typed at either edge is not colored.
                    editable.setSpan(span, wordStart, currentLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // A missing word sets currentLength to -1. String.indexOf treats a negative
                    // start as 0, so the next search starts over from the beginning.
                    currentLength = wordStart;
                }
            }
        } else if (s != null && StringUtils.isNotBlank(this.activity.presetText)) {
            // With no topics, the preset text takes the first word's place in the length check.
            if (s.length() > this.activity.presetText.length()) {
                this.activity.contentHintView.setVisibility(View.GONE);
            } else {
                this.activity.contentHintView.setVisibility(View.VISIBLE);
            }
        } else if (s == null) {
            this.activity.contentHintView.setVisibility(View.VISIBLE);
        } else {
            // Text with no topics and no preset text hides the hint.
            this.activity.contentHintView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
