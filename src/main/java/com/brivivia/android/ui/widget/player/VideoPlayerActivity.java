/*
 * Plays one video full screen with VideoView and MediaController. readIntent fills the video, the
 * start position, the play flag and the source id from the intent. onCreate closes the activity
 * with a toast when there is no video address. onPause saves the position and play state, and
 * onResume restores them.
 */
package com.brivivia.android.ui.widget.player;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseActivity;

import app.model.ClickEvent;

/**
 * 全屏播放视频：extra "INTENT_KEY_IMAGEINFO" 的视频（videoUrl，没有时用 url），
 * 从 "INTENT_KEY_CURR_PLAY_POSITION"（毫秒）开始，"INTENT_KEY_CURR_PLAY_STATE" 为 true 时直接播放；
 * "INTENT_KEY_COME_FROM_ID" 是打开它的来源
 */
public class VideoPlayerActivity extends BaseActivity {

    public ClickEvent imageInfo;
    public int playPosition;
    public boolean playing;
    public String comeFromId;
    public VideoView videoView;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_video_player;
    }

    @Override
    public void readIntent() {
        imageInfo = getIntent().getParcelableExtra("INTENT_KEY_IMAGEINFO");
        // A missing videoUrl is replaced by url, so later checks and playback read only videoUrl.
        if (imageInfo != null && TextUtils.isEmpty(imageInfo.getVideoUrl())) {
            // 跳转（类型 66）只带地址（url）
            imageInfo.setVideoUrl(imageInfo.getUrl());
        }
        playPosition = getIntent().getIntExtra("INTENT_KEY_CURR_PLAY_POSITION", 0);
        // Defaults to true, so without this extra the video starts playing.
        playing = getIntent().getBooleanExtra("INTENT_KEY_CURR_PLAY_STATE", true);
        comeFromId = getIntent().getStringExtra("INTENT_KEY_COME_FROM_ID");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imageInfo must already be filled by readIntent at this point, otherwise the activity
        // closes.
        if (imageInfo == null || TextUtils.isEmpty(imageInfo.getVideoUrl())) {
            showToast("视频地址为空");
            finish();
            return;
        }
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(imageInfo.getVideoUrl());
        videoView.seekTo(playPosition);
        if (playing) {
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        if (videoView != null) {
            playPosition = videoView.getCurrentPosition();
            // Read before pausing, so onResume only restarts a video that was playing when the
            // activity paused.
            playing = videoView.isPlaying();
            videoView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null && playing) {
            // Seeks back to the saved position before starting again.
            videoView.seekTo(playPosition);
            videoView.start();
        }
    }
}
