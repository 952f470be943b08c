/*
 * Runs the first step of password recovery: the user enters a phone number, requests an SMS code,
 * then submits the code for checking. onClick checks the number with PhoneUtils and asks
 * VerifyCodePresenter either to send a code or to verify one. The presenter answers through
 * showcode, showVerifyCode, showError or complete, and each of these hides the progress dialog. A
 * 60-second CountDownTimer is shared by onClick, showcode and onDestroy; it keeps the get-code
 * button disabled and shows the remaining seconds. A verified code passes the number on to
 * ResetPasswordActivity.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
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
import com.ralvivan.driverschool.ui.contract.VerifyCodeContract;
import com.ralvivan.driverschool.ui.presenter.VerifyCodePresenter;
import com.ralvivan.driverschool.utils.PhoneUtils;

public class FindPasswordActivity extends BaseActivity implements VerifyCodeContract.View{


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.phone_num)
    EditText phoneNum;
    @Bind(R.id.confirm_num)
    EditText confirmNum;
    @Bind(R.id.get_confirm_tv)
    TextView getConfirmTv;
    @Bind(R.id.next_tv)
    TextView nextTv;
    private VerifyCodePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    public void initDatas() {
        DriverApp.addActivity(this);
        presenter = new VerifyCodePresenter(driverApi);
        presenter.attachView(this);
    }

    @Override
    public void configViews() {
        title.setText("验证手机");
        visible(back);
        editTexts.add(phoneNum);
        editTexts.add(confirmNum);
        // next starts grey and unclickable. setTextChangeListener receives both fields and next,
        // so whether next becomes usable depends on that helper.
        nextTv.setBackgroundResource(R.drawable.no_action);
        nextTv.setClickable(false);
        setTextChangeListener(editTexts,nextTv);

    }

    @Override
    public void showVerifyCode(Status params) {
        hideDialog();
        // Only status 1 opens the reset screen; every other status shows the wrong-code toast.
        if (params.getStatus()==1){
            Intent intent = new Intent(this, ResetPasswordActivity.class);
            // The number is read from the field again when the reply arrives, not taken from when
            // the request was sent.
            intent.putExtra("phone",phoneNum.getText().toString().trim());
            startActivity(intent);
        }else {
            Toast.makeText(mContext, "验证码错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showcode(Status params) {
        hideDialog();
        if (params.getStatus() == 1){
            Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
        }
        // Status -3 means the number is not registered, so the countdown is stopped and the button
        // is reset at once. Statuses other than 1 and -3 show nothing and leave the countdown
        // running.
        if (params.getStatus() == -3 ){
            Toast.makeText(mContext, "该手机未注册", Toast.LENGTH_SHORT).show();
            getConfirmTv.setEnabled(true);
            getConfirmTv.setText("获取验证码");
            timer.cancel();
        }
    }

    @Override
    public void showError(Throwable e) {
        hideDialog();
        // The countdown is not stopped here, so after a failed get-code request the button stays
        // disabled until onFinish.
        Toast.makeText(mContext, "请求error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @OnClick({R.id.get_confirm_tv, R.id.next_tv, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_confirm_tv:
                if (PhoneUtils.checkCellphone(phoneNum.getText().toString().trim())){
                    showDialog();
                    presenter.getCode(phoneNum.getText().toString().trim(),2);
                    // The button is disabled and the countdown started before any reply comes. It
                    // cannot be pressed again for 60 seconds unless showcode sees status -3.
                    view.setEnabled(false);
                    timer.start();
                }else {
                    Toast.makeText(mContext, "输入有效电话号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.next_tv:
                if (PhoneUtils.checkCellphone(phoneNum.getText().toString().trim())){
                    if (TextUtils.isEmpty(confirmNum.getText().toString().trim())){
                        Toast.makeText(mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    }else {
                        showDialog();
                        presenter.getVerifyCode(phoneNum.getText().toString().trim(),confirmNum.getText().toString().trim());
                    }
                }else {
                    Toast.makeText(mContext, "输入有效电话号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    CountDownTimer timer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: with 42,700 ms left this shows 42秒.
            getConfirmTv.setText(millisUntilFinished/1000+"秒");
        }

        @Override
        public void onFinish() {
            getConfirmTv.setEnabled(true);
            getConfirmTv.setText("再次获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep writing
        // to getConfirmTv after the screen is destroyed.
        timer.cancel();
    }
}
