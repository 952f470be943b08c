/*
 * Hosts a four-tab pager of student lists with a search box above it, and shows a count in each
 * tab's custom view. attachView builds the adapter and the tabs that initDatas looks up by index,
 * so it has to run first. Search text goes to the adapter's update together with currentPage,
 * which the page-change listener in configViews keeps in step with the visible page. isSearch
 * decides whether the search label starts a search or cancels one. The counts arrive through
 * showStudents, which forwards them to the listener installed in initDatas.
 */
package com.ralvivan.driverschool.ui.fragment;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseFragment;
import com.ralvivan.driverschool.bean.Students;
import com.ralvivan.driverschool.listener.CurrentPostionListener;
import com.ralvivan.driverschool.ui.adapter.ChatPagerAdapter;
import com.ralvivan.driverschool.ui.contract.StudentsContract;
import com.ralvivan.driverschool.ui.presenter.StudentsPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

public class StudentFragment extends BaseFragment implements StudentsContract.View {

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.search_layout)
    RelativeLayout searchLayout;
    @Bind(R.id.person_rv)
    ViewPager mViewPager;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.search_tv)
    TextView searchTv;
    @Bind(R.id.cancle)
    ImageView cancle;

    /**
     * Created in attachView; both search and cancel pass their query through it to the page at
     * currentPage.
     */
    private ChatPagerAdapter adapter;
    /**
     * Index of the page last selected in the pager, set by onPageSelected; stays 0 until the user
     * changes page.
     */
    private int currentPage = 0;
    /**
     * True while the search label offers a search. A search by Enter or by the label sets it
     * false, and the label's cancel case sets it back to true after sending an empty query.
     */
    private boolean isSearch = true;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_student;
    }

    @Override
    public void attachView() {
        // ViewPager treats a limit below 1 as 1; initDatas later raises it to 4.
        mViewPager.setOffscreenPageLimit(0);
        FragmentManager fragmentManager = getChildFragmentManager();

        adapter = new ChatPagerAdapter(fragmentManager, mContext);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so the tabs that initDatas fetches
        // at indexes 0 to 3 exist only after this call.
        mTabLayout.setupWithViewPager(mViewPager);

        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Acts on Enter only at ACTION_DOWN, so one press, which sends both a down and an up
        // event, runs the search once; returning true consumes that down event.
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean res = false;
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {//修改回车键功能
                    Toast.makeText(mContext, "开始搜索", Toast.LENGTH_SHORT).show();
                    searchTv.setText("取消");
                    // Mirrors the search branch of onClick, so the label then offers cancel and
                    // the next tap on it clears the search.
                    adapter.update(currentPage, search.getText().toString().trim());
                    isSearch = false;
                    res = true;
                }
                return res;
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box holds text; emptying the box through the
                // icon hides the icon again through this same callback.
                if (TextUtils.isEmpty(search.getText())) {
                    cancle.setVisibility(View.GONE);
                } else {
                    cancle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private CurrentPostionListener listener;
    private StudentsPresenter studentsPresenter;

    @Override
    public void initDatas() {
        mViewPager.setOffscreenPageLimit(4);

        studentsPresenter = new StudentsPresenter(driverApi);
        studentsPresenter.attachView(this);
        // Sends a request with a null search; the reply reaches showStudents, which calls the
        // listener set further down in this method.
        studentsPresenter.getStudents(1, SharedPreferencesUtil.getInstance().getString("token"), 1, null);
        final TabLayout.Tab tab1 = mTabLayout.getTabAt(0);

        tab1.setCustomView(R.layout.chat_tab1);
        // Only the first tab's texts get the selected state here; the colours of the other tabs
        // change later through the tab listener in configViews.
        tab1.getCustomView().findViewById(R.id.stage_tv).setSelected(true);
        tab1.getCustomView().findViewById(R.id.num_tv).setSelected(true);

        final TabLayout.Tab tab2 = mTabLayout.getTabAt(1);
        tab2.setCustomView(R.layout.chat_tab2);

        final TabLayout.Tab tab3 = mTabLayout.getTabAt(2);
        tab3.setCustomView(R.layout.chat_tab3);

        final TabLayout.Tab tab4 = mTabLayout.getTabAt(3);
        tab4.setCustomView(R.layout.chat_tab4);

        // Each count goes to the num_tv inside the tab at the same index, for example count3 to
        // the third tab, which relies on the custom views set above.
        setCurrent(new CurrentPostionListener() {
            @Override
            public void count(int count1, int count2, int count3, int count4) {
                TextView num_tv1 = (TextView) tab1.getCustomView().findViewById(R.id.num_tv);
                num_tv1.setText(count1 + "");

                TextView num_tv2 = (TextView) tab2.getCustomView().findViewById(R.id.num_tv);
                num_tv2.setText(count2 + "");

                TextView num_tv3 = (TextView) tab3.getCustomView().findViewById(R.id.num_tv);
                num_tv3.setText(count3 + "");

                TextView num_tv4 = (TextView) tab4.getCustomView().findViewById(R.id.num_tv);
                num_tv4.setText(count4 + "");
            }
        });

        studentsPresenter = new StudentsPresenter(driverApi);
        studentsPresenter.attachView(this);
    }


    @Override
    public void configViews() {
        // Colours the stage and count texts red on the tab gaining selection and grey on the tab
        // losing it; both callbacks expect every tab's custom view to hold stage_tv and num_tv.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView stage_tv = (TextView) tab.getCustomView().findViewById(R.id.stage_tv);
                TextView num_tv = (TextView) tab.getCustomView().findViewById(R.id.num_tv);
                stage_tv.setTextColor(Color.rgb(255, 0, 0));
                num_tv.setTextColor(Color.rgb(255, 0, 0));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView stage_tv = (TextView) tab.getCustomView().findViewById(R.id.stage_tv);
                TextView num_tv = (TextView) tab.getCustomView().findViewById(R.id.num_tv);
                stage_tv.setTextColor(Color.rgb(96, 96, 96));
                num_tv.setTextColor(Color.rgb(96, 96, 96));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Only the page index is kept here; the query is not rerun on a page change, so a
            // query reaches only the page it was sent from.
            @Override
            public void onPageSelected(int position) {
                Log.i("ViewPAger", "onPageScrolled: " + position);
                currentPage = position;


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The label toggles: with isSearch true it sends the trimmed text for currentPage and switches
     * to its cancel text, otherwise it sends an empty query to the same page and switches back.
     * The clear icon only empties the box and leaves the label and any running search as they are.
     */
    @OnClick({R.id.search_tv, R.id.cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_tv:
                if (isSearch) {
                    searchTv.setText("取消");
                    adapter.update(currentPage, search.getText().toString().trim());
                    isSearch = false;
                } else {
                    searchTv.setText("搜索");
                    adapter.update(currentPage, "");
                    isSearch = true;
                }
                break;
            case R.id.cancle:
                search.setText("");
                break;
        }
    }

    @Override
    public void showStudents(Students params) {
        // Passes getSubject_two, getSubject_three, getDrivercount and getOldstudent, in that
        // order, to tabs one to four through the listener.
        listener.count(params.getSubject_two(), params.getSubject_three(), params.getDrivercount(), params.getOldstudent());
    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setCurrent(CurrentPostionListener listener) {
        this.listener = listener;
    }
}
