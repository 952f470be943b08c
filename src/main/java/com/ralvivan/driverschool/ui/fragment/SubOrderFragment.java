/*
 * Shows one tab of student orders as a paged pull-to-refresh list and lets each row call the
 * student, settle the order or open a route to its training ground. initDatas turns the tab
 * position into the value sent to StudentsOrderPresenter, requests page 1 and sets up the
 * RecyclerView over the shared list. configViews hooks SpringView refresh and load-more to later
 * page requests, using the presenter that initDatas created. Responses arrive through the contract
 * callbacks, which rebuild or extend that list, reload after a settlement or show a tap-to-refresh
 * hint, while index and pagecount carry the paging state between requests.
 */
package com.ralvivan.driverschool.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseFragment;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.bean.StudentsOrder;
import com.ralvivan.driverschool.listener.AdapterItemListener;
import com.ralvivan.driverschool.ui.adapter.TodayOrderAdapter;
import com.ralvivan.driverschool.ui.contract.StudentsOrderContract;
import com.ralvivan.driverschool.ui.presenter.StudentsOrderPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.utils.UrlUtils;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class SubOrderFragment extends BaseFragment implements StudentsOrderContract.View {
    private final String TAG = "SubOrderFragment";
    /**
     * Tab position plus one; it is also handed to the adapter.
     */
    private int mPage;
    private StudentsOrderPresenter presenter;
    private List<StudentsOrder.DataBean> list = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private TodayOrderAdapter mAdapter;
    /**
     * Value sent to the server for this tab: equal to mPage except that 4 and 5 are swapped.
     */
    private int rPage = 0;
    /**
     * One-based number of the last page requested; every reload resets it to 1 so the next
     * response replaces the list.
     */
    private int index = 1;
    /**
     * Page total from the latest order response; load-more stops once index reaches it.
     */
    private int pagecount;
    @Bind(R.id.tvhint)
    TextView tvhint;
    @Bind(R.id.ll_hint)
    LinearLayout llHint;
    @Bind(R.id.springView)
    SpringView springView;
    @Bind(R.id.refresh)
    ImageView refresh;

    /**
     * Stores the zero-based tab position; initDatas adds one to it.
     */
    public static SubOrderFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        SubOrderFragment fragment = new SubOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sub_order;
    }

    @Override
    public void attachView() {
    }

    @Override
    public void initDatas() {
        Log.i(TAG, "initDatas: " + mPage);
        // Example: tab position 3 gives mPage 4 and rPage 5, position 4 gives mPage 5 and rPage 4,
        // and position 1 gives 2 for both.
        mPage = getArguments().getInt("page") + 1;
        rPage = mPage;
        if (mPage == 4) {
            rPage = 5;
        }
        if (mPage == 5) {
            rPage = 4;
        }
        presenter = new StudentsOrderPresenter(driverApi);
        presenter.attachView(this);
        presenter.getStudentsOrder(rPage
                , SharedPreferencesUtil.getInstance().getString("token"), 1);
        // The progress dialog opened here is closed by showStudentsOrder or showError.
        showDialog();
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.s_o_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds this same list instance, so the callbacks only clear or add to it and
        // call notifyDataSetChanged.
        mAdapter = new TodayOrderAdapter(mContext, list, mPage);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter reports which control was tapped as an Integer: 0 dials the student, 2
        // settles the order, and any other value opens a route to its training ground, if any.
        mAdapter.setAdapterItem(new AdapterItemListener() {
            @Override
            public void onItem(int position, Object object) {
                if ((int) object == 0) {//拨打
                    // ACTION_CALL dials at once without the dialer's confirm step, which Android
                    // allows only with the CALL_PHONE permission.
                    Intent phone = new Intent(Intent.ACTION_CALL
                            , Uri.parse("tel:" + list.get(position).getMobile()));
                    startActivity(phone);
                } else if ((int) object == 2) {//结算
                    showDialog();
                    // The settlement result comes back in showSetingResult, which closes this
                    // dialog.
                    presenter.setorder(SharedPreferencesUtil.getInstance().getString("token"), list.get(position).getId());
                } else if (!list.get(position).getTraining_ground().isEmpty()) {//路线
                    // Both map apps are given the first training ground of the order. An order
                    // with no training ground has no route to open.
                    Intent intent = new Intent();
                    if (UrlUtils.isInstalled(mContext, "com.baidu.BaiduMap")) {
                        try {
                            // Baidu Map is tried first and gets the training ground as the route
                            // destination.
                            intent = Intent.parseUri("intent://map/direction?destination=latlng:"
                                    + list.get(position).getTraining_ground().get(0).getLatitude()
                                    + "," + list.get(position).getTraining_ground().get(0).getLongitude()
                                    + "|name:" + list.get(position).getTraining_ground().get(0).getName()
                                    + "&mode=driving"
                                    + "&src=Name|AppName#Intent"
                                    + ";scheme=bdapp;package=com.baidu.BaiduMap;end"
                                    , 0);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        startActivity(intent);
                    } else if (UrlUtils.isInstalled(mContext, "com.autonavi.minimap")) {
                        // The second map app gets a route URI with the same first training ground
                        // as destination and empty start coordinates.
                        intent.setData(Uri.parse("androidamap://route?sourceApplication=softname"
                                + "&slat=" + "" + "&slon=" + ""
                                + "&dlat=" + list.get(position).getTraining_ground().get(0).getLatitude()
                                + "&dlon=" + list.get(position).getTraining_ground().get(0).getLongitude()
                                + "&dname=" + list.get(position).getTraining_ground().get(0).getName()
                                + "&dev=0&m=0&t=2"));
                        startActivity(intent);
                    } else {
                        // Neither map package is installed, so only a toast is shown.
                        Toast.makeText(mContext, "未安装地图软件", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    @Override
    public void configViews() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resetting index makes showStudentsOrder clear the list before adding page 1.
                index = 1;
                presenter.getStudentsOrder(rPage
                        , SharedPreferencesUtil.getInstance().getString("token"), index);
            }

            @Override
            public void onLoadmore() {
                // Example with pagecount 3: two load-mores request pages 2 and 3; a third sends no
                // request and only ends the gesture.
                if (index < pagecount) {
                    index++;
                    presenter.getStudentsOrder(rPage
                            , SharedPreferencesUtil.getInstance().getString("token"), index);
                } else {
                    springView.setMoveTime(1000);
                    springView.onFinishFreshAndLoad();
                }

            }
        });
    }

    @Override
    public void showStudentsOrder(StudentsOrder params) {//订单
        // Every response, empty or not, first ends any running refresh or load-more animation.
        springView.onFinishFreshAndLoad();
        Log.i(TAG, "showStudentsOrder: " + params.getData().toString());
        dismissDialog();
        pagecount = params.getPagecount();
        // An empty data list prints as "[]". On any page, including a load-more page, it clears
        // every row and shows the no-orders hint.
        if (params.getData().toString().equals("[]")) {
            visible(llHint);
            tvhint.setText("当前没有订单");
            gone(springView);
            list.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            visible(springView);
            gone(llHint);
            // Only page 1 replaces rows; later pages append, so page 2 follows the rows of page 1.
            if (index == 1) {
                list.clear();
            }
            // A single page gets only a header, so no load-more footer is offered; more pages get
            // both.
            if (params.getPagecount() == 1) {
                springView.setHeader(new DefaultHeader(mContext));
                list.addAll(params.getData());
                mAdapter.notifyDataSetChanged();
            } else {
                springView.setHeader(new DefaultHeader(mContext));
                springView.setFooter(new DefaultFooter(mContext));
                list.addAll(params.getData());
                mAdapter.notifyDataSetChanged();
            }

        }


    }

    @Override
    public void showSetingResult(Status params) {//结算
        dismissDialog();
        // Only these five codes show a message; any other status just closes the dialog.
        switch (params.getStatus()) {
            case -1:
                Toast.makeText(mContext, "结算失败", Toast.LENGTH_SHORT).show();
                break;
            case -2:
                Toast.makeText(mContext, "订单状态非已支付", Toast.LENGTH_SHORT).show();
                break;
            case -3:
                Toast.makeText(mContext, "未找到预约该教练的订单", Toast.LENGTH_SHORT).show();
                break;
            case -4:
                Toast.makeText(mContext, "约时间段未过，不能设置已完成", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(mContext, "已结算成功", Toast.LENGTH_SHORT).show();
                // A successful settlement reloads page 1 so the list shows the order's new state.
                index = 1;
                presenter.getStudentsOrder(rPage
                        , SharedPreferencesUtil.getInstance().getString("token"), 1);
                break;
        }
    }

    @Override
    public void showError(Throwable e) {
        Log.i(TAG, "showError: " + e.getMessage());
        dismissDialog();
        // An error with exactly this message leaves the current list on screen; every other error
        // hides it behind the tap-to-refresh hint.
        if (!"Invalid index 0, size is 0".equals(e.getMessage())) {
            visible(llHint);
            gone(springView);
            tvhint.setText("请求超时啦！点击刷新");
        }
    }

    @Override
    public void complete() {

    }

    @OnClick(R.id.refresh)
    public void onClick() {
        // Reached from the refresh image through the view binder; shows the dialog and reloads
        // page 1 from scratch.
        showDialog();
        index = 1;
        presenter.getStudentsOrder(rPage
                , SharedPreferencesUtil.getInstance().getString("token"), 1);
    }
}
