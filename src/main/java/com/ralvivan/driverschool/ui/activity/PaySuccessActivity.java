/*
 * Closing screen with a fixed title, where both the back icon and the action text simply finish
 * the activity. initDatas calls DriverApp.clearActivity, and configViews sets the title and shows
 * the back button. The matching ViewBinder fills the view fields before those methods use them.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.base.DriverApp;
import com.ralvivan.driverschool.view.AutofitTextView;

public class PaySuccessActivity extends BaseActivity {
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.pay_suc_img)
    ImageView paySucImg;
    @Bind(R.id.success_tv)
    AutofitTextView successTv;
    @Bind(R.id.action_tv)
    TextView actionTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initDatas() {
        DriverApp.clearActivity();
    }

    @Override
    public void configViews() {
        title.setText("报名成功");
        visible(back);
    }

    /**
     * Both ids end in finish(), so this screen offers no other navigation. The default branch
     * ignores any other view passed in.
     */
    @OnClick({R.id.back, R.id.action_tv})
    public void onClick(View view) {
        switch (view.getId()) {

            // 返回
            case R.id.back:
                finish();
                break;

            case R.id.action_tv:
                finish();
                break;
            default:
                break;

        }
    }
}
