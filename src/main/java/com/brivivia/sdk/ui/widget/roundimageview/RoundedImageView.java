/*
 * Clips the image's drawing to a rounded rectangle of the view bounds when the corner radius is
 * positive. The radius comes from the XML attribute or from setCornerRadius. onDraw rebuilds the
 * clip path on every pass, so it follows size changes.
 */
package com.brivivia.sdk.ui.widget.roundimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brivivia.sdk.R;

/**
 * 圆角图片：按圆角半径裁剪后绘制（布局里用 fw_cornerRadius 设置，默认 0）
 */
public class RoundedImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float cornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        cornerRadius = a.getDimension(R.styleable.RoundedImageView_fw_cornerRadius, 0);
        // The TypedArray is recycled once the single attribute has been read.
        a.recycle();
    }

    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 or less draws normally, with no clip and no canvas save.
        if (cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // Saving and then restoring to the saved count keeps the clip confined to this image's
        // drawing, so later drawing on the same canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
