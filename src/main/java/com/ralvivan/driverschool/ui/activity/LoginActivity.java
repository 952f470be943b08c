/*
 * Runs the phone-and-password login screen through a LoginPresenter built on the inherited
 * driverApi. initDatas creates the presenter and attaches this activity as its view, and
 * configViews hooks both inputs to the login button. A tap on login checks the phone number, sends
 * the trimmed credentials and shows a progress dialog. The presenter answers through showLogin or
 * showError, and both hide that dialog. A status of 1 saves the user's details to
 * SharedPreferencesUtil and moves on to MainActivity.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.bean.User;
import com.ralvivan.driverschool.ui.contract.LoginContract;
import com.ralvivan.driverschool.ui.presenter.LoginPresenter;
import com.ralvivan.driverschool.utils.PhoneUtils;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

public class LoginActivity extends BaseActivity implements LoginContract.View{

    private final String TAG=LoginActivity.class.getSimpleName();
    @Bind(R.id.phone_num)
    EditText phoneNum;
    @Bind(R.id.phone_passw)
    EditText phonePassw;
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.rejeste)
    TextView rejeste;
    @Bind(R.id.get_passw)
    TextView getPassw;
    @Bind(R.id.activity_main)
    RelativeLayout activityMain;
    private LoginPresenter loginPresenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initDatas() {
        // The presenter must exist and be attached before any login tap, because onClick calls it
        // without a null check.
        loginPresenter=new LoginPresenter(driverApi);
        loginPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        login.setBackgroundResource(R.drawable.no_action);
        // editTexts is a list inherited from BaseActivity; setTextChangeListener receives it
        // together with the button it controls.
        editTexts.add(phoneNum);
        editTexts.add(phonePassw);
        setTextChangeListener(editTexts,login);
        // The button starts unclickable with the no_action background, so a login tap can't fire
        // until the inputs have changed.
        login.setClickable(false);
    }

    @OnClick({R.id.login, R.id.rejeste, R.id.get_passw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                // Only the number's format is checked before the request; an invalid number shows
                // a toast and sends nothing.
                if (PhoneUtils.checkCellphone(phoneNum.getText().toString())){
                    loginPresenter.getLogin(phoneNum.getText().toString().trim(),phonePassw.getText().toString().trim());
                    // The dialog stays up until showLogin or showError calls hideDialog.
                    showDialog();
                }else {
                    Toast.makeText(this, "请输入有效电话", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rejeste:
                startActivity(new Intent(this,RegisterActivity.class));
                break;
            case R.id.get_passw:
                startActivity(new Intent(this,FindPasswordActivity.class));
                break;
        }
    }

    @Override
    public void showLogin(User params) {
        hideDialog();
        // Only status values 1, -1 and -2 are handled; any other value just hides the dialog and
        // leaves the user on this screen.
        if (params.getStatus()==1){
            startActivity(new Intent(this, MainActivity.class));
            // finish only asks for the activity to end, so the preference writes below still run
            // in this call.
            finish();
            SharedPreferencesUtil.getInstance().putInt("id",params.getUser().getId());
            SharedPreferencesUtil.getInstance().putString("nickname",params.getUser().getNickname());
            // The key is spelled "avater", and code reading the avatar has to use exactly that
            // key.
            SharedPreferencesUtil.getInstance().putString("avater",params.getUser().getAvatar());
            SharedPreferencesUtil.getInstance().putString("mobile",params.getUser().getMobile());
            // The access token is stored under "token" alongside the id, nickname and mobile.
            SharedPreferencesUtil.getInstance().putString("token",params.getUser().getAccess_token());
            SharedPreferencesUtil.getInstance().putString("cloud_token",params.getUser().getCloud_token());
            SharedPreferencesUtil.getInstance().putString("invite_code",params.getUser().getInvite_code());
        }
        if (params.getStatus()==-1){
            Toast.makeText(this, "密码或账户错误", Toast.LENGTH_SHORT).show();
        }
        if (params.getStatus()==-2){
            Toast.makeText(this, "手机未注册", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(Throwable e) {
        hideDialog();
        // A failed request is only logged, so the user sees the dialog close and nothing else.
        Log.i(TAG, "showError: "+e.getMessage());
    }

    @Override
    public void complete() {

    }
}
