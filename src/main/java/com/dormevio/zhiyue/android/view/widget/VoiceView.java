/*
 * Drives the voice area of a comment row through a shared VoiceHelper that holds which voice id is
 * playing. bind reads and toggles that id and mirrors it in the layout's selected state. init must
 * run before setDuration, because durationText is only looked up there.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.voice.VoiceHelper;

/**
 * The voice part of a comment row: shown in voice mode with the voice's length; a tap marks the
 * voice as the one playing in the list (VoiceHelper), or stops it.
 */
public class VoiceView {

    final ViewGroup layout;
    TextView durationText;

    public VoiceView(Activity activity, ViewGroup layout) {
        this.layout = layout;
    }

    public void init(Activity activity) {
        durationText = (TextView) layout.findViewById(R.id.voice_duration);
    }

    public void setVoiceMode(boolean voice) {
        layout.setVisibility(voice ? View.VISIBLE : View.GONE);
    }

    public void setDuration(String duration) {
        durationText.setText(duration);
    }

    /**
     * With autoPlay, this voice becomes the playing one before the selected state is read. A tap
     * toggles the voice: if the helper has this id playing it sets null, otherwise it sets this
     * id. For example, with v2 playing, tapping v1's row makes v1 the playing voice and selects
     * the row.
     */
    public void bind(Activity activity, final VoiceHelper helper, String voiceUrl, final String voiceId, boolean autoPlay) {
        if (autoPlay) {
            helper.setPlaying(voiceId);
        }
        layout.setSelected(helper.isPlaying(voiceId));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.setPlaying(helper.isPlaying(voiceId) ? null : voiceId);
                layout.setSelected(helper.isPlaying(voiceId));
            }
        });
    }
}
