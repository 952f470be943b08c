/*
 * Shows the user's orders as tabs over a swipeable pager whose pages come from OrderPagerAdapter.
 * configViews sets the title, shows the back button, attaches the adapter and links the tabs to
 * the pager, and onClick() closes the screen.
 */
package com.ralvivan.driverschool.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.ui.adapter.OrderPagerAdapter;

/**
 * Describe: 我的订单
 */
public class OrderActivity extends BaseActivity{

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_img)
    ImageView addImg;

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.order_rv)
    ViewPager mViewPager;
    @Bind(R.id.back)
    ImageView back;


    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        title.setText("我的订单");
        visible(back);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The adapter gets the activity's fragment manager so the pages are fragments owned by
        // this screen.
        OrderPagerAdapter adapter = new OrderPagerAdapter(fragmentManager, this);
        mViewPager.setAdapter(adapter);
        // The adapter is set first so that setupWithViewPager can build the tabs from its page
        // titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
