/*
 * Looks up the activity's three views by id, stores them in its fields, and sends clicks on the
 * name button and the title image to the activity's onClick. The two clickable views are kept so
 * that unbind can detach their listeners. unbind may run only once: a second call throws.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class InviteRankingsActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null while the bindings are active; unbind treats null as meaning the bindings
     * were already cleared.
     */
    public InviteRankingsActivity target;
    public View btnShowNameView;
    public View ivTitleRightView;

    public InviteRankingsActivity_ViewBinding(InviteRankingsActivity inviteRankingsActivity, View view) {
        this.target = inviteRankingsActivity;
        // findRequiredView throws if the layout has no view with this id, and the description
        // string names the field and method in that error.
        View showNameView = Utils.findRequiredView(view, R.id.btn_show_name, "field 'mBtnShowName' and method 'onClick'");
        inviteRankingsActivity.mBtnShowName = Utils.castView(showNameView, R.id.btn_show_name, "field 'mBtnShowName'", Button.class);
        this.btnShowNameView = showNameView;
        // The debouncing listener filters out rapid repeat clicks before they reach the activity.
        showNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                inviteRankingsActivity.onClick(view2);
            }
        });
        View titleRightView = Utils.findRequiredView(view, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
        inviteRankingsActivity.mIvTitleRight = Utils.castView(titleRightView, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
        this.ivTitleRightView = titleRightView;
        titleRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                inviteRankingsActivity.onClick(view2);
            }
        });
        // This text view has no listener, so only the activity field holds it and it is not kept
        // here.
        inviteRankingsActivity.mTvGetGoCoin = Utils.findRequiredViewAsType(view, R.id.tv_get_go_coin, "field 'mTvGetGoCoin'", TextView.class);
    }

    @Override
    public void unbind() {
        InviteRankingsActivity inviteRankingsActivity = this.target;
        // unbind clears the activity fields first and then detaches the two click listeners.
        if (inviteRankingsActivity != null) {
            this.target = null;
            inviteRankingsActivity.mBtnShowName = null;
            inviteRankingsActivity.mIvTitleRight = null;
            inviteRankingsActivity.mTvGetGoCoin = null;
            View view = this.btnShowNameView;
            view.setOnClickListener(null);
            this.btnShowNameView = null;
            View view2 = this.ivTitleRightView;
            view2.setOnClickListener(null);
            this.ivTitleRightView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
