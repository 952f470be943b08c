/*
 * Lets a user replace their payment password. The three text boxes are checked locally, then the
 * stored token and the three values go to resetPayPasswordPresenter, which replies through
 * showresetPayPassword or showError. initDatas builds and attaches the presenter, and configViews
 * sets the title and shows the back button. The status code in the reply decides whether the
 * screen closes.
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
import com.ralvivan.driverschool.ui.contract.resetPayPasswordContract;
import com.ralvivan.driverschool.ui.presenter.resetPayPasswordPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

public class ResetPayPasswordActivity extends BaseActivity implements resetPayPasswordContract.View {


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
     * Created and attached in initDatas; it must be attached before a next click sends a request.
     */
    private resetPayPasswordPresenter resetPayPasswordPresenter;
    /**
     * Trimmed text of etFirst, etNewpassword and etConfirm, read again on each next click.
     */
    private String first, newpass, confirmpass;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pay_password;
    }

    @Override
    public void initDatas() {
        resetPayPasswordPresenter = new resetPayPasswordPresenter(driverApi);
        resetPayPasswordPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        title.setText("重置支付密码");
        visible(back);
    }


    @Override
    public void showresetPayPassword(Status params) {
        // Status 1 shows a toast and closes the screen, and -2 shows a toast and keeps the form
        // open for another try; any other status shows nothing.
        if (params.getStatus() == 1) {
            Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
            finish();
        } else if (params.getStatus() == -2) {
            Toast.makeText(this, "登录密码错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(Throwable e) {
        Toast.makeText(this, "设置错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }


    @OnClick({R.id.next_tv, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_tv:
                // Because of trimming, input of only spaces counts as empty: "  " fails the
                // emptiness check below.
                first = etFirst.getText().toString().trim();
                newpass = etNewpassword.getText().toString().trim();
                confirmpass = etConfirm.getText().toString().trim();
                if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(newpass) && !TextUtils.isEmpty(confirmpass)) {
                    // Checks run in this order: empty, then match, then length, so a mismatch is
                    // reported before a short password. For example, "12345" in both boxes passes
                    // the match check but stops at the length check, while "123456" in both boxes
                    // goes to the presenter.
                    if (newpass.equals(confirmpass)) {
                        if (newpass.length() < 6) {
                            Toast.makeText(this,"密码必须是6位",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The token is read from SharedPreferencesUtil under "token". All three
                        // values are sent, including confirmpass, which by now equals newpass.
                        resetPayPasswordPresenter.getresetPayPassword(SharedPreferencesUtil.getInstance().getString("token"), first, newpass, confirmpass);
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
            default:
                break;
        }
    }
}
