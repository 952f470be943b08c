package com.ralvivan.driverschool.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ralvivan.driverschool.ui.fragment.SubChatS1Fragment;

/**
 * The four student tabs, each a SubChatS1Fragment for its page. update hands a search to the page
 * that is really shown (also after the fragments were restored by the manager).
 */
public class ChatPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private SubChatS1Fragment[] pages = new SubChatS1Fragment[4];

    public ChatPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return SubChatS1Fragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The manager may hand back an existing fragment instead of calling getItem.
        SubChatS1Fragment fragment = (SubChatS1Fragment) super.instantiateItem(container, position);
        pages[position] = fragment;
        return fragment;
    }

    /**
     * Runs the search on the given page; "" shows the unfiltered list. Does nothing for a page
     * that has no view yet.
     */
    public void update(int page, String search) {
        SubChatS1Fragment fragment = pages[page];
        if (fragment != null && fragment.getView() != null) {
            fragment.update(search);
        }
    }
}
