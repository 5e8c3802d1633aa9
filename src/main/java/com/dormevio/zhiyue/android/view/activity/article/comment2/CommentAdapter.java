/*
 * Feeds a ListView of ArticleComment rows. getView inflates comment_item only when there is no
 * view to recycle, and keeps a CommentHolder in the row's tag; bind then refills every view and
 * listener from the comment at that position. The adapter owns the comment list, the voice players
 * shared by all rows and a loading flag. setData, appendData and updateComment change the list and
 * redraw. LikeCallback applies a server answer to the comment object itself before redrawing, so
 * the list stays the single source of what the rows show.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.remote.url.UrlPrefixes;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayers;
import com.dormevio.zhiyue.android.utils.holder.DataHolder;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentCallbacks.LoadCallback;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentCallbacks.ResultCallback;
import com.dormevio.zhiyue.android.view.async.ActionTask;
import com.dormevio.zhiyue.android.view.task.AudioDownloadTask;
import com.dormevio.zhiyue.android.view.task.AudioPlayTask;

import java.io.File;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a comment list: author, time, text, images, likes, who liked it, reply and the
 * comment's menu.
 */
public class CommentAdapter extends BaseAdapter {

    /** Told what the user does with a comment: reply to it, or that one was deleted. */
    public interface AdapterListener {
        /**
         * Both methods do nothing by default, so an implementer overrides only what it needs.
         */
        default void onReply(String commentId, String userName) {
        }

        default void onCommentDeleted() {
        }
    }

    /** Told of the list's changes by the screen that holds it. */
    public interface AdapterCallback {
    }

    final Activity activity;
    final ZhiyueModel zhiyueModel;
    final View headerView;
    /**
     * replyListener and commentChangeListener are the same object: the one listener given to the
     * constructor.
     */
    final AdapterListener replyListener;
    final AdapterListener commentChangeListener;
    AdapterCallback adapterCallback;
    /**
     * Until setData is called, this is the list passed to the constructor, not a copy, so
     * appendData adds to the caller's list.
     */
    List<ArticleComment> comments;
    /** The voice players the rows have open. */
    final AudioPlayers audioPlayers = new AudioPlayers();
    /**
     * Cleared whenever setData or appendData brings in rows.
     */
    boolean loading;
    int displayMode;

