/*
 * Shows the account's income and expense records page by page inside a SpringView that offers
 * pull-to-refresh and load-more. initDatas asks IncomePresenter for the page held in index and
 * sets up the adapter over data. configViews makes refresh ask for page 1, and makes load-more ask
 * for the next page while index is below pagecount. The presenter answers through showIncome or
 * showError. showIncome records the server's page count, replaces data for page 1 or appends later
 * pages, and picks the header and footer.
 */
package com.ralvivan.driverschool.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.bean.AccountFlow;
import com.ralvivan.driverschool.ui.contract.IncomeContract;
import com.ralvivan.driverschool.ui.presenter.IncomePresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged income and expense list with pull-to-refresh and load-more. index is the 1-based page last
 * requested; a failed load-more steps it back.
 */
public class InComeActivity extends BaseActivity implements IncomeContract.View {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.type_tv)
    TextView typeTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.activity_in_come)
    LinearLayout activityInCome;
    @Bind(R.id.springView)
    SpringView springView;
    @Bind(R.id.tvhint)
    TextView tvhint;
    @Bind(R.id.ll_hint)
    LinearLayout llHint;
    private IncomePresenter presenter;
    private List<AccountFlow.DataBean> data = new ArrayList<>();
    private CommonAdapter<AccountFlow.DataBean> adapter;
    /**
     * pagecount is 0 until the first reply, so a load-more before then only ends the animation.
     */
    private int pagecount;
    private int index = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_in_come;
    }


    @Override
    public void initDatas() {
        presenter = new IncomePresenter(driverApi);
        presenter.attachView(this);
        presenter.getIncome(SharedPreferencesUtil.getInstance().getString("token"), index);
        showDialog();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<AccountFlow.DataBean>(this, R.layout.income_item, data) {
            @Override
            protected void convert(ViewHolder holder, AccountFlow.DataBean s, int position) {
                holder.setText(R.id.time_tv, s.getCreated_at());
                // Shows amount and settlement side by side; for example, 50 and 120 give "50/120".
                holder.setText(R.id.detail_tv, s.getAmount() + "/" + s.getSettlement());
                // Only the type "outcome" shows the expense mark 支; any other type shows the
                // income mark 收.
                if (s.getType().equals("outcome")) {
                    holder.setText(R.id.type_tv, "支");
                } else {
                    holder.setText(R.id.type_tv, "收");
                }
            }
        };
        recyclerview.setAdapter(adapter);
        // Row taps do nothing, and returning false leaves long presses unconsumed.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void configViews() {
        title.setText("收支明细");
        visible(back);
        springView.setListener(new SpringView.OnFreshListener() {

            @Override
            public void onRefresh() {
                // Resetting index to 1 makes showIncome clear data before it adds the fresh first
                // page.
                index=1;
                presenter.getIncome(SharedPreferencesUtil.getInstance().getString("token"), index);

            }

            @Override
            public void onLoadmore() {
                // With pagecount 3, index 2 steps to 3 and requests that page. At index 3 no
                // request is sent and the footer simply closes.
                if (index< pagecount){
                    index++;
                    presenter.getIncome(SharedPreferencesUtil.getInstance().getString("token"), index);
                }else {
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
    public void showIncome(AccountFlow params) {
        // The spring animation is ended first, whether refresh or load-more started this request.
        springView.onFinishFreshAndLoad();
        pagecount = params.getPagecount();
        dismissDialog();
        // An empty page, at any index, clears every row and shows the no-orders hint.
        if (params.getData().toString().equals("[]")) {
            visible(llHint);
            tvhint.setText("当前没有订单");
            data.clear();
            adapter.notifyDataSetChanged();
        } else {
            gone(llHint);

            if (index==1)
                data.clear();

            // A single page gets only a header, so only refresh is offered; more pages also get a
            // footer for load-more. Both are created again on every reply.
            if (params.getPagecount() == 1) {
                springView.setHeader(new DefaultHeader(mContext));
                data.addAll(params.getData());
                adapter.notifyDataSetChanged();
            } else {
                springView.setHeader(new DefaultHeader(mContext));
                springView.setFooter(new DefaultFooter(mContext));
                data.addAll(params.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(Throwable e) {
        hideDialog();
        springView.onFinishFreshAndLoad();
        // For example, a failed load-more of page 3 sets index back to 2, so the next load-more
        // asks for page 3 again; page 1 stays at 1.
        if (index > 1) {
            index--;
        }
        Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }
}
