/*
 * Binds the check box, tip text and web view of a TradeTipsViewDialog from a source view, and sets
 * those fields back to null on unbind.
 */
package com.brivivia.android.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.InnerWebView;

public class TradeTipsViewDialog_ViewBinding implements Unbinder {
  public TradeTipsViewDialog target;

  public TradeTipsViewDialog_ViewBinding(TradeTipsViewDialog target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or the view has
    // another type, so the layout must contain all three views.
    target.mChbIsRead = Utils.findRequiredViewAsType(source, R.id.chb_is_read, "field 'mChbIsRead'", CheckBox.class);
    target.mTvCheckTips = Utils.findRequiredViewAsType(source, R.id.tv_check_tips, "field 'mTvCheckTips'", TextView.class);
    target.mViewWebview = Utils.findRequiredViewAsType(source, R.id.view_webview, "field 'mViewWebview'", InnerWebView.class);
  }

  @Override
  public void unbind() {
    TradeTipsViewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChbIsRead = null;
    target.mTvCheckTips = null;
    target.mViewWebview = null;
  }
}
