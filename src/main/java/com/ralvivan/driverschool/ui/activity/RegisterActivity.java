/*
 * Runs sign-up by phone. The user requests a code through the presenter, fills in password,
 * confirmation, code and the invitedNum field, and submits. onClick validates the input and calls
 * RegisterPresenter, which replies through showCode, showRegister or showError. A 60-second
 * CountDownTimer keeps the code button disabled and shows the remaining seconds; showCode and
 * showError can cut it short, and onDestroy cancels it. On success the returned profile and tokens
 * go into shared preferences before the success screen opens and this one finishes.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.bean.Register;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.contract.RegisterContract;
import com.ralvivan.driverschool.ui.presenter.RegisterPresenter;
import com.ralvivan.driverschool.utils.PhoneUtils;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.view.AutofitTextView;

public class RegisterActivity extends BaseActivity implements RegisterContract.View {

    @Bind(R.id.phone_num)
    EditText phoneNum;
    @Bind(R.id.phone_passw)
    EditText phonePassw;
    @Bind(R.id.invited_num)
    EditText invitedNum;
    @Bind(R.id.confirm)
    EditText confirm;
    @Bind(R.id.get_invited_num)
    TextView getInvitedNum;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.agree_info)
    ImageView agreeInfo;
    @Bind(R.id.activity_register)
    RelativeLayout activityRegister;
    @Bind(R.id.pconfirm_passw)
    EditText pconfirmPassw;
    @Bind(R.id.agreement)
    AutofitTextView agreement;
    private RegisterPresenter presenter;
    /**
     * Starts true, matching a register button that is clickable; each agree_info click flips it
     * together with the button state.
     */
    private boolean isAgrement = true;
    /**
     * Counts down 60 s in 1 s ticks, and integer division shows whole seconds, e.g. 45300 ms left
     * shows 45; onClick disables the button before start, and only onFinish or showCode enables it
     * again.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getInvitedNum.setText(millisUntilFinished / 1000 + "秒");
            getInvitedNum.setBackgroundColor(getResources().getColor(R.color.color_c));
        }

        @Override
        public void onFinish() {
            getInvitedNum.setEnabled(true);
            getInvitedNum.setText("再次获取验证码");
            getInvitedNum.setBackgroundColor(getResources().getColor(R.color.colorStatus));
        }
    };



    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initDatas() {

        presenter = new RegisterPresenter(driverApi);
        presenter.attachView(this);
    }


    @Override
    public void configViews() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, so no callback updates getInvitedNum after the activity
        // is destroyed.
        timer.cancel();
    }


    @Override
    public void showRegister(Register register) {
        hideDialog();
        // Statuses -1 and -2 show the server's message and leave the user on this screen; any
        // other status counts as success.
        if(register.getStatus() == -1){
            Toast.makeText(mContext,register.getMessage(),Toast.LENGTH_SHORT).show();
        }else if(register.getStatus() == -2){
            Toast.makeText(mContext,register.getMessage(),Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(mContext,"注册成功",Toast.LENGTH_SHORT).show();
            // These keys are read elsewhere; e.g. the token stored here is what
            // RechargeHisActivity sends with each page request.
            SharedPreferencesUtil.getInstance().putInt("id",register.getId());
            SharedPreferencesUtil.getInstance().putString("nickname",register.getNickname());
            SharedPreferencesUtil.getInstance().putString("avater",register.getAvatar());
            SharedPreferencesUtil.getInstance().putString("mobile",register.getMobile());
            SharedPreferencesUtil.getInstance().putString("token",register.getAccess_token());
            SharedPreferencesUtil.getInstance().putString("cloud_token",register.getCloud_token());
            SharedPreferencesUtil.getInstance().putString("invite_code",register.getInvite_code());

           startActivity(new Intent(RegisterActivity.this,RegisterSuccessActivity.class));

            // Finishing after starting the success screen removes this form from the back stack.
            finish();
        }

    }

    @Override
    public void showCode(Status status) {

        // Only status -2 stops the countdown early and resets the button to its first label; any
        // other status keeps the countdown running.
        if(status.getStatus() != -2){

            Toast.makeText(mContext,"验证码已发送",Toast.LENGTH_SHORT).show();

        }else{
            Toast.makeText(mContext,"手机已注册",Toast.LENGTH_SHORT).show();
            timer.cancel();
            getInvitedNum.setEnabled(true);
            getInvitedNum.setText("获取验证码");
            getInvitedNum.setBackgroundColor(getResources().getColor(R.color.colorStatus));
        }

    }

    @Override
    public void showError(Throwable e) {
        hideDialog();
        Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        // Either request failing ends the countdown, so a new code can be asked for at once.
        timer.cancel();
        timer.onFinish();
    }

    @Override
    public void complete() {

    }

    @OnClick({R.id.get_invited_num, R.id.register, R.id.agree_info,R.id.agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_invited_num:
                // The same trimmed number is checked and then sent; for an invalid number the
                // button stays enabled and no timer starts.
                if(PhoneUtils.checkCellphone(phoneNum.getText().toString().trim())){
                    presenter.getCode(phoneNum.getText().toString().trim(),1);
                    // Disabling before start blocks a second code request during the 60 s wait.
                    view.setEnabled(false);
                    timer.start();
                }else{
                    Toast.makeText(mContext,"输入有效电话号码",Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.register:

                // Checks run in order: phone, both passwords, matching passwords,
                // PhoneUtils.checkPassword, then code; the first failure shows its message and
                // nothing is sent. An empty phone number ends the case with no message, and
                // invitedNum is sent without any check.
                if(!TextUtils.isEmpty( phoneNum.getText().toString().trim())){

                    if(!TextUtils.isEmpty( phonePassw.getText().toString().trim()) && !TextUtils.isEmpty( pconfirmPassw.getText().toString().trim())){

                        if(pconfirmPassw.getText().toString().trim().equals(phonePassw.getText().toString().trim())){

                            if(PhoneUtils.checkPassword(phonePassw.getText().toString().trim())){

                                if(!TextUtils.isEmpty(confirm.getText().toString().trim())){

                                    presenter.getRegister(phoneNum.getText().toString().trim(),confirm.getText().toString().trim(),phonePassw.getText().toString().trim(),invitedNum.getText().toString().trim());

                                    // The dialog is hidden again when showRegister receives the
                                    // response, or showError the failure.
                                    showDialog();


                                }else{

                                    Toast.makeText(this,"请输入你收到的验证码",Toast.LENGTH_SHORT).show();

                                }

                            }else{

                                Toast.makeText(this,"请输入6到22个包含字母的字符",Toast.LENGTH_SHORT).show();

                            }


                        }else{

                            Toast.makeText(this,"你输入的两次密码不匹配",Toast.LENGTH_SHORT).show();

                        }


                    }else{

                        Toast.makeText(this,"密码不能为空",Toast.LENGTH_SHORT).show();

                    }


                }

                break;

            case R.id.agree_info:

                // Unticking also makes register unclickable, so registering requires the agreement
                // to be ticked; ticking again restores the color and clickability.
                if(isAgrement){

                    agreeInfo. setImageResource(R.mipmap.agrementun);
                    register.setBackgroundColor(getResources().getColor(R.color.unselected_text_color));
                    register.setClickable(false);
                    isAgrement = false;


                }else{
                    agreeInfo. setImageResource(R.mipmap.agree);
                    register.setBackgroundColor(getResources().getColor(R.color.colorStatus));
                    register.setClickable(true);
                    isAgrement = true;


                }



                break;
            case R.id.agreement:
                Intent intent = new Intent(RegisterActivity.this,AgrennmentActivity.class);
                intent.putExtra("id",2);
                startActivity(intent);

                break;


        }
    }
}
