/*
 * Builds a 3x3 prize grid in code and animates a highlight around its outer ring. The constructor
 * maps the eight ring cells onto grid slots through RING and puts the clickable center in slot 4.
 * setImgUrlList sets how many cells hold prizes. startRolling posts the step runnable, which moves
 * the highlight one cell every 80ms until current equals target. stopRolling supplies that target,
 * so it must follow startRolling for the animation to end on the chosen cell.
 */
package com.brivivia.android.ui.widget.lottery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.android.R;

import java.util.List;

import app.core.main.common.image.ImageLoader;
import app.util.AdPolicy;

/**
 * 九宫格抽奖盘：外圈 8 格按顺时针放奖品图片（奖品列表的顺序），中间是抽奖按钮和提示。
 * 可抽奖时点按钮调用 {@link StartCallback}；{@link #startRolling()} 让高亮逐格转动，
 * {@link #stopRolling(int, ResultCallback)} 让它转到那一格停下，再调用 {@link ResultCallback}。
 */
public class LotteryPanelView extends LinearLayout {

    public interface StartCallback {
        void onStart();
    }

    public interface ResultCallback {
        void onFinish(int position);
    }

    /** 外圈各格在 3x3 里的位置（行 * 3 + 列），顺时针 */
    private static final int[] RING = {0, 1, 2, 5, 8, 7, 6, 3};
    private static final int STEP_MILLIS = 80;

    public final ImageView[] cells = new ImageView[RING.length];
    public TextView startButton;
    public TextView tipsView;
    public StartCallback startCallback;
    public ResultCallback resultCallback;
    /** 有奖品的格数 */
    public int count;
    public boolean drawEnable;
    public boolean rolling;
    /** 高亮的格，-1 为没有 */
    public int current = -1;
    /** 要停下的格，-1 为还没定 */
    public int target = -1;

    /**
     * Starting from current -1, the first step highlights cell 0. From the last prize cell it
     * wraps: with count 6, current 5 goes to 0. While target is -1 it never matches, so the loop
     * keeps going until stopRolling sets a target.
     */
    public final Runnable step = new Runnable() {
        @Override
        public void run() {
            highlight((current + 1) % count);
            if (current == target) {
                rolling = false;
                if (resultCallback != null) {
                    // rolling is cleared before the callback, so the callback itself can start
                    // another round.
                    resultCallback.onFinish(target);
                }
            } else {
                postDelayed(this, STEP_MILLIS);
            }
        }
    };

    public LotteryPanelView(Context context) {
        this(context, null);
    }

    public LotteryPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View[] grid = new View[9];
        for (int i = 0; i < RING.length; i++) {
            cells[i] = new ImageView(context);
            cells[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            cells[i].setBackgroundResource(R.color.ppx_view_bg);
            grid[RING[i]] = cells[i];
        }
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(VERTICAL);
        center.setGravity(Gravity.CENTER);
        center.setBackgroundResource(R.drawable.ppx_bg_radius14_theme);
        startButton = new TextView(context);
        startButton.setText("抽奖");
        startButton.setTextSize(18);
        startButton.setTextColor(getResources().getColor(R.color.ppx_text_white));
        tipsView = new TextView(context);
        tipsView.setTextSize(11);
        tipsView.setTextColor(getResources().getColor(R.color.ppx_text_white));
        center.addView(startButton);
        center.addView(tipsView);
        center.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawEnable && !rolling && startCallback != null) {
                    startCallback.onStart();
                }
            }
        });
        grid[4] = center;
        int size = AdPolicy.dpToPx(80);
        int margin = AdPolicy.dpToPx(3);
        for (int row = 0; row < 3; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                // Width 0 with weight 1 splits each row into three equal columns, each a fixed
                // 80dp high.
                LayoutParams lp = new LayoutParams(0, size, 1);
                lp.setMargins(margin, margin, margin, margin);
                line.addView(grid[row * 3 + col], lp);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Starts disabled, so the center shows the gray background and ignores taps until
        // setDrawEnable(true).
        setDrawEnable(false);
    }

    public void setStartCallback(StartCallback startCallback) {
        this.startCallback = startCallback;
    }

    /**
     * 奖品图片，按顺序放进外圈各格（最多 8 个）
     */
    public void setImgUrlList(List<String> urls) {
        // Urls beyond 8 are ignored and cells past the count are cleared; 5 urls fill cells 0 to 4
        // and empty cells 5 to 7.
        count = Math.min(urls.size(), cells.length);
        for (int i = 0; i < cells.length; i++) {
            if (i < count) {
                ImageLoader.with(getContext()).load(urls.get(i)).placeholder(R.drawable.app_img_default_image).into(cells[i]);
            } else {
                cells[i].setImageDrawable(null);
            }
        }
    }

    public void setTips(String tips) {
        tipsView.setText(tips);
    }

    public void setDrawEnable(boolean enable) {
        this.drawEnable = enable;
        ((View) startButton.getParent()).setBackgroundResource(enable ? R.drawable.ppx_bg_radius14_theme : R.drawable.ppx_bg_radius14_lighter_gray);
    }

    public boolean isRolling() {
        return rolling;
    }

    /**
     * 高亮开始逐格转动，直到 {@link #stopRolling(int, ResultCallback)} 定下停在哪一格
     */
    public void startRolling() {
        // With no prizes the step's modulo would divide by zero, and a second start while rolling
        // would run two chains.
        if (count == 0 || rolling) {
            return;
        }
        rolling = true;
        target = -1;
        // Removing any pending step first keeps a single chain of posts.
        removeCallbacks(step);
        postDelayed(step, STEP_MILLIS);
    }

    /**
     * 转到 position 格停下后调用 callback；没有在转时直接停在那一格
     */
    public void stopRolling(int position, ResultCallback callback) {
        resultCallback = callback;
        // Clamped into the prize range: with count 8, position 10 becomes 7 and -2 becomes 0. With
        // no prizes it is -1.
        target = count == 0 ? -1 : Math.max(0, Math.min(position, count - 1));
        if (!rolling) {
            if (target >= 0) {
                highlight(target);
            }
            // When not rolling, the callback fires at once, with -1 if there are no prizes.
            if (callback != null) {
                callback.onFinish(target);
            }
        }
    }

    public void highlight(int position) {
        if (current >= 0) {
            // The previous cell gets its normal background back before the new one takes the theme
            // color.
            cells[current].setBackgroundResource(R.color.ppx_view_bg);
        }
        current = position;
        cells[current].setBackgroundResource(R.color.ppx_theme);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posted loop once the view leaves the window; the result callback is then not
        // called.
        removeCallbacks(step);
        rolling = false;
        super.onDetachedFromWindow();
    }
}
