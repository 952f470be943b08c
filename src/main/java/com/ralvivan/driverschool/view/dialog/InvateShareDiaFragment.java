/*
 * Presents an invitation share sheet pinned to the bottom of the screen at full width. Four icons
 * each start a Umeng ShareAction to a different SHARE_MEDIA platform, using a web link built by
 * setLinks. The face-to-face icon replaces this dialog with SweepDiaFragment, and the cancel text
 * just dismisses. setLinks reads the share URL, the invite code and a JSON title record from
 * SharedPreferencesUtil at the moment of each tap. umShareListener receives the share outcome and
 * only logs results and errors.
 */
package com.ralvivan.driverschool.view.dialog;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.bean.Title;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

public class InvateShareDiaFragment extends DialogFragment implements View.OnClickListener {
    private ImageView wx_friends_layout;
    private ImageView wx_zone_layout;
    private ImageView qq_friends_layout;
    private ImageView qq_zone_layout;
    private ImageView ftfImg;
    private TextView cancelTv;

    @Override
    public void onStart() {
        // Gravity and size go into the window attributes before super.onStart, so they are already
        // in place when DialogFragment shows the dialog.
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Match-parent width with wrapped height makes the sheet span the screen while being only
        // as tall as its layout.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.shareDialog) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
            }
        };
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_dia_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every tappable view uses this fragment as its listener, and onClick tells them apart by
        // id.
        ftfImg = (ImageView) view.findViewById(R.id.share_ftf_img);
        ftfImg.setOnClickListener(this);
        cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(this);
        qq_friends_layout = (ImageView) view.findViewById(R.id.qq_f_img);
        qq_friends_layout.setOnClickListener(this);
        qq_zone_layout = (ImageView) view.findViewById(R.id.qq_cir_img);
        qq_zone_layout.setOnClickListener(this);
        wx_friends_layout = (ImageView) view.findViewById(R.id.weixin_f_img);
        wx_friends_layout.setOnClickListener(this);
        wx_zone_layout = (ImageView) view.findViewById(R.id.weixin_cir_img);
        wx_zone_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.weixin_f_img:
                // setLinks runs anew for each share, so changes to the stored URL, code or title
                // are picked up on the next tap.
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(setLinks()).setCallback(umShareListener).share();
                break;
            case R.id.weixin_cir_img:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(setLinks()).setCallback(umShareListener).share();
                break;
            case R.id.qq_f_img:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(setLinks()).setCallback(umShareListener).share();

                break;
            case R.id.qq_cir_img:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(setLinks()).setCallback(umShareListener).share();
                break;
            case R.id.share_ftf_img:
                // The scan dialog is shown through the activity's fragment manager, not this
                // fragment's own, so it stays up when this dialog is dismissed right after.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                SweepDiaFragment sweepDiaFragment = new SweepDiaFragment();
                sweepDiaFragment.show(fragmentManager, "SweepDiaFragment");
                dismiss();
                break;
        }
    }

    /**
     * Start and cancel are ignored. A result logs the platform, and an error logs its message when
     * a throwable is present.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Log.d("plat", "platform" + platform);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    private UMWeb setLinks() {
        Gson gson = new Gson();
        // The value stored under share_trainer_invite_success is JSON that Gson maps into Title,
        // which supplies the link's title and description.
        Title title = gson.fromJson(SharedPreferencesUtil.getInstance().getString("share_trainer_invite_success"), Title.class);
        // The link is the stored share URL with the invite code appended as a query parameter: a
        // URL S and code ABC give S?invite_code=ABC.
        UMWeb web = new UMWeb(SharedPreferencesUtil.getInstance().getString("shareurl") + "?invite_code=" + SharedPreferencesUtil.getInstance().getString("invite_code"));
        web.setTitle(title.getTitle());//标题
        // The thumbnail is decoded from the share_icon mipmap on each call.
        web.setThumb(new UMImage(getContext(), BitmapFactory.decodeResource(getResources(), R.mipmap.share_icon)));  //缩略图
        web.setDescription(title.getDescription());//描述
        return web;
    }
}
