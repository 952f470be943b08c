/*
 * Sets a new password for the phone number passed in the intent. configViews starts the confirm
 * button inactive and hands both password fields and the button to BaseActivity's
 * setTextChangeListener. onClick requires both fields to be non-empty, to match, and to pass
 * PhoneUtils.checkPassword, then sends getReset and shows a dialog. On status 1, showReset clears
 * DriverApp's activities and opens LoginActivity; other results only show a message.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.base.DriverApp;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.contract.ResetPasswordContract;
import com.ralvivan.driverschool.ui.presenter.ResetPasswordPresenter;
import com.ralvivan.driverschool.utils.PhoneUtils;

/**
 * 重设密码
 */

public class ResetPasswordActivity extends BaseActivity implements ResetPasswordContract.View {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.new_password)
    EditText newPassword;
    @Bind(R.id.new_password_confirm)
    EditText newPasswordConfirm;
    @Bind(R.id.confirm_tv)
    TextView confirmTv;
    /**
     * Read from the "phone" extra in initDatas and passed unchanged to getReset. It is null if the
     * caller sent no such extra.
     */
    private String phone;
    private ResetPasswordPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initDatas() {
        DriverApp.addActivity(this);
        phone = getIntent().getStringExtra("phone");
        presenter = new ResetPasswordPresenter(driverApi);
        // Attached here so that the getReset results come back through showReset, showError and
        // complete.
        presenter.attachView(this);
    }

    @Override
    public void configViews() {
        title.setText("设置密码");
        visible(back);
        // The confirm button starts with the no_action background and cannot be clicked. Only
        // setTextChangeListener, given both fields below, changes that.
        confirmTv.setBackgroundResource(R.drawable.no_action);
        confirmTv.setClickable(false);
        // editTexts is BaseActivity's collection. Both password fields are added before it is
        // handed to the listener.
        editTexts.add(newPassword);
        editTexts.add(newPasswordConfirm);
        setTextChangeListener(editTexts,confirmTv);
    }

    @OnClick({R.id.confirm_tv, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_tv:
                // Both values are trimmed, so a field holding only spaces counts as empty.
                if (TextUtils.isEmpty(newPassword.getText().toString().trim()) || TextUtils.isEmpty(newPasswordConfirm.getText().toString().trim())) {
                    Toast.makeText(this, "任何一项不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The comparison uses trimmed values, so "abc123 " and "abc123" match, and the
                    // trimmed values are what get sent.
                    if (newPassword.getText().toString().trim().equals(newPasswordConfirm.getText().toString().trim())) {
                        //密码符合正则
                        if (PhoneUtils.checkPassword(newPassword.getText().toString().trim())) {
                            presenter.getReset(phone, newPassword.getText().toString().trim(), newPasswordConfirm.getText().toString().trim());
                            // The dialog opened here is closed in showReset, showError or
                            // complete.
                            showDialog();
                        } else {
                            Toast.makeText(this, "请输入6到22位含字母的密码", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "两次密码不相同", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void showReset(Status params) {
        // The dialog closes before the status is checked, on both success and failure.
        hideDialog();
        if (params.getStatus() == 1) {
            Toast.makeText(this, "密码已修改", Toast.LENGTH_SHORT).show();
            // The activities are cleared before LoginActivity starts. This one was registered in
            // initDatas, so it is among those closed.
            DriverApp.clearActivity();
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Toast.makeText(this, "密码修改失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showError(Throwable e) {
        hideDialog();
        Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {
        // complete closes the dialog as well, so it goes away even after showReset or showError
        // has run.
        hideDialog();
    }

}
