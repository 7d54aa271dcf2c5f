/*
 * Two view helpers: dp-to-pixel conversion, which only delegates to AdPolicy, and setting a fully
 * underlined text on a TextView.
 */
package common.module.app.core.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import app.util.AdPolicy;

/**
 * 控件工具
 */
public class ViewUtil {

    public static int dpToPx(float dp) {
        return AdPolicy.dpToPx(dp);
    }

    /**
     * 带下划线的文字
     */
    public static void setUnderlineText(TextView textView, String text) {
        SpannableString spannable = new SpannableString(text);
        // The span runs from 0 to text.length(), so every character is underlined; with exclusive
        // bounds, text inserted at either end later does not take the underline.
        spannable.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
