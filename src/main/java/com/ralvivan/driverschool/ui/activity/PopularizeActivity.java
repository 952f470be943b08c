/*
 * Invite-friends screen. configViews shows a title, the back button and the commission amount,
 * which it reads twice from SharedPreferencesUtil under the key trainer_register_commission. All
 * clicks go through one onClick: action opens AgrennmentActivity with id 4, back finishes, and
 * actionTv shows a ShareDiaFragment. onActivityResult passes every result on to UMShareAPI, so the
 * share library receives the results of activities launched from this screen.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.view.AutofitTextView;
import com.ralvivan.driverschool.view.dialog.ShareDiaFragment;
import com.umeng.socialize.UMShareAPI;

public class PopularizeActivity extends BaseActivity {
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.logo_img)
    ImageView logoImg;
    @Bind(R.id.head_layout)
    RelativeLayout headLayout;
    @Bind(R.id.ins_layout)
    LinearLayout insLayout;
    @Bind(R.id.share_m_tv)
    TextView shareMTv;
    @Bind(R.id.share_m_layout)
    RelativeLayout shareMLayout;
    @Bind(R.id.action_tv)
    TextView actionTv;
    @Bind(R.id.notice_tv)
    AutofitTextView noticeTv;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.more)
    ImageView more;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.mostMoney)
    TextView mostMoney;
    @Bind(R.id.action)
    TextView action;
    /**
     * Index passed in the "po" intent extra. It is -1 when the caller did not supply it.
     */
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_popularize;
    }

    @Override
    public void initDatas() {
        position = getIntent().getIntExtra("po", -1);
    }

    @Override
    public void configViews() {
        title.setText("邀请好友");
        visible(back);
        // Both labels append the currency unit 元 to the stored string as it is, with no number
        // parsing or formatting.
        shareMTv.setText(SharedPreferencesUtil.getInstance().getString("trainer_register_commission") + "元");
        mostMoney.setText("最高可以获得奖励" + SharedPreferencesUtil.getInstance().getString("trainer_register_commission") + "元");
    }

    @OnClick({R.id.action, R.id.back, R.id.action_tv})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.action:
                // Starts the agreement screen without finishing this one, so pressing back there
                // returns here.
                Intent agreementIntent = new Intent(this, AgrennmentActivity.class);
                agreementIntent.putExtra("id", 4);
                startActivity(agreementIntent);
                break;

            // 返回
            case R.id.back:
                finish();
                break;

            case R.id.action_tv:
                FragmentManager fragmentManager = getSupportFragmentManager();
                // A new dialog fragment is created on every click. The tag lets the fragment
                // manager find it again.
                ShareDiaFragment fragment = new ShareDiaFragment();
                fragment.show(fragmentManager, "ShareDiaFragment");
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first for the activity's own handling. The same request and result codes then
        // reach UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
