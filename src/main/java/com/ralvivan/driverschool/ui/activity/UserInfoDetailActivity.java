/*
 * Shows one trainee's profile header and order history. initDatas attaches two presenters to this
 * activity and asks both for data on the user id carried by the launching intent. One presenter
 * answers through showTraineeInfo(TraineeInfo), which fills the avatar and enrollment status. The
 * other answers through showTraineeInfo(TraineeOrder), which appends orders to list. configViews
 * builds the RecyclerView adapter over that same list, and each row's address icon opens Baidu Map
 * or AMap navigation to the order's first training ground.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.bean.TraineeInfo;
import com.ralvivan.driverschool.bean.TraineeOrder;
import com.ralvivan.driverschool.ui.contract.TraineeInfoContract;
import com.ralvivan.driverschool.ui.contract.TraineeOrderContract;
import com.ralvivan.driverschool.ui.presenter.TrainInfoPresenter;
import com.ralvivan.driverschool.ui.presenter.TrainOrderPresenter;
import com.ralvivan.driverschool.utils.UrlUtils;
import com.ralvivan.driverschool.view.glide.GlideCircleTransform;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 学员详情Activity
 */
public class UserInfoDetailActivity extends BaseActivity implements TraineeOrderContract.View, TraineeInfoContract.View {

