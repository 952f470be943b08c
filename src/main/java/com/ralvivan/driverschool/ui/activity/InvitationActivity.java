/*
 * Shows an invitation screen whose reward amounts come from the stored
 * "trainer_register_commission" value. The reward text is set in configViews. onClick handles
 * three controls: action_tv opens an InvateShareDiaFragment, back closes the screen, and active
 * starts AgrennmentActivity. onActivityResult passes every result on to UMShareAPI, so the share
 * SDK started from this screen gets its results back.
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
import com.ralvivan.driverschool.view.dialog.InvateShareDiaFragment;
import com.umeng.socialize.UMShareAPI;

public class InvitationActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.action_tv)
    TextView actionTv;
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
    @Bind(R.id.logo_img)
    ImageView logoImg;
    @Bind(R.id.head_layout)
    RelativeLayout headLayout;
    @Bind(R.id.ins_layout)
    LinearLayout insLayout;
    @Bind(R.id.notice_tv)
    AutofitTextView noticeTv;
    @Bind(R.id.share_money)
    TextView shareMoney;
    @Bind(R.id.share_m_layout)
    RelativeLayout shareMLayout;
    @Bind(R.id.active)
    TextView active;
    @Bind(R.id.mostMoney)
    TextView mostMoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        // visible is inherited from BaseActivity and is applied here only to the back button.
        visible(back);
        title.setText("分享");
        // The same preference is read twice and glued to fixed text, so a stored "50" shows "50元"
        // here and "最高可以获得奖励50元" in mostMoney below.
        shareMoney.setText(SharedPreferencesUtil.getInstance().getString("trainer_register_commission") + "元");
        mostMoney.setText("最高可以获得奖励" + SharedPreferencesUtil.getInstance().getString("trainer_register_commission") + "元");
    }

    /**
     * These three ids are the same ones the binder attaches listeners to; an id added here without
     * a binding would never reach this method.
     */
    @OnClick({R.id.action_tv, R.id.back, R.id.active})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_tv:
                FragmentManager manager = getSupportFragmentManager();
                InvateShareDiaFragment fragment = new InvateShareDiaFragment();
                // The tag names this dialog inside the support fragment manager, so other code can
                // find it again by that string.
                fragment.show(manager, "ShareDiaFragment");
                break;
            case R.id.back:
                finish();
                break;
            case R.id.active:
                Intent intent = new Intent(this, AgrennmentActivity.class);
                // The started activity receives the integer extra "id" set to 4.
                intent.putExtra("id", 4);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the same request code, result code and data go on to the share
        // SDK so its share flows can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
