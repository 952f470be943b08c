/*
 * Supplies a ViewPager with exactly four pages, each a SubCommFragment created from its page index
 * 0 to 3; FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs
 * only when a page is first needed.
 */
package com.ralvivan.driverschool.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralvivan.driverschool.ui.fragment.SubCommFragment;

public class CommPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;

    public CommPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return SubCommFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
