/*
 * Wires the sale-application screen's views into ApplySaleRoleActivity. The constructor looks up
 * each required view in the source hierarchy and stores it in the activity's field. For six
 * clickable views (five layouts and the submit button), it also attaches a debouncing listener
 * that forwards to the activity's single onViewClicked handler. Those six views are kept on this
 * object so that unbind can detach their listeners later. unbind works only once: it clears the
 * target, nulls every bound field on the activity, then removes and drops the listeners, and a
 * second call throws.
 */
package com.brivivia.android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

/**
 * 类描述：申请出售游戏角色Activity ViewBinding
 */
public class ApplySaleRoleActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is how a repeated unbind call is
     * detected.
     */
    public ApplySaleRoleActivity target;

    /**
     * Clickable views are kept only so unbind can clear their listeners. The text, input and list
     * fields get no listener, so they need no such handle.
     */
    public View selectGameView;
    public View selectRoleView;
    public View titleView;
    public View roleInfoView;
    public View pwdView;
    public View submitView;

    public ApplySaleRoleActivity_ViewBinding(final ApplySaleRoleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, so a missing view fails
        // when the screen is bound rather than on first use. The description string only appears
        // in that error message.
        view = Utils.findRequiredView(source, R.id.layout_select_game, "field 'mLayoutSelectGame' and method 'onViewClicked'");
        target.mLayoutSelectGame = Utils.castView(view, R.id.layout_select_game, "field 'mLayoutSelectGame'", LinearLayout.class);
        selectGameView = view;
        // Every click listener here routes to the same onViewClicked, so the activity must tell
        // the views apart by id. The debouncing base class ignores further clicks until the main
        // thread has run its re-enabling post, so a fast double tap produces one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);

            }
        });
        view = Utils.findRequiredView(source, R.id.layout_select_role, "field 'mLayoutSelectRole' and method 'onViewClicked'");
        target.mLayoutSelectRole = Utils.castView(view, R.id.layout_select_role, "field 'mLayoutSelectRole'", LinearLayout.class);
        selectRoleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);

            }
        });
        // Views without click handling use findRequiredViewAsType, which finds and casts in one
        // step and keeps no local handle.
        target.mEtServerName = Utils.findRequiredViewAsType(source, R.id.et_server_name, "field 'mEtServerName'", EditText.class);
        target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
        target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle' and method 'onViewClicked'");
        target.mLayoutTitle = Utils.castView(view, R.id.layout_title, "field 'mLayoutTitle'", LinearLayout.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);

            }
        });
        target.mTvRoleInfo = Utils.findRequiredViewAsType(source, R.id.tv_role_info, "field 'mTvRoleInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_role_info, "field 'mLayoutRoleInfo' and method 'onViewClicked'");
        target.mLayoutRoleInfo = Utils.castView(view, R.id.layout_role_info, "field 'mLayoutRoleInfo'", LinearLayout.class);
        roleInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);

            }
        });
        target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_pwd, "field 'mLayoutPwd' and method 'onViewClicked'");
        target.mLayoutPwd = Utils.castView(view, R.id.layout_pwd, "field 'mLayoutPwd'", LinearLayout.class);
        pwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);

            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The submit control is cast to TextView, not a button class, so the layout may use any
        // TextView subclass for it.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);

            }
        });
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
        target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
        target.mTvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'mTvRoleName'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local before it is cleared, so the remaining steps still reach
        // the activity.
        ApplySaleRoleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field before anything else makes any later unbind call hit the exception
        // above.
        this.target = null;


        // Nulling the activity's view fields lets the views be released while the activity object
        // itself is still referenced.
        target.mLayoutSelectGame = null;
        target.mLayoutSelectRole = null;
        target.mEtServerName = null;
        target.mEtPrice = null;
        target.mTvPoint = null;
        target.mLayoutTitle = null;
        target.mTvRoleInfo = null;
        target.mLayoutRoleInfo = null;

        target.mTvPwd = null;
        target.mLayoutPwd = null;

        target.mRecyclerView = null;

        target.mBtnSubmit = null;

        target.mLayoutContent = null;
        target.mTvGameName = null;
        target.mTvRoleName = null;
        target.mTvTitle = null;


        // The anonymous listeners capture the activity, so removing them breaks the
        // view-to-activity reference. These fields are non-null here because a constructor that
        // returned normally set all six.
        selectGameView.setOnClickListener(null);
        selectGameView = null;
        selectRoleView.setOnClickListener(null);
        selectRoleView = null;
        titleView.setOnClickListener(null);
        titleView = null;
        roleInfoView.setOnClickListener(null);
        roleInfoView = null;
        pwdView.setOnClickListener(null);
        pwdView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
