/*
 * Shows a coach's timetable as a horizontal grid and lets the coach act on each slot. Data flows
 * out through SchedulePresenter and back in through the ScheduleContract.View callbacks:
 * showSchedule, showStatus, showOrderDetils and showError. Tapping a slot either fetches a
 * booking's details or changes the slot's status, and a successful status change reloads the
 * schedule. Booking details open a dialog that can call the trainee, start a chat or launch a map
 * app to the training ground.
 */
package com.ralvivan.driverschool.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseFragment;
import com.ralvivan.driverschool.bean.OrderDetils;
import com.ralvivan.driverschool.bean.Schedule;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.listener.DialogItemListener;
import com.ralvivan.driverschool.listener.PlanAdapterItemListener;
import com.ralvivan.driverschool.ui.activity.PriceSettingActivity;
import com.ralvivan.driverschool.ui.adapter.PlanChartAdapter;
import com.ralvivan.driverschool.ui.contract.ScheduleContract;
import com.ralvivan.driverschool.ui.presenter.SchedulePresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.utils.UrlUtils;
import com.ralvivan.driverschool.view.AutofitTextView;
import com.ralvivan.driverschool.view.dialog.OrderDetailDialog;

import io.rong.imkit.RongIM;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class PlanFragment extends BaseFragment implements ScheduleContract.View {
    private final String TAG = "PlanFragment";
    @Bind(R.id.price)//教练接送价格。点击进入价格设置页
            TextView price;
    @Bind(R.id.price_setting)
    ImageView priceSetting;
    @Bind(R.id.coach_info_layout)
    RelativeLayout coachInfoLayout;
    @Bind(R.id.meet_coach_rv)//时段状态列表
            RecyclerView meetCoachRv;
    private PlanChartAdapter mAdapter;
    /**
     * Created in initDatas; the slot listener and onResume both call it.
     */
    private SchedulePresenter presenter;
    /**
     * Read once in attachView and used for status changes; other requests read the token from
     * preferences again at call time.
     */
    private String token;
    /**
     * The adapter is built over this list, and showSchedule refills it in place rather than
     * replacing it.
     */
    private List<Schedule.DataBean> list = new ArrayList<>();
    @Bind(R.id.style_layout)
    LinearLayout styleLayout;
    @Bind(R.id.bottom_ins_layout)
    LinearLayout bottomInsLayout;
    /**
     * A no-argument Handler runs messages on the looper of the thread that created the fragment,
     * so the dialog is built there rather than on the thread delivering the presenter callback.
     * Each message's obj must be an OrderDetils.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OrderDetils params = (OrderDetils) msg.obj;
            OrderDetailDialog orderDetailDialog = new OrderDetailDialog(mContext, params);
            orderDetailDialog.show();
            orderDetailDialog.setDialogListener(new DialogItemListener() {
                @Override
                public void onItem(int position, Object object) {
                    OrderDetils orderDetils = (OrderDetils) object;
                    // Any position other than 0, 1 or 2 does nothing.
                    switch (position) {
                        case 0://拨打电话
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderDetils.getMobile()));
                            startActivity(intent);
                            break;
                        case 1://发送消息
                            // The chat target id is the trainee id as text, and the title joins
                            // nickname and mobile with a comma.
                            RongIM.getInstance().startPrivateChat(mContext, orderDetils.getTrainee_id() + "", orderDetils.getNickname() + "," + orderDetils.getMobile());
                            break;
                        case 2://进入地图
                            Intent intent2 = new Intent();
                            // Only the first entry of getTraining_ground() is used, so that list
                            // must not be empty. The first map package is tried first, then the
                            // second, and a toast appears if neither is installed.
                            if ((UrlUtils.isInstalled(mContext, "com.baidu.BaiduMap"))) {
                                try {
                                    intent2 = Intent.parseUri("intent://map/direction?" +
                                            "destination=latlng:" + orderDetils.getTraining_ground().get(0).getLatitude() + "," + orderDetils.getTraining_ground().get(0).getLongitude() + "|name:" + orderDetils.getTraining_ground().get(0).getName() +         //终点
                                            "&mode=driving&" +          //导航路线方式
                                            "src=Name|AppName#Intent;" +
                                            "scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }
                                getActivity().startActivity(intent2); //启动调用
                            } else if ((UrlUtils.isInstalled(mContext, "com.autonavi.minimap"))) {//判断是否安装了高德地图
                                intent2.setData(Uri.parse("androidamap://route?sourceApplication=softname&slat=" + "&slon=" + "&dlat=" + orderDetils.getTraining_ground().get(0).getLatitude() +
                                        "&dlon=" + orderDetils.getTraining_ground().get(0).getLongitude() + "&dname=" + orderDetils.getTraining_ground().get(0).getName() + "&dev=0&m=0&t=2"));
                                getActivity().startActivity(intent2);
                            } else {
                                Toast.makeText(mContext, "未安装地图软件", Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                }
            });

        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_plan;
    }

    @Override
    public void attachView() {
        token = SharedPreferencesUtil.getInstance().getString("token");
        // With HORIZONTAL orientation the span count is the number of rows, so each column holds
        // 11 cells filled top to bottom before the next column starts.
        GridLayoutManager layout = new GridLayoutManager(getActivity(), 11);
        layout.setOrientation(GridLayoutManager.HORIZONTAL);
        meetCoachRv.setLayoutManager(layout);
        mAdapter = new PlanChartAdapter(mContext, list);
        meetCoachRv.setAdapter(mAdapter);
        mAdapter.setOnPlanAdapterListener(new PlanAdapterItemListener() {
            @Override
            public void onItem(int type, String date, String time, int order, int position) {
                // Type 0 means the slot holds a booking, so order is an order id whose details
                // are fetched. Any other type is a status change on the slot identified by
                // date and time.
                if (type == 0) {//预约中的接口
                    showDialog();
                    // The reply arrives in showOrderDetils, which hides this dialog.
                    presenter.getOrderDetils(SharedPreferencesUtil.getInstance().getString("token"), order);
                } else {//设置时段的接口
                    // An order of -1 means no change is sent. For example, order 0 sets the slot
                    // to -2, and order 3 sets it to 0.
                    if (order != -1) {
                        if (order == 0) {
                            presenter.setsTimeStatus(token, date, time, -2);
                        } else {
                            presenter.setsTimeStatus(token, date, time, 0);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initDatas() {
        presenter = new SchedulePresenter(driverApi);
        presenter.attachView(this);
        // The loading dialog stays up until a presenter callback calls hideDialog.
        showDialog();
    }

    @Override
    public void onResume() {
        // Reloads the schedule every time the fragment resumes, including after returning from the
        // price settings screen.
        super.onResume();
        //获取我的日程表
        presenter.getSchedule(SharedPreferencesUtil.getInstance().getString("token"));
    }

    @Override
    public void configViews() {

    }


    @OnClick({R.id.price, R.id.price_setting})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.price:
            case R.id.price_setting:
                //进入价格设置页
                Intent intentSetP = new Intent(getActivity(), PriceSettingActivity.class);
                startActivity(intentSetP);
                break;
            default:
                break;

        }
    }

    @Bind(R.id.time0)
    AutofitTextView time0;
    @Bind(R.id.time1)
    AutofitTextView time1;
    @Bind(R.id.time2)
    AutofitTextView time2;
    @Bind(R.id.time3)
    AutofitTextView time3;
    @Bind(R.id.time4)
    AutofitTextView time4;
    @Bind(R.id.time5)
    AutofitTextView time5;
    @Bind(R.id.time6)
    AutofitTextView time6;
    @Bind(R.id.time7)
    AutofitTextView time7;
    @Bind(R.id.time8)
    AutofitTextView time8;
    @Bind(R.id.time9)
    AutofitTextView time9;

    @Override
    public void showSchedule(Schedule params) {
        hideDialog();
        list.clear();
        list.addAll(params.getData());
        mAdapter.notifyDataSetChanged();
        time0.setText(((params.getData().get(0)).getSchedule()).get(0).getTime());
        time1.setText(((params.getData().get(0)).getSchedule()).get(1).getTime());
        time2.setText(((params.getData().get(0)).getSchedule()).get(2).getTime());
        time3.setText(((params.getData().get(0)).getSchedule()).get(3).getTime());
        time4.setText(((params.getData().get(0)).getSchedule()).get(4).getTime());
        time5.setText(((params.getData().get(0)).getSchedule()).get(5).getTime());
        time6.setText(((params.getData().get(0)).getSchedule()).get(6).getTime());
        time7.setText(((params.getData().get(0)).getSchedule()).get(7).getTime());
        time8.setText(((params.getData().get(0)).getSchedule()).get(8).getTime());
        time9.setText(((params.getData().get(0)).getSchedule()).get(9).getTime());
        //顶部接送的价格
        price.setText("科二:" + params.getCharges_two() + "  科三:" + params.getCharges_three());
        // Prices and shuttle distance are stored as strings via concatenation with "", so a null
        // value is stored as "null".
        SharedPreferencesUtil.getInstance().putString("objTwo", params.getCharges_two() + "");
        SharedPreferencesUtil.getInstance().putString("objThree", params.getCharges_three() + "");
        SharedPreferencesUtil.getInstance().putString("objMi", params.getShuttle_distance() + "");

    }

    @Override
    public void showStatus(Status params) {
        hideDialog();
        if (params.getStatus() == 1) {
            Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
            //重新刷新数据
            presenter.getSchedule(SharedPreferencesUtil.getInstance().getString("token"));
        }
    }

    @Override
    public void showOrderDetils(OrderDetils params) {
        hideDialog();
        // The details are handed to the handler instead of opening the dialog directly.
        Message message = new Message();
        message.obj = params;
        handler.sendMessage(message);
    }

    @Override
    public void showError(Throwable e) {
        hideDialog();
        // Concatenating with "" makes a null message display as "null" instead of passing null to
        // makeText.
        Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }

}
