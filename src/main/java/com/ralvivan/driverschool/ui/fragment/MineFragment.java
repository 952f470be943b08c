/*
 * Shows the user's profile page: name, phone, avatar, invitation code and verification status,
 * read from SharedPreferencesUtil, and opens other screens when its rows are tapped. initDatas
 * creates a ViewAuthStatusPresenter and attaches this fragment as its view. onResume asks that
 * presenter for the status using the stored token, and the answer arrives in showViewAuthStatus,
 * which updates the label and saves the status. The exit row opens a NoticeDialog whose confirm
 * choice clears stored preferences and returns to the login screen.
 */
package com.ralvivan.driverschool.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseFragment;
import com.ralvivan.driverschool.bean.ViewAuthStatus;
import com.ralvivan.driverschool.ui.activity.AgrennmentActivity;
import com.ralvivan.driverschool.ui.activity.ChangePasswordActivity;
import com.ralvivan.driverschool.ui.activity.ConfirmActivity;
import com.ralvivan.driverschool.ui.activity.InvitationActivity;
import com.ralvivan.driverschool.ui.activity.LoginActivity;
import com.ralvivan.driverschool.ui.activity.MyCommsActivity;
import com.ralvivan.driverschool.ui.activity.MyWalletActivity;
import com.ralvivan.driverschool.ui.activity.OrderActivity;
import com.ralvivan.driverschool.ui.activity.UserSettingActivity;
import com.ralvivan.driverschool.ui.contract.ViewAuthStatusContract;
import com.ralvivan.driverschool.ui.presenter.ViewAuthStatusPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.view.dialog.NoticeDialog;
import com.ralvivan.driverschool.view.glide.GlideCircleTransform;

public class MineFragment extends BaseFragment implements ViewAuthStatusContract.View {


