/*
 * Drives a comment's voice clip from one tap target whose meaning depends on which of the holder's
 * three state views is visible. An idle tap does one of two things: if no local file exists it
 * downloads the clip, otherwise it plays it through a task that registers with the adapter's
 * shared player collection. Paused and playing taps look up that shared player by the holder's
 * playingPath to resume or pause it, so playingPath must be set before play starts. Every exit
 * path, including early returns, closes the click trace opened on entry.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentAdapter.CommentHolder;
import com.dormevio.zhiyue.android.view.task.AudioDownloadTask;
import com.dormevio.zhiyue.android.view.task.AudioPlayTask;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
class AudioControlClickListener implements View.OnClickListener {
    final CommentHolder commentHolder;

    AudioControlClickListener(CommentHolder holder) {
        this.commentHolder = holder;
    }

    // Audio states: 1 downloading, 2 playing, 3 paused
    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ZhiyueApplication application;
        AudioDownloadTask audioDownloadTask;
        AudioPlayTask audioPlayTask;
        Void[] params;
        // Each branch tests which state view is showing.
        if (this.commentHolder.audioIdleView.getVisibility() == View.VISIBLE) {
            // More than three active players blocks a new one. With four players the tap shows a
            // toast and returns; with three it goes on to download or play.
            if (this.commentHolder.commentAdapter.audioPlayers.size() > 3) {
                ToastUtils.showToast(this.commentHolder.commentAdapter.activity, "你打开太多语音播放了");
                NBSEventTraceEngine.onClickEventExit();
                return;
            } else if (this.commentHolder.audioInfo.audioFile == null || !new File(this.commentHolder.audioInfo.audioFile).exists()) {
                // A clip with no server id, an id of "-1", or a local-only flag cannot be fetched
                // again. Only a toast is shown and the state stays idle.
                if (this.commentHolder.audioInfo.audioId == null || this.commentHolder.audioInfo.audioId.equals("-1") || this.commentHolder.audioInfo.localOnly) {
                    ToastUtils.showToast(this.commentHolder.commentAdapter.activity, "本地数据已被删除");
                } else {
                    // The downloading state is set before the task starts so the row changes at
                    // once; the callback from audioInfo handles the result.
                    this.commentHolder.setAudioState(1);
                    application = (ZhiyueApplication) this.commentHolder.commentAdapter.activity.getApplicationContext();
                    audioDownloadTask = new AudioDownloadTask(application.getZhiyueModel(), this.commentHolder.audioInfo.audioId).setCallback(this.commentHolder.audioInfo.downloadCallback());
                    params = new Void[0];
                    // Tasks that are AsyncTask subclasses start through the tracing wrapper; any
                    // other type is executed directly.
                    if (!(audioDownloadTask instanceof AsyncTask)) {
                        audioDownloadTask.execute(params);
                    } else {
                        NBSAsyncTaskInstrumentation.execute((AsyncTask) audioDownloadTask, params);
                    }
                }
            } else {
                // Recording the path here lets the paused and playing branches later find this
                // same player in audioPlayers.
                this.commentHolder.audioInfo.playingPath = this.commentHolder.audioInfo.audioFile;
                this.commentHolder.setAudioState(2);
                audioPlayTask = new AudioPlayTask(new File(this.commentHolder.audioInfo.audioFile), this.commentHolder.commentAdapter.audioPlayers).setCallback(this.commentHolder.audioInfo.playCallback());
                params = new Void[0];
                if (!(audioPlayTask instanceof AsyncTask)) {
                    audioPlayTask.execute(params);
                } else {
                    NBSAsyncTaskInstrumentation.execute((AsyncTask) audioPlayTask, params);
                }
            }
        } else if (this.commentHolder.audioPausedView.getVisibility() == View.VISIBLE) {
            if (StringUtils.isBlank(this.commentHolder.audioInfo.playingPath)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            AudioPlayer audioPlayer = this.commentHolder.commentAdapter.audioPlayers.getPlayer(this.commentHolder.audioInfo.playingPath);
            // If no player is stored under that path, or the one found is not actually paused, the
            // tap leaves the state unchanged.
            if (audioPlayer == null || !audioPlayer.isPaused()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            audioPlayer.resume();
            this.commentHolder.setAudioState(2);
        } else if (this.commentHolder.audioPlayingView.getVisibility() == View.VISIBLE) {
            if (StringUtils.isBlank(this.commentHolder.audioInfo.playingPath)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            AudioPlayer audioPlayer = this.commentHolder.commentAdapter.audioPlayers.getPlayer(this.commentHolder.audioInfo.playingPath);
            // Here the player must be actively playing; otherwise nothing changes.
            if (audioPlayer == null || !audioPlayer.isPlaying()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            audioPlayer.pause();
            this.commentHolder.setAudioState(3);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
