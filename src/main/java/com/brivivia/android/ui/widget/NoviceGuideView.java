/*
 * Draws a translucent mask over the whole view with a transparent hole over the highlight shape,
 * and positions one guide image child by margins. showHighlight stores the hole's shape and the
 * image position, then invalidates. dispatchDraw paints the mask and the hole into an offscreen
 * layer before drawing children, so the image sits above the mask. The view is clickable, so taps
 * anywhere on it go to the listener given to showHighlight.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 新手引导层：盖住整个页面的半透明遮罩，挖空一块高亮区域（要介绍的按钮或列表），
 * 旁边放一张说明图；点击遮罩交给调用方（一般是隐藏自己并显示下一步）。
 * 坐标相对本视图（状态栏以下）。
 */
public class NoviceGuideView extends FrameLayout {

    public static final int MASK_COLOR = Color.argb(0xB3, 0, 0, 0);

    /**
     * Paints with CLEAR mode, which erases whatever lies under the shape to fully transparent.
     */
    public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final RectF highlight = new RectF();

    public float radius;

    public boolean oval;

    public final ImageView guideImage;

    public NoviceGuideView(Context context) {
        this(context, null);
    }

    public NoviceGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // 挖空遮罩需要在离屏图层上清除像素
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        guideImage = new ImageView(context);
        addView(guideImage);
        // Makes the mask consume touches, so views underneath cannot be pressed while the guide is
        // shown.
        setClickable(true);
    }

    /**
     * @param radius      高亮区域的圆角
     * @param width       高亮区域宽
     * @param height      高亮区域高
     * @param top         高亮区域上边
     * @param left        高亮区域左边
     * @param imageRes    说明图
     * @param imageWidth  说明图宽
     * @param imageHeight 说明图高
     * @param imageTop    说明图上边
     * @param imageLeft   说明图左边
     * @param oval        高亮区域为椭圆
     * @param listener    点击引导层
     */
    public void showHighlight(int radius, int width, int height, int top, int left, int imageRes,
                              int imageWidth, int imageHeight, int imageTop, int imageLeft, boolean oval,
                              OnClickListener listener) {
        this.radius = radius;
        this.oval = oval;
        // Converts position and size to edges. For example, left 10, top 20, width 100 and height
        // 50 give the rectangle (10, 20, 110, 70).
        highlight.set(left, top, left + width, top + height);
        guideImage.setImageResource(imageRes);
        LayoutParams params = new LayoutParams(imageWidth, imageHeight);
        params.leftMargin = imageLeft;
        params.topMargin = imageTop;
        guideImage.setLayoutParams(params);
        setOnClickListener(listener);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The mask and the hole are drawn into a separate layer, so CLEAR erases only the mask
        // inside it. Once the layer is restored, the page beneath shows through the hole.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(MASK_COLOR);
        if (oval) {
            canvas.drawOval(highlight, clearPaint);
        } else {
            canvas.drawRoundRect(highlight, radius, radius, clearPaint);
        }
        canvas.restoreToCount(layer);
        // Children are drawn after the layer is composited, so the guide image appears on top of
        // the mask.
        super.dispatchDraw(canvas);
    }
}
