/*
 * RelativeLayout that derives its height from its width when a positive fw_aspectRatio (width
 * divided by height) is set in XML. It shares the AutoFitLayout attribute set and uses the same
 * measuring logic as AutoFitLayout.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivivia.sdk.R;

/**
 * 按宽高比（布局属性 fw_aspectRatio，宽/高）由宽度定出高度的 RelativeLayout；不设比例时与 RelativeLayout 相同
 */
public class FitGridRelativeLayout extends RelativeLayout {

    private float aspectRatio;

    public FitGridRelativeLayout(Context context) {
        this(context, null);
    }

    public FitGridRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoFitLayout);
        // Reads the AutoFitLayout styleable, so XML sets the same fw_aspectRatio attribute on both
        // layouts. The default of 0 or a negative value leaves normal measuring.
        aspectRatio = a.getFloat(R.styleable.AutoFitLayout_fw_aspectRatio, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Example: a width of 400 with a ratio of 2 gives an exact height of 200, and the cast
            // drops any fraction.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width / aspectRatio), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
