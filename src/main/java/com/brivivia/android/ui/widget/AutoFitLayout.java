/*
 * FrameLayout that derives its height from its width when a positive fw_aspectRatio (width divided
 * by height) is set in XML. The ratio is read once in the constructor and applied in every
 * onMeasure.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.brivivia.sdk.R;

/**
 * 按宽高比（布局属性 fw_aspectRatio，宽/高）由宽度定出高度的 FrameLayout；不设比例时与 FrameLayout 相同
 */
public class AutoFitLayout extends FrameLayout {

    private float aspectRatio;

    public AutoFitLayout(Context context) {
        this(context, null);
    }

    public AutoFitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoFitLayout);
        // The default of 0 means no ratio. Negative values are also ignored, because onMeasure
        // only acts on values above 0.
        aspectRatio = a.getFloat(R.styleable.AutoFitLayout_fw_aspectRatio, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Example: a width of 300 with a ratio of 1.5 gives an exact height of 200, and the
            // cast drops any fraction. The width spec passes through untouched.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width / aspectRatio), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
