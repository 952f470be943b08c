/*
 * Shows a paged list of comments for one item whose id comes from the launching intent.
 * configViews reads the id, creates a CommentDetailPresenter, attaches this activity as its view
 * and requests page 1. The presenter reports back through showmomentcomment or showError. The
 * shared fields page and pageCount drive paging: refresh resets page to 1, load-more advances it
 * only while it is below pageCount, and showmomentcomment replaces the list on page 1 and appends
 * on later pages.
 */
package com.ralvivan.driverschool.ui.activity;

import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.bean.CommentDetail;
import com.ralvivan.driverschool.ui.contract.CommentDetailContract;
import com.ralvivan.driverschool.ui.presenter.CommentDetailPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.view.glide.GlideCircleTransform;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseActivity implements CommentDetailContract.View {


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
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.springView)
    SpringView springView;
    @Bind(R.id.activity_comment_detail)
    RelativeLayout activityCommentDetail;
    private CommentDetailPresenter presenter;
    private DriverApi driverApi;
    private List<CommentDetail.DataBean> list = new ArrayList<>();
    private CommonAdapter<CommentDetail.DataBean> adapter;
    /**
     * Item id from the intent extra "id", or 0 when the extra is absent; it is sent with every
     * page request.
     */
    private int id;
    /**
     * Last page requested, counted from 1. pageCount starts at 1, so a load-more before any
     * response only closes the footer.
     */
    private int page = 1;
    private int pageCount = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public void initDatas() {


    }

    @Override
    public void configViews() {
        id = getIntent().getIntExtra("id", 0);
        title.setText("评论详情");
        backImg.setVisibility(View.VISIBLE);
        leftTitle.setVisibility(View.VISIBLE);
        leftTitle.setText("返回");

        driverApi = DriverApi.getInstance();
        presenter = new CommentDetailPresenter(driverApi);
        presenter.attachView(this);
        // Requests page 1 with the stored token. The token is looked up again on every later
        // request, so a changed token takes effect on the next pull.
        presenter.getmomentcomment(SharedPreferencesUtil.getInstance().getString("token"), id, page);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<CommentDetail.DataBean>(CommentDetailActivity.this, R.layout.item_commentdetail, list) {
            @Override
            protected void convert(final com.zhy.adapter.recyclerview.base.ViewHolder holder, CommentDetail.DataBean dataBean, int position) {

                // The avatar is decoded as a Bitmap and cropped by GlideCircleTransform. It is
                // placed into R.id.avater through the holder only when the load finishes, rather
                // than through an ImageView target.
                Glide.with(CommentDetailActivity.this)
                        .load(dataBean.getAvatar())
                        .asBitmap()//强制转Bitmap类型
                        .transform(new GlideCircleTransform(CommentDetailActivity.this))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                holder.setImageBitmap(R.id.avater, resource);
                            }
                        });
                holder.setText(R.id.name, dataBean.getNickname());
                holder.setText(R.id.content, dataBean.getContent());
                holder.setText(R.id.time, dataBean.getCreated_at());

            }
        };

        recycler.setAdapter(adapter);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.getmomentcomment(SharedPreferencesUtil.getInstance().getString("token"), id, page);

            }

            @Override
            public void onLoadmore() {
                // Example: with pageCount 3, two load-mores fetch pages 2 and 3. A third only sets
                // a 1000 ms move time and stops the load animation.
                if (page < pageCount) {
                    page++;
                    presenter.getmomentcomment(SharedPreferencesUtil.getInstance().getString("token"), id, page);
                } else {
                    springView.setMoveTime(1000);
                    springView.onFinishFreshAndLoad();
                }

            }
        });
    }

    @Override
    public void showError(Throwable e) {
        // Ends the refresh or load-more animation, whichever one started the failed request.
        springView.onFinishFreshAndLoad();
        // A failed load-more steps back, so the next pull asks for the same page again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void showmomentcomment(CommentDetail params) {
        // The header is installed on each response. The footer is added only when there is more
        // than one page, so with pageCount 1 load-more is never offered.
        springView.setHeader(new DefaultHeader(this));
        springView.onFinishFreshAndLoad();
        pageCount = params.getPagecount();

        if (pageCount > 1) {
            springView.setFooter(new DefaultFooter(this));
        }
        // The guard keeps get(0) from failing on an empty page. The log is the only use of this
        // value.
        if (!params.getData().isEmpty()) {
            Log.i("CommentDetailActivity", "showmomentcomment: " + params.getData().get(0).getAvatar());
        }
        // Page 1 comes from the first load or a refresh, so it replaces the list; later pages
        // append. Both branches notify the adapter of a full data change.
        if (page == 1) {
            list.clear();
            list.addAll(params.getData());
            adapter.notifyDataSetChanged();
        } else {
            list.addAll(params.getData());
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The back icon and the left_title text both close the activity.
     */
    @OnClick({R.id.back, R.id.left_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.left_title:
                finish();

        }
    }
}
