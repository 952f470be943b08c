/*
 * Dialog holding a text field with submit and cancel buttons, which passes the entry to an
 * onItemClickListener without closing itself.
 */
package com.ralvivan.driverschool.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvivan.driverschool.R;

public class SetMoneyDialog extends Dialog implements View.OnClickListener {
    private TextView cancelTv;
    private TextView submitTv;
    private EditText mSetEt;
    private Context mContext;


    public SetMoneyDialog(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * themeResId picks the dialog style; the one-argument constructor keeps the default theme.
     */
    public SetMoneyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_set_layout);
        initView();
    }

    private void initView() {
        mSetEt = (EditText) findViewById(R.id.m_set_et);
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
        submitTv = (TextView) findViewById(R.id.submit_tv);
        cancelTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);
    }

    /**
     * Neither button dismisses the dialog, so the listener has to. The listener must be set before
     * either button is tapped.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_tv:
                listener.dialogClick(mSetEt.getText().toString() + "", 1);
                break;
            case R.id.cancel_tv:
                listener.dialogClick("", 0);
                break;
        }
    }

    /**
     * Holds only the last listener passed to setOnItemClickListener.
     */
    private onItemClickListener listener;

    public interface onItemClickListener {
        /**
         * status is 1 for submit and 0 for cancel. string is the field's text on submit and empty
         * on cancel.
         */
        void dialogClick(String string, int status);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }


}
