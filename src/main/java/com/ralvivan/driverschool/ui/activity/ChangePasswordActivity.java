/*
 * Change-password form. It checks the old, new and repeated password locally, then sends them with
 * the stored "token" through ChangePasswordPresenter. A progress dialog covers the request. The
 * presenter answers through showChangePassword, which ends the screen on success, or through
 * showError, which shows the error message.
 */
package com.ralvivan.driverschool.ui.activity;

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
import com.ralvivan.driverschool.ui.contract.ChangePasswordContract;
import com.ralvivan.driverschool.ui.presenter.ChangePasswordPresenter;
import com.ralvivan.driverschool.utils.PhoneUtils;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordContract.View {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.old_phone_passw)
    EditText oldPhonePassw;
    @Bind(R.id.new_phone_passw)
    EditText newPhonePassw;
    @Bind(R.id.confirm_phone_passw)
    EditText confirmPhonePassw;
    @Bind(R.id.confirm_tv)
    TextView confirmTv;
    private ChangePasswordPresenter passwordPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initDatas() {
        // The presenter is created here and attached to this view. onClick relies on it being set
        // when confirm is pressed.
        passwordPresenter = new ChangePasswordPresenter(driverApi);
        passwordPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        title.setText("修改密码");
        visible(back);

    }

    @OnClick({R.id.back, R.id.confirm_tv})
    public void onClick(View view) {
        String old;
        String newPassword;
        String confirmPassword;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm_tv:
                // Input is trimmed, so surrounding spaces are ignored and whitespace-only input
                // counts as empty.
                old = oldPhonePassw.getText().toString().trim();
                newPassword = newPhonePassw.getText().toString().trim();
                confirmPassword = confirmPhonePassw.getText().toString().trim();

                // Checks run in order: any empty field, then new and repeated passwords differing,
                // then the PhoneUtils.checkPassword rule. Only input that passes all three starts
                // a request.
                if (TextUtils.isEmpty(old) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
                    Toast.makeText(this, "任何一项不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (newPassword.equals(confirmPassword)) {
                        if (PhoneUtils.checkPassword(confirmPassword)) {
                            // The dialog opened here is closed in showChangePassword or showError.
                            showDialog();
                            // Arguments go as token, new password, repeated password, then old
                            // password. The token is read from preferences at click time.
                            passwordPresenter.getChangePassword(SharedPreferencesUtil.getInstance().getString("token"), newPassword, confirmPassword, old);
                        } else {
                            Toast.makeText(this, "新密码在6至22个字符间且包含字母与数字", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "新密码不一致", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void showError(Throwable e) {
        dismissDialog();
        // The "" + concatenation turns a null message into the text "null" rather than failing.
        Toast.makeText(ChangePasswordActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showChangePassword(Status params) {
        dismissDialog();
        // Only status 1 counts as success and closes the screen. Any other value shows a
        // wrong-password toast and leaves the form filled in.
        if (params.getStatus() == 1) {
            Toast.makeText(ChangePasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(ChangePasswordActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void complete() {

    }
}