    public CommentAdapter(Activity activity, View headerView, AdapterListener adapterListener, UserInfo userInfo,
                          DataHolder dataHolder, List<ArticleComment> comments, ResultCallback resultCallback,
                          LoadCallback loadCallback, boolean isListview, String panelId, boolean jump) {
        this.activity = activity;
        this.headerView = headerView;
        this.replyListener = adapterListener;
        this.commentChangeListener = adapterListener;
        this.comments = comments;
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    public List<ArticleComment> getComments() {
        return comments;
    }

    public void setData(List<ArticleComment> data) {
        // Copies the given list, so later changes to data do not show until another call. loading
        // is cleared because rows have arrived.
        comments = new ArrayList<>(data);
        loading = false;
        notifyDataSetChanged();
    }

    public void appendData(List<ArticleComment> data) {
        // Adds to the current list in place; the new rows appear at the end after the redraw.
        comments.addAll(data);
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * setLoadingState and setLoading do the same thing: they set the flag only and do not redraw.
     */
    public void setLoadingState(boolean loading) {
        this.loading = loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    public void setAdapterCallback(AdapterCallback callback) {
        this.adapterCallback = callback;
    }

    /** Puts the comment in place of the one with its id. */
    public void updateComment(ArticleComment comment) {
        // Every row with the same id is replaced, not just the first. With no match the list is
        // unchanged but is still redrawn.
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getId().equals(comment.getId())) {
                comments.set(i, comment);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so a row's id changes when rows before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder;
        // A row is inflated only when the list has none to recycle. The holder kept in the tag
        // saves the findViewById calls on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.comment_item, parent, false);
            holder = new CommentHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        // Binding always runs, because a recycled row still shows the comment it held before.
        holder.bind(comments.get(position));
        return convertView;
    }

    /** The views of one comment row. */
    public class CommentHolder {
        final CommentAdapter commentAdapter = CommentAdapter.this;
        final ImageView avatarView;
        final TextView nameView;
        final TextView timeView;
        final TextView textView;
        final LinearLayout imagesView;
        final TextView imageCountView;
        final View likeView;
        final TextView likeCountView;
        final ImageView likeIconView;
        final View agreeUsersView;
        final View replyView;
        final View menuView;
        final View audioView;
        final View audioIdleView;
        final View audioLoadingView;
        final View audioPlayingView;
        final View audioPausedView;
        /**
         * Null unless the bound comment is a voice comment. It is replaced on every bind, so a
         * recycled row drops the previous comment's voice.
         */
        AudioInfo audioInfo;

        CommentHolder(View row) {
            avatarView = (ImageView) row.findViewById(R.id.comment_avatar);
            nameView = (TextView) row.findViewById(R.id.comment_name);
            timeView = (TextView) row.findViewById(R.id.comment_time);
            textView = (TextView) row.findViewById(R.id.comment_text);
            imagesView = (LinearLayout) row.findViewById(R.id.comment_images);
            imageCountView = (TextView) row.findViewById(R.id.comment_image_count);
            likeView = row.findViewById(R.id.comment_like);
            likeCountView = (TextView) row.findViewById(R.id.comment_like_count);
            likeIconView = (ImageView) row.findViewById(R.id.comment_like_icon);
            agreeUsersView = row.findViewById(R.id.comment_agree_users);
            replyView = row.findViewById(R.id.comment_reply);
            menuView = row.findViewById(R.id.comment_menu);
            audioView = row.findViewById(R.id.comment_audio);
            audioIdleView = row.findViewById(R.id.comment_audio_idle);
            audioLoadingView = row.findViewById(R.id.comment_audio_loading);
            audioPlayingView = row.findViewById(R.id.comment_audio_playing);
            audioPausedView = row.findViewById(R.id.comment_audio_paused);
            // Set once per row view, with this holder, not on each bind.
            audioView.setOnClickListener(new AudioControlClickListener(this));
        }

        /** Shows the voice's state: 0 idle, 1 downloading, 2 playing, 3 paused. */
        void setAudioState(int state) {
            // Exactly one of the four views is visible for states 0 to 3. Any other value hides
            // all four.
            audioIdleView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
            audioLoadingView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
            audioPlayingView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
            audioPausedView.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        }

        /** A voice comment (type 1) shows its voice, in the state its player is in. */
        void bindAudio(ArticleComment comment) {
            // A comment that is not a voice comment hides the voice view and drops audioInfo.
            if (comment.getType() != 1) {
                audioView.setVisibility(View.GONE);
                audioInfo = null;
                return;
            }
            audioView.setVisibility(View.VISIBLE);
            ((TextView) audioIdleView).setText(activity.getString(R.string.comment_audio_idle, comment.getSecond()));
            audioInfo = new AudioInfo(comment.getId());
            // A player is looked up only for a downloaded file, by its path, in the adapter's
            // shared players. For example, a file still playing when its row was recycled finds
            // its player again and shows state 2, or 3 if paused.
            AudioPlayer player = audioInfo.audioFile == null ? null : audioPlayers.getPlayer(audioInfo.audioFile);
            if (player != null) {
                // playingPath marks this row's file as the one being played.
                audioInfo.playingPath = audioInfo.audioFile;
            }
            // With no file or no player, the row shows idle (0).
            setAudioState(player == null ? 0 : player.isPaused() ? 3 : 2);
        }

        /** The voice of the row's comment: its id, its downloaded file and the path playing. */
        class AudioInfo {
            final String audioId;
            String audioFile;
            boolean localOnly;
            String playingPath;

            AudioInfo(String audioId) {
                this.audioId = audioId;
                // The comment id is used as the audio id. audioFile stays null until the file is
                // on disk.
                File file = zhiyueModel.getAudioFile(audioId);
                audioFile = file.exists() ? file.getPath() : null;
            }

            /** Once downloaded the voice plays, as a tap on a downloaded voice does. */
            AudioDownloadTask.Callback downloadCallback() {
                return new AudioDownloadTask.Callback() {
                    @Override
                    public void onDownloaded(File file, Exception e) {
                        // The row leaves the downloading state first, whether or not the download
                        // succeeded.
                        setAudioState(0);
                        if (file == null) {
                            ToastUtils.showError(activity, e);
                            return;
                        }
                        audioFile = file.getPath();
                        // Runs the row's audio click listener again, now that audioFile is set.
                        audioView.performClick();
                    }
                };
            }

            AudioPlayTask.Callback playCallback() {
                return new AudioPlayTask.Callback() {
                    @Override
                    public void onStarted(AudioPlayer player, Exception e) {
                        // A null player means playback did not start, so the row goes back to idle
                        // and shows the error.
                        if (player == null) {
                            playingPath = null;
                            setAudioState(0);
                            ToastUtils.showError(activity, e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // When playback reaches its end, the row also returns to idle.
                        playingPath = null;
                        setAudioState(0);
                    }
                };
            }
        }

        void bind(ArticleComment comment) {
            ImageLoader.getInstance().displayImage(comment.getUserImageId(), avatarView);
            // New listeners are made on each bind so that taps act on this comment rather than on
            // the one the recycled row showed before.
            avatarView.setOnClickListener(new UserProfileClickListener(this, comment));
            nameView.setText(comment.getUserName());
            timeView.setText(DateUtils.formatTime(comment.getCreateTime()));
            textView.setText(comment.getText());
            bindAudio(comment);
            bindImages(comment.getImages());
            // Only the value 1 counts as liked; any other value shows the like as not selected.
            likeView.setSelected(comment.getLiked() == 1);
            likeIconView.setSelected(comment.getLiked() == 1);
            likeCountView.setText(String.valueOf(comment.getLikes()));
            likeView.setOnClickListener(new LikeClickListener(this, comment));
            // The list of likers shows only when the like count is above zero.
            agreeUsersView.setVisibility(comment.getLikes() > 0 ? View.VISIBLE : View.GONE);
            agreeUsersView.setOnClickListener(new AgreeUsersClickListener(this, comment));
            replyView.setOnClickListener(new ReplyClickListener(this, comment));
            menuView.setOnClickListener(new CommentMenuClickListener(this, comment));
        }

        /** One image shows large; more show as thumbnails with their count. */
        void bindImages(String[] images) {
            // Clears the image views left from a previous bind, since rows are recycled.
            imagesView.removeAllViews();
            imageCountView.setVisibility(View.GONE);
            if (images == null || images.length == 0) {
                return;
            }
            List<String> urls = new ArrayList<>();
            // Each image URL is built with the screen width in pixels.
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            for (String image : images) {
                urls.add(UrlPrefixes.getImageUrl(image, width, 0));
            }
            // A single image gets a listener for index 0 of its list and no count text.
            if (urls.size() == 1) {
                imagesView.addView(thumbnail(urls.get(0), new IndexedImageClickListener(this, urls, 0)));
                return;
            }
            // Several images share one ImageHolder, and each thumbnail keeps its own index. For
            // example, three images give three thumbnails and a count text made from 3.
            ImageHolder imageHolder = new ImageHolder(urls);
            for (int i = 0; i < urls.size(); i++) {
                imagesView.addView(thumbnail(urls.get(i), new ImageClickListener(imageHolder, i)));
            }
            imageCountView.setText(activity.getString(R.string.comment_image_count, urls.size()));
            imageCountView.setVisibility(View.VISIBLE);
            imageCountView.setOnClickListener(new ImageListClickListener(this, urls));
        }

        ImageView thumbnail(String url, View.OnClickListener listener) {
            // Inflated against imagesView without attaching it, so the caller's addView adds it
            // exactly once.
            ImageView image = (ImageView) LayoutInflater.from(activity).inflate(R.layout.comment_image, imagesView, false);
            ImageLoader.getInstance().displayImage(url, image);
            image.setOnClickListener(listener);
            return image;
        }
    }

    /** The images of one comment, for its thumbnails. */
    public class ImageHolder {
        final CommentAdapter commentAdapter = CommentAdapter.this;
        final List<String> imageUrls;

        ImageHolder(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }
    }

    /**
     * The answer to a like (isCancel 0) or unlike (1): on code 0 the like view and count change
     * by one; the view takes taps again either way.
     */
    class LikeCallback implements ActionTask.ActionCallback {
        final ArticleComment comment;
        final View likeView;
        final TextView likeCountView;
        final ImageView likeIconView;
        final int isCancel;

        LikeCallback(ArticleComment comment, View likeView, TextView likeCountView, ImageView likeIconView, int isCancel) {
            this.comment = comment;
            this.likeView = likeView;
            this.likeCountView = likeCountView;
            this.likeIconView = likeIconView;
            this.isCancel = isCancel;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, Object result, int id) {
            // Runs before the result check so that a failed or rejected request does not leave the
            // like view disabled.
            likeView.setEnabled(true);
            likeView.setClickable(true);
            // The result is cast to LikeCommentMeta, and only an answer with no error and code 0
            // changes the comment.
            if (e == null && result != null && ((LikeCommentMeta) result).getCode() == 0) {
                // The comment object is changed in place. For example, 4 likes with isCancel 0
                // become liked 1 and 5 likes, and an unlike at 5 gives liked 0 and 4. The redraw
                // then rebinds the rows from the changed comment.
                comment.setLiked(isCancel == 1 ? 0 : 1);
                comment.setLikes(comment.getLikes() + (isCancel == 1 ? -1 : 1));
                notifyDataSetChanged();
            }
        }
    }
}
