/*
 * Shows the user's withdrawal records as a paged, pull-to-refresh list that can be filtered by
 * status. initDatas attaches a presenter and asks it for page 1 of all records. configViews wires
 * pull-down and pull-up to further requests. onClick toggles a filter panel and starts a new query
 * for the chosen status. The presenter answers through showWithDrawal or showError, which stop the
 * spinner and use the page number in index to decide whether rows are replaced or appended. Every
 * request reads index and currentFilter as they stand at that moment.
 */
package com.ralvivan.driverschool.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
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
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.bean.AccountWithDrawal;
import com.ralvivan.driverschool.ui.contract.WithDrawalContract;
import com.ralvivan.driverschool.ui.presenter.WithDrawalPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.view.AutofitTextView;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view: answers arrive in showWithDrawal, showError and complete.
 */
public class DepositHisActivity extends BaseActivity implements WithDrawalContract.View {


    @Bind(R.id.activity_deposit_his)
    RelativeLayout activityDepositHis;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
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
    @Bind(R.id.all_layout)
    RelativeLayout allLayout;
    @Bind(R.id.back_layout)
    RelativeLayout backLayout;
    @Bind(R.id.doing_layout)
    RelativeLayout doingLayout;
    @Bind(R.id.fail_layout)
    RelativeLayout failLayout;
    @Bind(R.id.suc_layout)
    RelativeLayout sucLayout;
    @Bind(R.id.inflate_layout)
    LinearLayout inflateLayout;
    @Bind(R.id.type_tv)
    AutofitTextView typeTv;
    @Bind(R.id.time_tv)
    AutofitTextView timeTv;
    @Bind(R.id.ll_hint)
    LinearLayout llHint;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.tvhint)
    TextView tvhint;
    @Bind(R.id.llhint)
    LinearLayout llhint;
    @Bind(R.id.springView)
    SpringView springView;
    private WithDrawalPresenter presenter;
    private CommonAdapter<AccountWithDrawal.DataBean> adapter;
    /**
     * Total page count from the last successful response; onLoadmore asks for another page only
     * while index is below it. It starts at 0, so a load-more before any response stops at once.
     */
    private int pagecount;
    /**
     * Status code of the active filter, sent as the third request argument. 3 means all rows; 2,
     * 1, 0 and -1 come from the other panel entries. Refresh and load-more reuse this value.
     */
    private int currentFilter = 3;
    private int windStatus = 0; //0代表关闭，1代表显示
    /**
     * One-based page number. Refresh resets it to 1 so that showWithDrawal replaces the rows
     * instead of appending; a failed load-more steps it back.
     */
    private int index = 1;
    /**
     * Backs the adapter; showWithDrawal clears or extends it and then calls notifyDataSetChanged.
     */
    private List<AccountWithDrawal.DataBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_his;
    }

    @Override
    public void initDatas() {
        // Without a layout manager the RecyclerView would not lay out any rows.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        presenter = new WithDrawalPresenter(driverApi);
        // Attached before the first request so the presenter has a view to answer to.
        presenter.attachView(this);
        // First query: page 1 with status 3, matching the starting value of currentFilter.
        presenter.getWithDrawal(SharedPreferencesUtil.getInstance().getString("token"),index, 3);
        showDialog();
        adapter = new CommonAdapter<AccountWithDrawal.DataBean>(this, R.layout.deposit_item, list) {
            @Override
            protected void convert(ViewHolder holder, AccountWithDrawal.DataBean dataBean, int position) {
                // Codes -1, 0, 1 and 2 map to rejected, unprocessed, approved and paid out. Any
                // other code leaves the label empty, so amount 50 shows as "50/".
                String status="";
                switch (dataBean.getStatus()){
                    case -1:
                        status="申请被拒";
                        break;
                    case 0:
                        status="未处理";
                        break;
                    case 1:
                        status="同意申请";
                        break;
                    case 2:
                        status="完成打款";
                        break;
                }
                // Keeps the first three characters of the destination and hides the rest, e.g.
                // "abcdef" becomes "abc***".
                holder.setText(R.id.type_tv, dataBean.getDestination().substring(0, 3)+"***");
                holder.setText(R.id.time_tv, dataBean.getCreated_at() + "");
                // Amount and label are joined by a slash, e.g. amount 50 with status 2 shows
                // 50/完成打款.
                holder.setText(R.id.detail_tv, dataBean.getAmount() + "/"+status+"");

            }
        };
        recyclerview.setAdapter(adapter);
    }




    @Override
    public void configViews() {
        title.setText("提现记录");
        // Shows the back arrow and the panel arrow in the header.
        visible(back,more);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, which makes showWithDrawal clear the rows
                // instead of appending.
                index = 1;
                // Sends the same code as currentFilter. A value outside -1 to 3 sends no request.
                switch (currentFilter) {
                    case -1:
                        presenter.getWithDrawal(SharedPreferencesUtil.getInstance().getString("token"),index, -1);
                        break;
                    case 0:
                        presenter.getWithDrawal(SharedPreferencesUtil.getInstance().getString("token"),index, 0);
                        break;
                    case 1:
                        presenter.getWithDrawal(SharedPreferencesUtil.getInstance().getString("token"),index, 1);
                        break;
                    case 2:
                        presenter.getWithDrawal(SharedPreferencesUtil.getInstance().getString("token"),index, 2);
                        break;
                    case 3:
                        presenter.getWithDrawal(SharedPreferencesUtil.getInstance().getString("token"),index, 3);
                        break;
                }

            }

            @Override
            public void onLoadmore() {

                // Example: with pagecount 3, index 1 fetches page 2 and index 2 fetches page 3. At
                // index 3 no request goes out and the loading state is ended instead.
                if (index < pagecount) {
                    // Raised before the request so showWithDrawal sees a page above 1 and appends.
                    // showError lowers it again if the request fails.
                    index = index + 1;
                    switch (currentFilter) {
                        case -1:
                            presenter.getWithDrawal(SharedPreferencesUtil.getInstance().getString("token"),index, -1);
                            break;
                        case 0:
                            presenter.getWithDrawal(SharedPreferencesUtil.getInstance().getString("token"),index, 0);
                            break;
                        case 1:
                            presenter.getWithDrawal(SharedPreferencesUtil.getInstance().getString("token"),index, 1);
                            break;
                        case 2:
                            presenter.getWithDrawal(SharedPreferencesUtil.getInstance().getString("token"),index, 2);
                            break;
                        case 3:
                            presenter.getWithDrawal(SharedPreferencesUtil.getInstance().getString("token"),index, 3);
                            break;
                    }
                } else {
                    springView.setMoveTime(1000);
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.title, R.id.more, R.id.inflate_layout, R.id.fail_layout, R.id.suc_layout, R.id.doing_layout, R.id.back_layout, R.id.all_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title:
            case R.id.more:

                // windStatus records whether the panel is open, and the arrow icon switches
                // between up and down with it.
                if (windStatus == 0) {
                    visible(inflateLayout);
                    windStatus = 1;
                    more.setImageResource(R.mipmap.up);
                } else {
                    gone(inflateLayout);
                    windStatus = 0;
                    more.setImageResource(R.mipmap.down);
                }
                break;

            // Tapping the panel area itself closes the panel without changing the filter.
            case R.id.inflate_layout:
                gone(inflateLayout);
                windStatus = 0;
                more.setImageResource(R.mipmap.down);
                break;
            // Each filter entry sends its status code and stores it in currentFilter, so later
            // refresh and load-more keep the same filter, and starts again at page 1. It also closes
            // the panel and shows the loading dialog.
            case R.id.suc_layout:
                index = 1;
                presenter.getWithDrawal(SharedPreferencesUtil.getInstance().getString("token"),index, 2);
                currentFilter = 2;
                gone(inflateLayout);
                windStatus = 0;
                showDialog();
                more.setImageResource(R.mipmap.down);
                break;
            case R.id.fail_layout:
                index = 1;
                presenter.getWithDrawal(SharedPreferencesUtil.getInstance().getString("token"),index, -1);
                gone(inflateLayout);
                currentFilter = -1;
                windStatus = 0;
                showDialog();
                more.setImageResource(R.mipmap.down);
                break;
            case R.id.doing_layout:
                index = 1;
                presenter.getWithDrawal(SharedPreferencesUtil.getInstance().getString("token"),index, 1);
                gone(inflateLayout);
                currentFilter = 1;
                showDialog();
                windStatus = 0;
                more.setImageResource(R.mipmap.down);
                break;
            case R.id.back_layout:
                index = 1;
                presenter.getWithDrawal(SharedPreferencesUtil.getInstance().getString("token"),index, 0);
                gone(inflateLayout);
                currentFilter = 0;
                windStatus = 0;
                showDialog();
                more.setImageResource(R.mipmap.down);
                break;
            case R.id.all_layout:
                index = 1;
                presenter.getWithDrawal(SharedPreferencesUtil.getInstance().getString("token"),index, 3);
                gone(inflateLayout);
                windStatus = 0;
                showDialog();
                currentFilter = 3;
                more.setImageResource(R.mipmap.down);
                break;
        }
    }

    @Override
    public void showWithDrawal(AccountWithDrawal params) {
        // Stopped first so the spinner ends on both the empty and the non-empty path.
        springView.onFinishFreshAndLoad();
        // Stored for the bound check in onLoadmore.
        pagecount = params.getPagecount();
        dismissDialog();
        // An empty data list prints as "[]". In that case the screen shows the no-records hint and
        // empties the rows, whatever page was requested.
        if (params.getData().toString().equals("[]")) {
            visible(llhint);
            tvhint.setText("当前没有记录");
            list.clear();
            adapter.notifyDataSetChanged();
        } else {
            gone(llhint);
            // Page 1 replaces the rows; later pages append to them.
            if (index == 1) {
                list.clear();
            }
            // A single page gets only a header; several pages also get a footer so pull-up can
            // load more.
            if (params.getPagecount() == 1) {
                springView.setHeader(new DefaultHeader(mContext));
                list.addAll(params.getData());
                adapter.notifyDataSetChanged();
            } else {
                springView.setHeader(new DefaultHeader(mContext));
                springView.setFooter(new DefaultFooter(mContext));
                list.addAll(params.getData());
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void showError(Throwable e) {
        hideDialog();
        springView.onFinishFreshAndLoad();
        // Undoes the increment from onLoadmore so the same page is requested again next time, e.g.
        // a failed page 3 leaves index at 2. Page 1 stays as it is.
        if (index > 1) {
            index--;
        }
        // Concatenating with "" turns a null message into the text null.
        Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty, because results and failures are already handled in showWithDrawal and showError.
     */
    @Override
    public void complete() {

    }
}
