/*
 * Shows a paged list of account records fetched through UserIncomePresenter, with pull-to-refresh
 * and load-more. initDatas attaches the presenter and requests page 1 with the stored token.
 * configViews wires the SpringView so refresh restarts at page 1 and load-more advances the page,
 * and the presenter answers through showUserIncome or showError. The shared fields index and
 * pagecount decide which page is asked for next and whether a response replaces or extends the
 * data list behind the adapter.
 */
package com.ralvivan.driverschool.ui.activity;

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
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.bean.AccountIncome;
import com.ralvivan.driverschool.ui.contract.UserIncomeContract;
import com.ralvivan.driverschool.ui.presenter.UserIncomePresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RechargeHisActivity extends BaseActivity implements UserIncomeContract.View {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.source_tv)
    TextView sourceTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.activity_recharge_his)
    LinearLayout activityRechargeHis;
    @Bind(R.id.springView)
    SpringView springView;
    @Bind(R.id.tvhint)
    TextView tvhint;
    @Bind(R.id.ll_hint)
    LinearLayout llHint;
    private UserIncomePresenter presenter;
    private List<AccountIncome.DataBean> data = new ArrayList<>();
    private CommonAdapter<AccountIncome.DataBean> adapter;
    /**
     * Page number of the last request, stepped back after a failed load-more. When it is 1, the
     * next response replaces the list instead of appending to it.
     */
    private int index = 1;
    /**
     * Total page count from the last successful response; load-more asks for another page only
     * while index is below it.
     */
    private int pagecount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_his;
    }

    @Override
    public void initDatas() {

        // The loading dialog stays up until the first response or error arrives.
        showDialog();
        presenter = new UserIncomePresenter(driverApi);
        presenter.attachView(this);
        presenter.getUserIncome(SharedPreferencesUtil.getInstance().getString("token"),index);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list object that showUserIncome clears and fills, so each
        // change there only needs a notifyDataSetChanged call.
        adapter = new CommonAdapter<AccountIncome.DataBean>(this,R.layout.userincome_item,data) {

            @Override
            protected void convert(ViewHolder holder, AccountIncome.DataBean dataBean, int position) {

                String status = "";

                // Status codes 1, 2, 0 and -1 each map to a label; any other code leaves the label
                // empty, so the detail cell ends in a bare slash, e.g. amount 50 with status 3
                // gives "50/".
                switch (dataBean.getStatus()){
                    case 1:
                        status = "成功";
                        break;
                    case 2:
                        status = "完成打款";
                        break;
                    case 0:
                        status = "失败";
                        break;
                    case -1:
                        status = "申请被拒";
                        break;
                }

                holder.setText(R.id.source_tv, dataBean.getSource());
                holder.setText(R.id.time_tv, dataBean.getCreated_at());
                holder.setText(R.id.detail_tv, dataBean.getAmount()+"/"+status);

            }
        };
        recyclerview.setAdapter(adapter);
    }


    @Override
    public void configViews() {
        title.setText("充值记录");
        visible(back);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 so that showUserIncome clears the list before
                // adding the new rows.
                index = 1;
                presenter.getUserIncome(SharedPreferencesUtil.getInstance().getString("token"),index);

            }

            @Override
            public void onLoadmore() {
                // Example: with pagecount 3 and index 1, two load-more gestures request pages 2
                // and 3; a third finds index equal to pagecount and only ends the footer
                // animation.
                if (index < pagecount) {
                    index++;
                    presenter.getUserIncome(SharedPreferencesUtil.getInstance().getString("token"), index);
                } else {
                    springView.setMoveTime(1000);
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    public void showUserIncome(AccountIncome accountIncome) {

        // The refresh or load animation is ended first, whatever the response holds.
        springView.onFinishFreshAndLoad();
        pagecount = accountIncome.getPagecount();
        dismissDialog();
        // An empty page is detected by the list's string form. It shows the hint and removes all
        // rows.
        if (accountIncome.getData().toString().equals("[]")) {
            visible(llHint);
            tvhint.setText("当前没有记录");
            data.clear();
            adapter.notifyDataSetChanged();
        } else {
            gone(llHint);
            // Page 1 replaces the list; later pages are appended to what is already shown.
            if (index == 1) {
                data.clear();
            }

            // A single page only needs the pull-down header; with more pages the footer is also
            // set so load-more gestures can reach the next page.
            if (accountIncome.getPagecount() == 1) {

                springView.setHeader(new DefaultHeader(mContext));
                data.addAll(accountIncome.getData());
                adapter.notifyDataSetChanged();

            } else {

                springView.setHeader(new DefaultHeader(mContext));
                springView.setFooter(new DefaultFooter(mContext));
                data.addAll(accountIncome.getData());
                adapter.notifyDataSetChanged();

            }
        }

    }

    @Override
    public void showError(Throwable e) {
        hideDialog();
        Log.i("Presenter", "showError: showUserIncome");
        springView.onFinishFreshAndLoad();
        // The guard keeps index at 1 or more; e.g. a failed request for page 3 sets index back to
        // 2, so the next load-more asks for page 3 again.
        if (index > 1) {
            index--;
        }
        Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {
        Log.i("Presenter", "showError: complete");
    }
}
