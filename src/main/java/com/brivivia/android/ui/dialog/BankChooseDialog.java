/*
 * Lists bank names and checks those whose code matches selectedCode. A tap closes the dialog and
 * hands the chosen BankInfo to the listener.
 */
package com.brivivia.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brivivia.android.R;

import java.util.ArrayList;
import java.util.List;

import lib.core.sdk.ui.dialog.BaseDialog;
import lib.shared.app.core.model.BankInfo;

/**
 * 选择收款银行：列出可选的银行，当前选中的打勾，点一个即选定并关闭。
 */
public class BankChooseDialog extends BaseDialog {

    public interface BankChooseListener {
        void onBankChosen(BankInfo bankInfo);
    }

    private final List<BankInfo> banks;
    private final String selectedCode;
    private final BankChooseListener listener;

    /**
     * @param selectedCode 当前选中的银行编码，没有为空
     */
    public BankChooseDialog(Context context, List<BankInfo> banks, String selectedCode, BankChooseListener listener) {
        super(context);
        // A null list becomes empty, so onCreate can iterate it without checks.
        this.banks = banks == null ? new ArrayList<BankInfo>() : banks;
        this.selectedCode = selectedCode;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_bank_choose);
        ListView listView = (ListView) findViewById(R.id.lv_bank);
        // names is built in the same order as banks, so a list position maps straight back to its
        // BankInfo in the click handler.
        List<String> names = new ArrayList<>();
        for (BankInfo bank : banks) {
            names.add(bank.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.app_item_dialog_choice, names));
        for (int i = 0; i < banks.size(); i++) {
            // A null or empty selectedCode checks nothing. Every bank whose code equals it is
            // passed to setItemChecked.
            if (!TextUtils.isEmpty(selectedCode) && selectedCode.equals(banks.get(i).getCode())) {
                listView.setItemChecked(i, true);
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // listener is called without a null check, so the constructor must receive one.
                // The dialog is dismissed before it runs.
                dismiss();
                listener.onBankChosen(banks.get(position));
            }
        });
    }
}
