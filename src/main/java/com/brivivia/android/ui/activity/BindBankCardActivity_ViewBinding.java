/*
 * Binds BindBankCardActivity's views. The constructor finds each required view by id and assigns
 * it to the activity's field. For the bank picker layout, the bind button, the region text and the
 * get-code text, it also attaches a debouncing listener that calls the activity's onViewClicked.
 * Those four clickable views are held here so unbind can detach them. unbind may run once: it
 * nulls the target, clears every bound field, then removes and drops the four listeners, and a
 * second call throws IllegalStateException.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

/**
 * 绑定银行卡
 */

public class BindBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses the null value to reject a second call.
     */
    public BindBankCardActivity target;

    /**
     * Only the four views that receive click listeners are kept, because unbind needs them to
     * remove those listeners.
     */
    public View bankcardView;
    public View bindView;
    public View regionView;
    public View getCodeView;

    public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
        this.target = target;

        View view;
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        // If the id is missing, binding fails at once with an exception naming the field and
        // method. castView then throws if the view found is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.app_layout_bankcard, "field 'mAppLayoutBankcard' and method 'onViewClicked'");
        target.mAppLayoutBankcard = Utils.castView(view, R.id.app_layout_bankcard, "field 'mAppLayoutBankcard'", LinearLayout.class);
        bankcardView = view;
        // The ids bound here must match the case labels in the activity's onViewClicked switch; a
        // click from an id with no matching case does nothing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);

            }
        });
        target.mEtCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'mEtCardNum'", EditText.class);
        target.mEtCardNum2 = Utils.findRequiredViewAsType(source, R.id.et_card_num2, "field 'mEtCardNum2'", EditText.class);
        target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
        target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'onViewClicked'");
        target.mBtnBind = Utils.castView(view, R.id.btn_bind, "field 'mBtnBind'", TextView.class);
        bindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);

            }
        });
        target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
        // tv_region is both a displayed field, holding the chosen region text, and a click target
        // that opens the region picker.
        view = Utils.findRequiredView(source, R.id.tv_region, "field 'mTvRegion' and method 'onViewClicked'");
        target.mTvRegion = Utils.castView(view, R.id.tv_region, "field 'mTvRegion'", TextView.class);
        regionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);

            }
        });
        // Keeping the get-code view bound is what lets the countdown callbacks disable it and
        // change its label.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
        target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);

            }
        });
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
        target.mEtIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtIdcard'", EditText.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local first, so the activity is still reachable after the field
        // is cleared.
        BindBankCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field before the rest means a repeated unbind reaches the exception above.
        this.target = null;


        target.mEtName = null;
        target.mAppLayoutBankcard = null;

        target.mEtCardNum = null;
        target.mEtCardNum2 = null;
        target.mTvPhoneNum = null;
        target.mEtVerifyCode = null;

        target.mBtnBind = null;

        target.mTvBankName = null;
        target.mTvRegion = null;
        target.mTvGetCode = null;
        target.mScrollview = null;
        target.mLayoutContent = null;
        target.mEtIdcard = null;


        // Removing the listeners drops the anonymous listeners that capture the activity. All four
        // fields are set here, because the constructor assigns each one or throws.
        bankcardView.setOnClickListener(null);
        bankcardView = null;
        bindView.setOnClickListener(null);
        bindView = null;
        regionView.setOnClickListener(null);
        regionView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
    }
}