    @Bind(R.id.avater)
    ImageView avater;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.activity_user_info_detail)
    LinearLayout activityUserInfoDetail;


    /**
     * Backing store shared by the adapter and showTraineeInfo(TraineeOrder); rows are only ever
     * appended to it, never removed.
     */
    private List<TraineeOrder.DataBean> list = new ArrayList<>();
    private TrainOrderPresenter orderPresenter;
    private TrainInfoPresenter infoPresenter;
    private int userId;
    private CommonAdapter<TraineeOrder.DataBean> adapter;

    @Override
    public int getLayoutId() {

        return R.layout.activity_user_info_detail;
    }

    @Override
    public void initDatas() {
        infoPresenter = new TrainInfoPresenter(driverApi);
        orderPresenter = new TrainOrderPresenter(driverApi);
        infoPresenter.attachView(this);
        orderPresenter.attachView(this);

        // getIntExtra yields 0 when the intent carries no "userid" extra, and that 0 is then sent
        // to both presenters.
        userId = getIntent().getIntExtra("userid", 0);

        //获取学员信息
        infoPresenter.getTraineeInfo(userId);
        orderPresenter.getTraineeInfo(userId, 1);

    }

    @Override
    public void configViews() {
        visible(back, addImg);
        title.setText("学员详情");
        addImg.setImageResource(R.mipmap.phone);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // CommonAdapter inflates item_userorder for each row and calls convert with the order at
        // that position, reading from this same list object.
        adapter = new CommonAdapter<TraineeOrder.DataBean>(this, R.layout.item_userorder, list) {
            @Override
            protected void convert(final ViewHolder holder, final TraineeOrder.DataBean traineeOrder, int position) {
                //头像
                Glide.with(UserInfoDetailActivity.this)
                        .load(traineeOrder.getAvatar())
                        .asBitmap()
                        .transform(new GlideCircleTransform(UserInfoDetailActivity.this))
                        .into(new SimpleTarget<Bitmap>() {
                            // Glide calls this once the avatar has been loaded as a bitmap and
                            // passed through GlideCircleTransform; only then is the bitmap set on
                            // the row's avatar view.
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                holder.setImageBitmap(R.id.avater, resource);
                            }
                        });

                holder.setText(R.id.time_tv, traineeOrder.getCreated_at());
                // Only the first training ground is read, so each order needs at least one. The
                // name goes on the first line, and the province, city and district ids are joined
                // with no separator on the second: name "North Field" with ids 1, 2 and 3 becomes
                // "North Field\n123".
                holder.setText(R.id.place, (traineeOrder.getTraining_ground().get(0).getName() + "\n" +
                        traineeOrder.getTraining_ground().get(0).getProvince_id() +
                        traineeOrder.getTraining_ground().get(0).getCity_id() +
                        traineeOrder.getTraining_ground().get(0).getDistrict_id()));
                holder.setText(R.id.trainer_name, traineeOrder.getNickname());
                // Status -1, 0, 1 and 2 map to cancelled, unpaid, unsettled and completed; any
                // other value leaves the status text as it was.
                switch (list.get(position).getStatus()) {
                    case -1:
                        holder.setText(R.id.status, "已取消");
                        break;
                    case 0:
                        holder.setText(R.id.status, "未支付");
                        break;
                    case 1:
                        holder.setText(R.id.status, "未结算");
                        break;
                    case 2:
                        holder.setText(R.id.status, "已完成");
                        break;
                }
                holder.setText(R.id.cost, "" + traineeOrder.getCost());
                // Only subjects 2 and 3 get a label (subject two and subject three); other values
                // leave stage_tv unchanged.
                switch (list.get(position).getSubject()) {
                    case 2:
                        holder.setText(R.id.stage_tv, "科目二");
                        break;
                    case 3:
                        holder.setText(R.id.stage_tv, "科目三");
                        break;
                }
                holder.setOnClickListener(R.id.address_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //启动第三方导航
                        Intent intent = new Intent();
                        // Baidu Map is preferred; AMap is tried only when Baidu Map's package is
                        // not installed.
                        if (UrlUtils.isInstalled(mContext, "com.baidu.BaiduMap")) {
                            // parseUri turns the intent: URI into an Intent aimed at the Baidu Map
                            // package. With latitude 30.5, longitude 114.3 and name "North Field",
                            // the destination reads latlng:30.5,114.3|name:North Field. A
                            // URISyntaxException is printed, and no activity is started.
                            try {
                                // The training ground's latitude, longitude and name go into the
                                // destination part of the URI.
                                intent = Intent.parseUri("intent://map/direction?" + "destination=" + "latlng:" + traineeOrder.getTraining_ground().get(0).getLatitude() + "," + traineeOrder.getTraining_ground().get(0).getLongitude() /*终点*/ + "|" + "name:" + traineeOrder.getTraining_ground().get(0).getName() + "&" +
                                                "mode=driving&" +
                                                "src=Name|AppName#Intent;" +
                                                "scheme=bdapp;" +
                                                "package=com.baidu.BaiduMap;end"
                                        , 0);
                                startActivity(intent);
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                        } else if (UrlUtils.isInstalled(mContext, "com.autonavi.minimap")) {
                            // The AMap route URI leaves the start latitude and longitude empty and
                            // takes the destination latitude, longitude and name from the first
                            // training ground.
                            intent.setData(Uri.parse("androidamap://route?sourceApplication=softname&" + "slat=" + "" + "&slon=" + ""    /*起点*/ + "&dlat=" + traineeOrder.getTraining_ground().get(0).getLatitude() + "&dlon=" + traineeOrder.getTraining_ground().get(0).getLongitude() + "&dname=" + traineeOrder.getTraining_ground().get(0).getName() + "&dev=" + "0" + "&m=" + "0" + "&t=" + "2"));
                            startActivity(intent);
                        } else {
                            // Reached when neither map package is installed, so the user only sees
                            // a short toast.
                            Toast.makeText(mContext, "未安装地图软件", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        };
        recyclerview.setAdapter(adapter);
    }

    /**
     * Both back and add_img are routed here, but only back has a case, which closes the activity;
     * an add_img click matches nothing and does nothing.
     */
    @OnClick({R.id.back, R.id.add_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Loads the avatar into the header through GlideCircleTransform. Type 0, 1 and 2 then map to
     * not enrolled, enrolled through the platform, and enrolled by a coach; any other type leaves
     * tvStatus untouched.
     */
    @Override
    public void showTraineeInfo(TraineeInfo params) {
        Glide.with(this)
                .load(params.getAvatar())
                .transform(new GlideCircleTransform(this))
                .into(avater);

        switch (params.getType()) {
            case 0:
                tvStatus.setText("报名状态：  未报名");
                break;
            case 1:
                tvStatus.setText("报名状态：  平台自己报名");
                break;
            case 2:
                tvStatus.setText("报名状态：  教练代报名");
                break;
        }
    }

    @Override
    public void showTraineeInfo(TraineeOrder params) {

        // Appends without clearing, so a second delivery adds its orders after the first;
        // notifyDataSetChanged then redraws the rows.
        list.addAll(params.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void complete() {

    }
}
