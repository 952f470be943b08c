/*
 * Launch screen that runs full screen and sends the user on to MainActivity when a token is stored
 * in the "Driver" preferences, or to LoginActivity otherwise, finishing itself in both cases.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

public class WelcomeActivity extends BaseActivity {

    @Bind(R.id.activity_welcome)
    RelativeLayout activityWelcome;

    private static final int ANIM_TIME = 2000;
    private static final float SCALE_END = 1.15F;

    @Override
    public int getLayoutId() {
        // requestWindowFeature only has an effect if it is called before the window's content view
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_welcome;
    }

    @Override
    public void initDatas() {
        //已有token则进入主页，否则进入登录页
        SharedPreferencesUtil.init(this, "Driver", Context.MODE_PRIVATE);
        // Only a null token sends the user to the login branch.
        if (SharedPreferencesUtil.getInstance().getString("token") != null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();

            // finish does not end this method, so the First flag is still written as true after
            // LoginActivity has been started.
            SharedPreferencesUtil.getInstance().putBoolean("First", true);
        }

    }

    @Override
    public void configViews() {

    }

}
