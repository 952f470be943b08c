/*
 * Shows a paged list of commission records, each row showing a creation time and an amount.
 * initDatas creates a CommissionPresenter over the inherited driverApi, attaches this activity and
 * requests page 1. Results come back through showCommission and failures through showError.
 * Refresh and load-more on the SpringView reuse that presenter. index and pagecount decide which
 * page to ask for and whether the list is replaced, appended, or emptied behind a hint.
 */
package com.ralvivan.driverschool.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.bean.Commission;
import com.ralvivan.driverschool.ui.contract.CommissionContract;
import com.ralvivan.driverschool.ui.presenter.CommissionPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommiDetailActivity extends BaseActivity implements CommissionContract.View {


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
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.activity_commi_detail)
    LinearLayout activityCommiDetail;
    @Bind(R.id.type_tv)
    TextView typeTv;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.springView)
    SpringView springView;
    @Bind(R.id.tvhint)
    TextView tvhint;
    @Bind(R.id.ll_hint)
    LinearLayout llHint;
    private List<Commission.DataBean> list= new ArrayList<>();
    private CommissionPresenter presenter;
    private  CommonAdapter<Commission.DataBean>  adapter;
    /**
     * index is the last page requested, counted from 1, and a failed load-more steps it back.
     * pagecount is 0 until the first response, so an early load-more only closes the footer.
     */
    private int  index=1;
    private int pagecount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commi_detail;
    }

    @Override
    public void initDatas() {
        // The refresh and load-more listeners set up in configViews call this presenter, so a pull
        // only works once initDatas has run.
        presenter=new CommissionPresenter(driverApi);
        presenter.attachView(this);
        presenter.getCommission(SharedPreferencesUtil.getInstance().getString("token"),index);
    }

    @Override
    public void configViews() {
        visible(back);
        title.setText("佣金明细");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CommonAdapter<Commission.DataBean>(CommiDetailActivity.this, R.layout.comm_item, list) {
            @Override
            protected void convert(ViewHolder holder, Commission.DataBean commission, int position) {
                holder.setText(R.id.time_tv,commission.getCreated_at());
                // The amount is concatenated with an empty string so it is passed to setText as
                // text.
                holder.setText(R.id.detail_tv,commission.getAmount()+"");
            }
        };
        recyclerview.setAdapter(adapter);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                index=1;
                presenter.getCommission(SharedPreferencesUtil.getInstance().getString("token"),index);
            }

            @Override
            public void onLoadmore() {
                // Example: with pagecount 2 and index 1, this fetches page 2. At index 2 the pull
                // only sets a 1000 ms move time and ends the animation.
                if(index<pagecount){
                    index++;
                    presenter.getCommission(SharedPreferencesUtil.getInstance().getString("token"),index);
                }else {
                    springView.setMoveTime(1000);
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    @Override
    public void showError(Throwable e) {
        springView.onFinishFreshAndLoad();
        if(index>1){
            index--;
        }
        // Concatenating with an empty string makes a null message show as the text "null" instead
        // of passing null to makeText.
        Toast.makeText(this,""+e.getMessage(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showCommission(Commission params) {
        springView.onFinishFreshAndLoad();
        pagecount = params.getPagecount();
        dismissDialog();
        // An empty data list prints as [], so this is the no-records case. The hint appears and
        // the list is emptied, whatever index was requested.
        if(params.getData().toString().equals("[]")){
            visible(llHint);
            tvhint.setText("当前没有记录");
            list.clear();
            adapter.notifyDataSetChanged();
        }else {
            gone(llHint);
            // Only page 1 starts over; later pages append to what is already shown.
            if(index==1){
                list.clear();
            }
            // Both branches add the rows and install a header. The footer that enables load-more
            // is added only when there is more than one page.
            if(params.getPagecount()==1){
                springView.setHeader(new DefaultHeader(mContext));
                list.addAll(params.getData());

                adapter.notifyDataSetChanged();
            }else {
                springView.setHeader(new DefaultHeader(mContext));
                springView.setFooter(new DefaultFooter(mContext));
                list.addAll(params.getData());
                adapter.notifyDataSetChanged();
            }
        }


    }


    /**
     * Only the back icon is wired to close the screen.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
