/*
 * Share dialog pinned to the bottom of the screen, with the share_dia_layout layout. Each platform
 * icon shares a web link through the Umeng ShareAction API, another icon swaps this dialog for
 * SweepDiaFragment, and cancel closes it. setLinks builds a fresh UMWeb on every tap from
 * SharedPreferencesUtil: the title JSON under share_trainer_sign_success, the base URL under
 * shareurl and the invite code under invite_code. All four share actions report to one
 * umShareListener, which only logs the platform on success and the error message on failure.
 */
package com.ralvivan.driverschool.view.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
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

public class SignShareDiaFragment extends DialogFragment implements View.OnClickListener {

    /**
     * These fields hold the views found in onViewCreated, and every one of them routes its clicks
     * to onClick.
     */
    private ImageView qq_friends_layout;
    private ImageView qq_zone_layout;
    private ImageView wx_zone_layout;
    private ImageView wx_friends_layout;
    private ImageView ftfImg;
    private TextView cancelTv;

    @Override
    public void onStart() {
        // Anchors the window at the bottom, full width, with height fitted to the content. It is
        // applied before super.onStart so the dialog first shows with these values.
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // R.style.shareDialog gives the theme. The back override only calls the default, which
        // cancels the dialog.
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
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.share_dia_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        // Each platform case builds a new ShareAction bound to the host activity, so the fragment
        // must be attached when an icon is tapped. The dialog stays open while sharing.
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.weixin_f_img:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(setLinks())
                        .setCallback(umShareListener).share();
                break;

            case R.id.weixin_cir_img:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(setLinks())
                        .setCallback(umShareListener).share();
                break;
            case R.id.qq_f_img:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).withMedia(setLinks())
                        .setCallback(umShareListener).share();
                break;
            case R.id.qq_cir_img:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE).withMedia(setLinks())
                        .setCallback(umShareListener).share();
                break;
            // SweepDiaFragment is shown through the activity's fragment manager, so it stays after
            // this dialog dismisses itself; the tag identifies it there.
            case R.id.share_ftf_img:
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                SweepDiaFragment dailogFragment = new SweepDiaFragment();
                dailogFragment.show(fragmentManager, "SweepDiaFragment");
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * A single listener, created with the fragment, serves every platform; onStart and onCancel do
     * nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Success shows nothing to the user; only the platform name is logged, under the tag
            // "plat".
            Log.d("plat", "platform" + share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // A null throwable logs nothing; otherwise only its message is logged, under the tag
            // "throw".
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * The link is shareurl + "?invite_code=" + invite_code, so a base A and code 42 give
     * A?invite_code=42. Title and description come from the JSON under share_trainer_sign_success,
     * parsed into Title by Gson.
     */
    private UMWeb setLinks() {
        //分享
        Gson gson = new Gson();
        Title shareTitle = gson.fromJson(SharedPreferencesUtil.getInstance().getString("share_trainer_sign_success"), Title.class);
        UMWeb web = new UMWeb(SharedPreferencesUtil.getInstance().getString("shareurl") + "?invite_code=" + SharedPreferencesUtil.getInstance().getString("invite_code"));
        web.setTitle(shareTitle.getTitle());//标题
        // The share_icon mipmap is decoded again on each tap, and no bitmap is kept between calls.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.share_icon);
        web.setThumb(new UMImage(getContext(), bmp));  //缩略图
        web.setDescription(shareTitle.getDescription());//描述
        return web;

    }
}
