package com.ralvivan.driverschool.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseFragment;
import com.ralvivan.driverschool.ui.adapter.OrderPagerAdapter;

/**
 * The order tab of MainActivity: the five order lists of OrderPagerAdapter under a tab bar.
 */
public class OrderFragment extends BaseFragment {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order;
    }

    @Override
    public void attachView() {
        mTabLayout = (TabLayout) parentView.findViewById(R.id.order_tab_layout);
        mViewPager = (ViewPager) parentView.findViewById(R.id.order_vp);
    }

    @Override
    public void initDatas() {
        // Child manager: the pages belong to this fragment, not to MainActivity.
        OrderPagerAdapter adapter = new OrderPagerAdapter(getChildFragmentManager(), mContext);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void configViews() {
    }
}
