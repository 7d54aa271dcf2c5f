/*
 * Shows a cover image with a play button and, on demand, swaps in a VideoView that plays the
 * item's video. Every attached instance is kept in the static PLAYERS set. That set lets startPlay
 * pause all other players first, and lets pages call stopAll, releaseAllVideos or checkAutoPlay on
 * each player. The VideoView is created on the first play and reused until release removes it,
 * which happens on a new video address or on detach.
 */
package com.brivivia.android.ui.widget.player;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.brivivia.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.core.main.common.image.ImageLoader;
import app.model.ClickEvent;
import c.a.b.b.BaseLifeCycleFragment;

/**
 * 列表里的视频：先显示封面和播放按钮，点按钮或 {@link #startPlay()} 时播放（同一时间只播一个）。
 * 所在页面不可见或滑出屏幕时由静态方法停止。
 */
public class VideoPlayerView extends FrameLayout {

    public interface OnPlayerListener {
        /** 开始播放 */
        void onStart();
    }

    /** 显示中的播放器 */
    public static final Set<VideoPlayerView> PLAYERS = Collections.newSetFromMap(new WeakHashMap<VideoPlayerView, Boolean>());

    public final ImageView coverView;
    public final TextView playButton;
    public VideoView videoView;
    public ClickEvent imageInfo;
    public BaseLifeCycleFragment lifeCycleFragment;
    public OnPlayerListener listener;
    /**
     * True between startPlay and stop; the cover and button are hidden only while it is true.
     */
    public boolean playing;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playButton = new TextView(context);
        playButton.setText(R.string.app_video_play);
        playButton.setTextColor(0xFFFFFFFF);
        playButton.setBackgroundColor(0x99000000);
        playButton.setGravity(Gravity.CENTER);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlay();
            }
        });
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(playButton, new LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * 停止所有播放
     */
    public static void stopAll() {
        // Iterates a copy, so the weak set can change during the loop without breaking the
        // iteration.
        for (VideoPlayerView player : new ArrayList<>(PLAYERS)) {
            player.stop();
        }
    }

    /**
     * 停止所有播放并释放播放器
     */
    public static void releaseAllVideos() {
        for (VideoPlayerView player : new ArrayList<>(PLAYERS)) {
            player.release();
        }
    }

    /**
     * 停止已不在屏幕上或所在页面不可见的播放
     */
    public static void checkAutoPlay() {
        for (VideoPlayerView player : new ArrayList<>(PLAYERS)) {
            // Only players that are currently playing are checked; paused ones are left as they
            // are.
            if (player.playing && !player.canPlay()) {
                player.stop();
            }
        }
    }

    public void setCurrBaseLifeCycleFragment(BaseLifeCycleFragment fragment) {
        this.lifeCycleFragment = fragment;
    }

    /**
     * 视频地址和封面
     */
    public void setImageInfo(ClickEvent info) {
        // The player is released when either value is null or the addresses differ. The same
        // address keeps the current VideoView.
        if (imageInfo == null || info == null || !TextUtils.equals(imageInfo.getVideoUrl(), info.getVideoUrl())) {
            release();
        }
        imageInfo = info;
        if (info != null) {
            ImageLoader.with(getContext().getApplicationContext()).load(info.getThumbH())
                    .placeholder(R.drawable.app_img_default_image).into(coverView);
        }
    }

    public void setOnPlayerLintener(OnPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * 在屏幕上可见，且所在页面对用户可见
     */
    public boolean canPlay() {
        // isShown checks that this view and all its ancestors are visible, and
        // getGlobalVisibleRect checks that some part is on screen. Without a fragment only those
        // two checks apply.
        return isShown() && getGlobalVisibleRect(new Rect())
                && (lifeCycleFragment == null || lifeCycleFragment.isUserVisible());
    }

    /**
     * 播放（先停下其他播放器）；不可见时不播
     */
    public void startPlay() {
        if (imageInfo == null || TextUtils.isEmpty(imageInfo.getVideoUrl()) || playing || !canPlay()) {
            return;
        }
        // Pauses every other player; this one is not playing at this point, so it is only reset.
        stopAll();
        if (videoView == null) {
            videoView = new VideoView(getContext());
            videoView.setVideoURI(Uri.parse(imageInfo.getVideoUrl()));
            // Index 0 puts the video under the cover and the button, which are hidden just below.
            addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        videoView.start();
        playing = true;
        coverView.setVisibility(GONE);
        playButton.setVisibility(GONE);
        if (listener != null) {
            listener.onStart();
        }
    }

    public void stop() {
        if (videoView != null && playing) {
            videoView.pause();
        }
        // Cleared even when nothing was playing, so the cover and button always come back.
        playing = false;
        coverView.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
    }

    public void release() {
        stop();
        if (videoView != null) {
            // Stopping and removing the old video means the next startPlay builds a new VideoView
            // for the current address.
            videoView.stopPlayback();
            removeView(videoView);
            videoView = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PLAYERS.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        PLAYERS.remove(this);
        super.onDetachedFromWindow();
    }
}