    /**
     * These fields are assigned by MineFragment$$ViewBinder directly, so they must stay
     * non-private and keep types that match the layout views.
     */
    @Bind(R.id.rl_userMsg)
    RelativeLayout rlUserMsg;
    @Bind(R.id.certification)
    TextView certification;
    @Bind(R.id.rl_certification)
    RelativeLayout rlCertification;
    @Bind(R.id.rl_myorder)
    RelativeLayout rlMyorder;
    @Bind(R.id.rl_mywallet)
    RelativeLayout rlMywallet;
    @Bind(R.id.rl_mycomments)
    RelativeLayout rlMycomments;
    @Bind(R.id.invitation_code)
    TextView invitationCode;
    @Bind(R.id.rl_invitation)
    RelativeLayout rlInvitation;
    @Bind(R.id.rl_help)
    RelativeLayout rlHelp;
    @Bind(R.id.rl_aboutme)
    RelativeLayout rlAboutme;
    @Bind(R.id.rl_agreement)
    RelativeLayout rlAgreement;
    @Bind(R.id.rl_change_password)
    RelativeLayout rlChangePassword;
    @Bind(R.id.rl_exit)
    RelativeLayout rlExit;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.header)
    ImageView header;
    @Bind(R.id.p_setting_img)
    ImageView pSettingImg;
    @Bind(R.id.confirm_action)
    ImageView confirmAction;
    @Bind(R.id.order_action)
    ImageView orderAction;
    @Bind(R.id.m_p_action)
    ImageView mPAction;
    @Bind(R.id.m_comment_action)
    ImageView mCommentAction;
    @Bind(R.id.num_action_right)
    ImageView numActionRight;

    private String TAG = "MineFragment";

    /**
     * Set in initDatas; onResume calls it without a null check, so initDatas has to run before the
     * first onResume.
     */
    private ViewAuthStatusPresenter presenter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void attachView() {
        // Dereferences invitationCode, so the views must already be bound when attachView runs.
        invitationCode.setText(SharedPreferencesUtil.getInstance().getString("invite_code"));
    }

    @Override
    public void initDatas() {
        // driverApi is inherited from BaseFragment; attaching this fragment lets the presenter
        // report results through showViewAuthStatus, complete and showError.
        presenter = new ViewAuthStatusPresenter(driverApi);
        presenter.attachView(this);
    }

    @Override
    public void configViews() {
        // The avatar URL comes from the "avater" key. Glide shows R.mipmap.free if the load fails
        // and crops the image to a circle with GlideCircleTransform.
        Glide.with(mContext)
                .load(SharedPreferencesUtil.getInstance().getString("avater"))
                .error(R.mipmap.free)
                .transform(new GlideCircleTransform(mContext))
                .into(header);
        nameTv.setText(SharedPreferencesUtil.getInstance().getString("nickname"));
        phoneTv.setText(SharedPreferencesUtil.getInstance().getString("mobile"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the status label is refreshed each time the user comes back to
        // this screen; the result is delivered to showViewAuthStatus.
        presenter.getViewAuthStatus(SharedPreferencesUtil.getInstance().getString("token"));
        // Name and avatar are reloaded on each resume as well, while the phone number is only set
        // in configViews.
        nameTv.setText(SharedPreferencesUtil.getInstance().getString("nickname"));
        Glide.with(mContext)
                .load(SharedPreferencesUtil.getInstance().getString("avater"))
                .error(R.mipmap.free)
                .transform(new GlideCircleTransform(mContext))
                .into(header);
    }

    /**
     * Left empty, so the end of a presenter request changes nothing on screen.
     */
    @Override
    public void complete() {

    }

    /**
     * Left empty, so a failed status request leaves the certification label as it was.
     */
    @Override
    public void showError(Throwable e) {

    }

    /**
     * One handler serves eleven rows; this id list matches the rows that the binder gives
     * listeners.
     */
    @OnClick({R.id.rl_userMsg, R.id.rl_certification, R.id.rl_myorder, R.id.rl_mywallet, R.id.rl_mycomments, R.id.rl_invitation, R.id.rl_help, R.id.rl_aboutme, R.id.rl_agreement, R.id.rl_change_password, R.id.rl_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_userMsg:
                // This case starts the activity through mContext, while the other cases use the
                // fragment's own startActivity.
                Intent intentPSet = new Intent(getActivity(), UserSettingActivity.class);
                mContext.startActivity(intentPSet);
                break;
            case R.id.rl_certification:
                Intent intentCon = new Intent(getActivity(), ConfirmActivity.class);
                startActivity(intentCon);
                break;
            case R.id.rl_myorder:
                Intent intentOrder = new Intent(getActivity(), OrderActivity.class);
                startActivity(intentOrder);
                break;
            case R.id.rl_mywallet:
                Intent intentPack = new Intent(getActivity(), MyWalletActivity.class);
                startActivity(intentPack);
                break;
            case R.id.rl_mycomments:
                Intent intentComm = new Intent(getActivity(), MyCommsActivity.class);
                startActivity(intentComm);
                break;
            case R.id.rl_invitation:
                Intent intentInvi = new Intent(getActivity(), InvitationActivity.class);
                // InvitationActivity gets extra "po" set to 1.
                intentInvi.putExtra("po", 1);
                startActivity(intentInvi);
                break;
            case R.id.rl_help:
                // AgrennmentActivity serves three rows, told apart by the "id" extra: 0 for help,
                // 1 for about and 2 for agreement.
                Intent h = new Intent(getActivity(), AgrennmentActivity.class);
                h.putExtra("id", 0);
                startActivity(h);
                break;
            case R.id.rl_aboutme:
                Intent m = new Intent(getActivity(), AgrennmentActivity.class);
                m.putExtra("id", 1);
                startActivity(m);
                break;
            case R.id.rl_agreement:
                Intent a = new Intent(getActivity(), AgrennmentActivity.class);
                a.putExtra("id", 2);
                startActivity(a);
                break;
            case R.id.rl_change_password:
                Intent intentPwd = new Intent(getActivity(), ChangePasswordActivity.class);
                startActivity(intentPwd);
                break;
            case R.id.rl_exit:
                // The dialog reads its title, content, action label and the "both" flag from these
                // arguments, so they are set before show.
                Bundle data = new Bundle();
                data.putString("title", "退出登录？");
                data.putString("content","退出当前用户将清除缓存数据");
                data.putString("action", "确定");
                data.putBoolean("both", true);
                // The child fragment manager ties the dialog to this fragment rather than to the
                // host activity.
                final FragmentManager manager = getChildFragmentManager();
                final NoticeDialog noticeDialog = new NoticeDialog();
                noticeDialog.setArguments(data);
                noticeDialog.show(manager, "NoticeDialog");
                // The listener is set right after show; clicks can only arrive later on the main
                // thread, so it is in place before any choice is made.
                noticeDialog.setOnclickListener(new NoticeDialog.OnNoticeClickListener() {
                    @Override
                    public void click(int position) {
                        // Positions 0 and 1 only close the dialog; any other position is treated
                        // as confirming logout.
                        if (position == 0) {
                            noticeDialog.dismiss();
                        } else if (position == 1) {
                            noticeDialog.dismiss();
                        } else {
                            // removeAll wipes every stored value, including the token and profile
                            // fields, before the login screen starts. Finishing the host activity
                            // keeps Back from returning to this profile.
                            SharedPreferencesUtil.getInstance().removeAll();
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            getActivity().finish();
                            noticeDialog.dismiss();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void showViewAuthStatus(ViewAuthStatus params) {
        // The four status codes -2, 0, 1 and 2 each get their own label; any other code leaves the
        // label text unchanged.
        switch (params.getStatus()) {
            case -2:
                certification.setText("未认证");
                break;
            case 0:
                certification.setText("未通过");
                break;
            case 1:
                certification.setText("审核中");
                break;
            case 2:
                certification.setText("已认证");
                break;
        }
        // The raw status is saved under "certification" even when no case above matched it.
        SharedPreferencesUtil.getInstance().putInt("certification", params.getStatus());
    }
}
