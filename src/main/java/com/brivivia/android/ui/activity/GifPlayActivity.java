/*
 * Shows one animated image full screen, taken from the ClickEvent passed under the intent key
 * "imageInfo". The screen closes when the image is tapped or when no ClickEvent arrives. onCreate
 * either asks for landscape when a wide image meets a portrait screen, or sizes the ImageView to
 * fit the screen and calls loadGif. loadGif shows a cached file named from the MD5 of the URL at
 * once. Otherwise a background task downloads through ImageLoader and copies the result to that
 * cache path, and a completion callback then shows it after a short delay or reports failure and
 * finishes.
 */
package com.brivivia.android.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import app.core.main.common.image.ImageLoader;
import app.util.AdPolicy;
import app.util.CachePaths;
import core.common.framework.util.Md5Utils;
import core.common.framework.util.PackageUtils;
import app.model.ClickEvent;
import app.client.common.core.util.AsyncExecutor;
import lib.core.sdk.base.util.ActivityUtils;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseActivity;
import com.brivivia.sdk.ui.widget.LoadingView;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class GifPlayActivity extends BaseActivity {
    /**
     * Source of the URL and the pixel size: set once in onCreate and read again by loadGif and its
     * callbacks, so it must be non-null before loadGif runs.
     */
    public ClickEvent imageInfo;
    @BindView(R.id.iv_gif)
    public ImageView mIvGif;
    @BindView(R.id.loading_view)
    public LoadingView mLoadingView;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_gif_play;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setFlags takes the value and a mask, so passing FLAG_FULLSCREEN for both changes only
        // that one window flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.imageInfo = getIntent().getParcelableExtra("imageInfo");
        this.mIvGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GifPlayActivity.this.finish();
            }
        });
        if (this.imageInfo == null) {
            finish();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && this.imageInfo.getWidth() > this.imageInfo.getHeight()) {
            // A portrait screen with a wider-than-tall image only requests landscape here; this
            // branch does no sizing or loading.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.mLoadingView.setVisibility(View.VISIBLE);
            // Fit example with screenSize {1080, 1920}: a 400x200 image gives 1080*200 = 216000 <
            // 1920*400 = 768000, so the view becomes 1080 wide and 1080*200/400 = 540 high. A
            // 200x400 image fails the test and gets height 1920 and width 1920*200/400 = 960.
            // Integer division truncates, and a zero width takes the else branch and divides by
            // zero.
            int[] screenSize = AdPolicy.getScreenSize();
            int width = this.imageInfo.getWidth();
            int height = this.imageInfo.getHeight();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mIvGif.getLayoutParams();
            // Fit the image into the screen while keeping its aspect ratio
            if (screenSize[0] * height < screenSize[1] * width) {
                layoutParams.width = screenSize[0];
                layoutParams.height = (screenSize[0] * height) / width;
            } else {
                this.imageInfo.setWidth(screenSize[1]);
                this.imageInfo.setHeight((screenSize[1] * height) / width);
                layoutParams.width = (screenSize[1] * width) / height;
                layoutParams.height = screenSize[1];
            }
            loadGif();
        }
    }

    /**
     * Needs imageInfo non-null. The cache file name depends only on the URL, so the same URL is
     * fetched once and reused while the file stays in imageCacheDir.
     */
    public final void loadGif() {
        // Cached copy of the gif, keyed by the hash of its url
        String gifPath = CachePaths.imageCacheDir + Md5Utils.md5(this.imageInfo.getUrl()) + ".gif";
        final File file = new File(gifPath);
        if (file.exists()) {
            this.mLoadingView.setVisibility(View.GONE);
            ImageLoader.with(this).load(file).into(this.mIvGif);
            return;
        }
        AsyncExecutor.execute(new AsyncExecutor.TaskCallable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    // get() blocks this background thread until ImageLoader delivers a file; an
                    // interrupt, a failed load or any other exception makes the task return false.
                    File downloaded = ImageLoader.with(GifPlayActivity.this).load(GifPlayActivity.this.imageInfo.getUrl()).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    File cached = new File(gifPath);
                    // An existing file at gifPath is deleted first, and the copy runs only if that
                    // file is then gone and a download was returned; a null download still yields
                    // true.
                    if (cached.exists()) {
                        PackageUtils.delete(gifPath);
                    }
                    if (downloaded != null && !cached.exists()) {
                        PackageUtils.copy(downloaded.getPath(), gifPath);
                        return true;
                    }
                    return true;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return false;
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }).then(new AsyncExecutor.TaskCallback<Boolean>() {
            @Override
            public void onComplete(Boolean success) {
                // The callback can arrive after the screen was closed, so no view is touched once
                // ActivityUtils reports the activity not alive.
                if (!ActivityUtils.isAlive(GifPlayActivity.this)) {
                    return;
                }
                if (success.booleanValue()) {
                    // On success the image is read from the cache path, not the task result, after
                    // a 200 ms delay. Liveness and file existence are checked again because either
                    // can change during the delay; a missing file leaves the view empty with the
                    // loader hidden.
                    GifPlayActivity.this.mIvGif.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GifPlayActivity.this.mLoadingView.setVisibility(View.GONE);
                            File gifFile = new File(CachePaths.imageCacheDir + Md5Utils.md5(GifPlayActivity.this.imageInfo.getUrl()) + ".gif");
                            if (!ActivityUtils.isAlive(GifPlayActivity.this) || !gifFile.exists()) {
                                return;
                            }
                            ImageLoader.with(GifPlayActivity.this).load(gifFile).into(GifPlayActivity.this.mIvGif);
                        }
                    }, 200L);
                    return;
                }
                // false means the download failed, so the user is told and the screen closes.
                GifPlayActivity.this.showToast("加载gif图片失败，请重试");
                GifPlayActivity.this.finish();
            }
        });
    }
}
