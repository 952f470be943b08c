/*
 * Lets the user enter two prices and an optional pickup range, then submits them through
 * SetServicePresenter. initDatas attaches the presenter and shows the values stored in
 * SharedPreferences as hints. onClick toggles the shuttle flag, validates the fields and calls
 * presenter.getService with the stored token, then shows a progress dialog. The presenter answers
 * through showService or showError, both of which hide that dialog; a status of 1 closes the
 * screen.
 */
package com.ralvivan.driverschool.ui.activity;

import android.text.TextUtils;
import android.util.Log;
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
import com.ralvivan.driverschool.ui.contract.SetServiceContract;
import com.ralvivan.driverschool.ui.presenter.SetServicePresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

public class PriceSettingActivity extends BaseActivity implements SetServiceContract.View {
    private final String TAG = "PriceSettingActivity";
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.stage1_price_et)
    EditText stage1PriceEt;
    @Bind(R.id.unit_tv)
    TextView unitTv;
    @Bind(R.id.stage2_price_et)
    EditText stage2PriceEt;
    @Bind(R.id.unit2_tv)
    TextView unit2Tv;
    @Bind(R.id.stage3_mils_et)
    EditText stage3MilsEt;
    @Bind(R.id.limit_tv)
    TextView limitTv;
    @Bind(R.id.s_s_tv)
    TextView sSTv;
    @Bind(R.id.back)
    ImageView back;
    private TextView title;
    private SetServicePresenter presenter;
    /**
     * Starts true: the range field is then required and sent with a last argument of 1; each tap
     * on the shuttle icon or label flips it.
     */
    private boolean shuttle = true;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.iv_shuttle)
    ImageView ivShuttle;
    @Bind(R.id.tv_shuttle)
    TextView tvShuttle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_setting;
    }

    @Override
    public void initDatas() {
        title = (TextView) findViewById(R.id.title);
        title.setText("设置价格与服务");
        visible(back);
        // Attaching this activity as the view is what routes the request's result back to
        // showService, showError or complete.
        presenter = new SetServicePresenter(driverApi);
        presenter.attachView(this);
        // Stored values go into the hints, not the text, so a field left untouched still counts as
        // empty and fails the check in onClick.
        stage1PriceEt.setHint("当前值：" + SharedPreferencesUtil.getInstance().getString("objTwo"));
        stage2PriceEt.setHint("当前值：" + SharedPreferencesUtil.getInstance().getString("objThree"));
        stage3MilsEt.setHint("当前值：" + SharedPreferencesUtil.getInstance().getString("objMi"));


    }

    @Override
    public void configViews() {

    }

    @Override
    public void showService(Status params) {
        hideDialog();
        Log.i(TAG, "showService: " + params.getStatus());
        if (params.getStatus() == 1) {

            Toast.makeText(PriceSettingActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(PriceSettingActivity.this, "设置失败,请重试！" + params.getStatus(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showError(Throwable e) {
        hideDialog();
        Toast.makeText(PriceSettingActivity.this, "设置失败,请重试！" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }


    @OnClick({R.id.iv_shuttle, R.id.tv_shuttle, R.id.s_s_tv, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shuttle:
            case R.id.tv_shuttle:
                // The icon shows agrementun when the flag is off and agree when it is on.
                if (shuttle) {
                    ivShuttle.setImageResource(R.mipmap.agrementun);
                    shuttle = false;
                } else {
                    ivShuttle.setImageResource(R.mipmap.agree);
                    shuttle = true;
                }
                break;
            case R.id.s_s_tv:
                // Both prices are required in either mode; the range is checked only while shuttle
                // is on. A lone "." is no number, so each needs a digit.
                if (!TextUtils.isEmpty(stage1PriceEt.getText().toString().replace(".", "").trim())
                        && !TextUtils.isEmpty(stage2PriceEt.getText().toString().replace(".", "").trim())
                        ) {

                    if (shuttle) {
                        // The range check ignores dots, as the price checks above do, so "." alone
                        // is rejected but "3.5" passes.
                        if (!TextUtils.isEmpty(stage3MilsEt.getText().toString().replace(".", "").trim())) {
                            String token = SharedPreferencesUtil.getInstance().getString("token");
                            // The parsed text keeps its dots: "12.5" becomes 12.5f, while the
                            // check above saw "125".
                            float twoPrice = Float.parseFloat(stage1PriceEt.getText().toString().trim());
                            float threePrice = Float.parseFloat(stage2PriceEt.getText().toString().trim());
                            float mils = Float.parseFloat(stage3MilsEt.getText().toString().trim());
                            // Arguments are token, both prices, the range and the shuttle flag as
                            // 1.
                            presenter.getService(token, twoPrice, threePrice, mils, 1);
                            Log.i(TAG, "onClick: " + twoPrice + threePrice + mils + "1");
                            showDialog();
                        } else {
                            Toast.makeText(PriceSettingActivity.this, "请填写接送范围", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String token = SharedPreferencesUtil.getInstance().getString("token");
                        float twoPrice = Float.parseFloat(stage1PriceEt.getText().toString().trim());
                        float threePrice = Float.parseFloat(stage2PriceEt.getText().toString().trim());
                        // With shuttle off, a range of 0 and a flag of 0 are sent whatever
                        // stage3MilsEt holds.
                        presenter.getService(token, twoPrice, threePrice, 0, 0);
                        Log.i(TAG, "onClick: " + twoPrice + threePrice + "0" + false);
                        showDialog();
                    }

                } else {
                    Toast.makeText(PriceSettingActivity.this, "请在完善信息后提交", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.back:
                // Leaves without sending anything.
                finish();
                break;
        }
    }
}
