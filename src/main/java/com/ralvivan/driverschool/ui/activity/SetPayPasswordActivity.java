/*
 * Sets a payment password. The three text boxes are checked locally, a progress dialog is shown,
 * and the stored token and the three values go to SetPayPasswordPresenter. The reply arrives in
 * showPayPassword or showError, and both dismiss the dialog. On success a "First" flag in
 * SharedPreferencesUtil is set to false and the screen closes, while the resetpassword button
 * opens ResetPayPasswordActivity instead.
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
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.contract.SetPayPasswordContract;
import com.ralvivan.driverschool.ui.presenter.SetPayPasswordPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

public class SetPayPasswordActivity extends BaseActivity implements SetPayPasswordContract.View {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.et_first)
    EditText etFirst;
    @Bind(R.id.et_newpassword)
    EditText etNewpassword;
    @Bind(R.id.et_confirm)
    EditText etConfirm;
    @Bind(R.id.next_tv)
    TextView nextTv;
    /**
     * Built and attached in initDatas, before any click can send a request.
     */
    private SetPayPasswordPresenter presenter;
    private String first;
    private String newpass;
    private String confirmpass;
    /**
     * Opens ResetPayPasswordActivity; it is handled by the same onClick as the other buttons.
     */
    @Bind(R.id.resetpassword)
    TextView resetpassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    public void initDatas() {
        presenter = new SetPayPasswordPresenter(driverApi);
        presenter.attachView(this);
    }

    @Override
    public void configViews() {
        title.setText("设置支付密码");
        visible(back);
    }


    @Override
    public void showPayPassword(Status params) {
        // Dismissed first, so every reply, whatever its status, clears the dialog shown before the
        // request.
        dismissDialog();
        if (params.getStatus() == 1) {
            Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
            // Writes false under "First" only on status 1. Status -2 shows a toast and keeps both
            // the form and the flag as they were; other statuses show nothing.
            SharedPreferencesUtil.getInstance().putBoolean("First", false);
            finish();
        } else if (params.getStatus() == -2) {
            Toast.makeText(this, "支付密码错误",
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showError(Throwable e) {
        // A failed request shows one generic toast and leaves the "First" flag untouched.
        dismissDialog();
        Toast.makeText(this, "设置错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }


    @OnClick({R.id.next_tv, R.id.back, R.id.resetpassword})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_tv:
                // Trimmed, so input of only whitespace counts as empty in the check below.
                first = etFirst.getText().toString().trim();
                newpass = etNewpassword.getText().toString().trim();
                confirmpass = etConfirm.getText().toString().trim();
                if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(newpass) && !TextUtils.isEmpty(confirmpass)) {
                    if (newpass.equals(confirmpass)) {
                        // A short password returns before showDialog, so no dialog is left up
                        // without a reply to dismiss it. For example, "12345" in both boxes stops
                        // here, while "123456" in both passes.
                        if (newpass.length() < 6) {
                            Toast.makeText(this, "密码必须是6位", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Shown only after every check passes, so each dialog is paired with one
                        // request whose reply dismisses it.
                        showDialog();
                        presenter.getPayPassword(SharedPreferencesUtil.getInstance().getString("token"), first, newpass, confirmpass);
                    } else {
                        Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(this, "任何一项不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.resetpassword:
                // Starts the reset screen on top of this one, which stays on the back stack.
                startActivity(new Intent(this, ResetPayPasswordActivity.class));
                break;
            default:
                break;
        }
    }
}
