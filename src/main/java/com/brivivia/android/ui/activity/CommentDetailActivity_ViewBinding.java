/*
 * Binds three views from a CommentDetailActivity's layout into its fields, and sends clicks on the
 * comment text and the praise button to the activity's onClick through debouncing listeners. The
 * constructor looks up each view by id and fails if the view is missing or has the wrong type. It
 * keeps the two clickable views so that unbind can detach their listeners. unbind clears the
 * activity's fields and listeners once; a second call throws IllegalStateException.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

public class CommentDetailActivity_ViewBinding implements Unbinder {
    public CommentDetailActivity target;
    /**
     * Kept only so unbind can remove this view's click listener; the typed mTvComment field on the
     * activity is cleared separately.
     */
    public View tvCommentView;
    public View btnPraiseView;

    public CommentDetailActivity_ViewBinding(final CommentDetailActivity commentDetailActivity, View view) {
        this.target = commentDetailActivity;
        View commentView = Utils.findRequiredView(view, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
        commentDetailActivity.mTvComment = Utils.castView(commentView, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        this.tvCommentView = commentView;
        commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                commentDetailActivity.onClick(view2);
            }
        });
        // The same View object gets both the typed field and the listener, so the click passed to
        // onClick is the bound view itself.
        View praiseView = Utils.findRequiredView(view, R.id.btn_praise, "field 'mBtnPraise' and method 'onClick'");
        commentDetailActivity.mBtnPraise = Utils.castView(praiseView, R.id.btn_praise, "field 'mBtnPraise'", AlphaButton.class);
        this.btnPraiseView = praiseView;
        praiseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                commentDetailActivity.onClick(view2);
            }
        });
        // The praise count only shows a number, so it gets no listener and no held view.
        commentDetailActivity.mTvPraiseNum = Utils.findRequiredViewAsType(view, R.id.tv_praise_num, "field 'mTvPraiseNum'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentDetailActivity commentDetailActivity = this.target;
        if (commentDetailActivity != null) {
            this.target = null;
            commentDetailActivity.mTvComment = null;
            commentDetailActivity.mBtnPraise = null;
            commentDetailActivity.mTvPraiseNum = null;
            this.tvCommentView.setOnClickListener(null);
            this.tvCommentView = null;
            this.btnPraiseView.setOnClickListener(null);
            this.btnPraiseView = null;
            return;
        }
        // Reached only when target is already null, that is, when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
