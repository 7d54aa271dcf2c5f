/*
 * Starts and stops an endless wobble of an ImageView's rotation. The caller keeps the animator
 * that startAnimator returns and passes it to stopAnimator.
 */
package core.common.app.base.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * 悬浮图标的提示动画
 */
public class AnimationHelper {

    /**
     * 开始左右摆动（每 2 秒摆一次，一直重复），返回动画以便停止
     */
    public static ObjectAnimator startAnimator(ImageView view) {
        // Rotation swings to -15, 15, -10 and 10 degrees and back to 0. The repeated final 0 holds
        // the view still for the last sixth of each 2-second cycle.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, -15f, 15f, -10f, 10f, 0f, 0f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        return animator;
    }

    /**
     * 停止动画，null 时不做事
     */
    public static void stopAnimator(ObjectAnimator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }
}
