package com.ralvivan.driverschool.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralvivan.driverschool.ui.fragment.SubOrderFragment;

/**
 * The five order tabs. Tab i is SubOrderFragment.newInstance(i), which asks the server for order
 * type 1, 2, 3, 5, 4 (tab 3, type 5, is the to-settle list with the settle button). A page whose
 * view is destroyed drops its fragment too, so it comes back fresh from page 1.
 */
public class OrderPagerAdapter extends FragmentStatePagerAdapter {
    private static final String[] TITLES = {"全部", "未支付", "已支付", "待结算", "已完成"};
    private Context mContext;

    public OrderPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return SubOrderFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
