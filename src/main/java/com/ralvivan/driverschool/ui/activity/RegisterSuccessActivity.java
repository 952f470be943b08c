/*
 * Shows the screen that follows a successful registration, where every button leads away.
 * BaseActivity drives it through getLayoutId, initDatas and configViews. onClick starts
 * ConfirmActivity for action and MainActivity for see or back.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;

/**
 * 注册成功
 */
public class RegisterSuccessActivity extends BaseActivity {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.more)
    ImageView more;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.action)
    TextView action;
    @Bind(R.id.see)
    TextView see;
    @Bind(R.id.activity_register_success)
    LinearLayout activityRegisterSuccess;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        visible(back);
        title.setText("注册成功");
    }

    /**
     * One handler serves three ids. The binder wires each of them to this method.
     */
    @OnClick({R.id.action, R.id.see, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action:
                startActivity(new Intent(RegisterSuccessActivity.this, ConfirmActivity.class));
                break;
            case R.id.see:
                startActivity(new Intent(RegisterSuccessActivity.this, MainActivity.class));
                break;
            case R.id.back:
                startActivity(new Intent(RegisterSuccessActivity.this, MainActivity.class));
                break;
        }
        // finish runs after the switch for any id, so this screen leaves the back stack whichever
        // button was pressed.
        finish();
    }
}
