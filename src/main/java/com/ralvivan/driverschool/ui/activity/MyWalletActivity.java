/*
 * Shows the wallet screen: the available balance and a set of rows and buttons that each start
 * another activity. initDatas attaches a user-info presenter and, on the first visit only, shows a
 * notice dialog that can lead to the pay-password screen. onResume asks the presenter for user
 * info every time the screen comes to the foreground, and showUserInfo writes the wallet value
 * into the balance label. All bound clicks pass through one onClick that switches on the view id.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.bean.UserInfo;
import com.ralvivan.driverschool.ui.contract.UserInfoContract;
import com.ralvivan.driverschool.ui.presenter.UserInfoPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.view.AutofitTextView;
import com.ralvivan.driverschool.view.dialog.NoticeDialog;

public class MyWalletActivity extends BaseActivity implements UserInfoContract.View {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rest_m_tv)
    TextView restMTv;
    @Bind(R.id.notice_tv)
    AutofitTextView noticeTv;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.recharge_tv)
    TextView rechargeTv;
    @Bind(R.id.deposit_tv)
    TextView depositTv;
    @Bind(R.id.get_detail_tv)
    ImageView getDetailTv;
    @Bind(R.id.detail_tv)
    TextView detailTv;
    @Bind(R.id.income_de_layout)
    RelativeLayout incomeDeLayout;
    @Bind(R.id.his_do_tv)
    ImageView hisDoTv;
    @Bind(R.id.recharge_his_layout)
    RelativeLayout rechargeHisLayout;
    @Bind(R.id.his_get_tv)
    ImageView hisGetTv;
    @Bind(R.id.deposit_his_layout)
    RelativeLayout depositHisLayout;
    @Bind(R.id.his_part_tv)
    ImageView hisPartTv;
    @Bind(R.id.commission_layout)
    RelativeLayout commissionLayout;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.add_img)
    ImageView addImg;
    /**
     * Created in initDatas and reused by onResume for every refresh.
     */
    private UserInfoPresenter presenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initDatas() {
        presenter=new UserInfoPresenter(driverApi);
        presenter.attachView(this);
        //First为true，则说明是第一次进入钱包
        if (SharedPreferencesUtil.getInstance().getBoolean("First",true)){
            // The flag is cleared before the dialog is shown, so the notice appears once even if
            // the user leaves without pressing anything.
            SharedPreferencesUtil.getInstance().putBoolean("First",false);
            Bundle bundle=new Bundle();
            bundle.putString("title","安全提示");
            bundle.putString("content","第一次进入钱包，请点击右上角或者确定设置支付密码");
            bundle.putString("action","确定");
            // The dialog reads its title, message, action label and the both flag from these
            // arguments.
            bundle.putBoolean("both",true);
            FragmentManager fm=getSupportFragmentManager();
            NoticeDialog noticeDialog=new NoticeDialog();
            noticeDialog.setArguments(bundle);
            noticeDialog.show(fm,"NoticeDialog");
            // Positions 0 and 1 only dismiss the dialog. Any other position opens
            // SetPayPasswordActivity and then dismisses.
            noticeDialog.setOnclickListener(new NoticeDialog.OnNoticeClickListener() {
                @Override
                public void click(int position) {
                    if (position==0){
                        noticeDialog.dismiss();
                    }else if (position==1){
                        noticeDialog.dismiss();
                    }else {
                        startActivity(new Intent(MyWalletActivity.this,SetPayPasswordActivity.class));
                        noticeDialog.dismiss();
                    }

                }
            });
        }


    }

    @Override
    public void configViews() {
        title.setText("我的钱包");
        // addImg shows the pass icon and opens the pay-password screen from onClick. This gives a
        // second route to that screen besides the first-visit dialog.
        visible(back,addImg);
        addImg.setImageResource(R.mipmap.pass);
    }

    @OnClick({R.id.recharge_tv, R.id.deposit_tv, R.id.get_detail_tv, R.id.detail_tv, R.id.income_de_layout, R.id.recharge_his_layout, R.id.deposit_his_layout, R.id.commission_layout,R.id.back,R.id.add_img})
    public void onClick(View view) {
        // Every id listed in the annotation has a case. get_detail_tv, detail_tv and
        // income_de_layout fall through to one branch that opens InComeActivity.
        switch (view.getId()) {
            case R.id.recharge_tv:
                Intent intent=new Intent(this,RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.deposit_tv:
                Intent intentDep=new Intent(this,DepositActivity.class);
                startActivity(intentDep);
                break;
            case R.id.get_detail_tv:
            case R.id.detail_tv:
            case R.id.income_de_layout:
                Intent intentDetail=new Intent(this,InComeActivity.class);
                startActivity(intentDetail);
                break;
            case R.id.recharge_his_layout:
                Intent intentRecHis=new Intent(this,RechargeHisActivity.class);
                startActivity(intentRecHis);
                break;
            case R.id.deposit_his_layout:
                Intent intentDepHis=new Intent(this,DepositHisActivity.class);
                startActivity(intentDepHis);
                break;
            case R.id.commission_layout:
                Intent intentCommi=new Intent(this,CommiDetailActivity.class);
                startActivity(intentCommi);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.add_img:
                startActivity(new Intent(this, SetPayPasswordActivity.class));
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfo params) {
        // The value from getWallet is appended to the label prefix as given, with no number
        // formatting.
        restMTv.setText("可用余额：￥" + params.getWallet());
    }

    @Override
    public void showError(Throwable e) {
        // Prepending an empty string turns a null message into the text "null" instead of passing
        // null to the toast.
        Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initDatas refreshes the balance each time the user comes
        // back from any screen opened from this one.
        presenter.getUserInfo(SharedPreferencesUtil.getInstance().getString("token"));
    }
}
