/*
 * Shows the driver's rating summary: a star bar, the average score, a total count, and four tabs
 * whose three star-bucket labels show values sent back by the presenter. initDatas builds the
 * pager and tabs and requests the summary. It also stores a listener that closes over the three
 * value labels. When the presenter answers through showMyComment, the header is filled and the
 * three bucket values go to that listener. A tab listener turns the selected tab's labels red and
 * the deselected tab's labels white.
 */
package com.ralvivan.driverschool.ui.activity;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.bean.MyComment;
import com.ralvivan.driverschool.listener.CommPostionListener;
import com.ralvivan.driverschool.ui.adapter.CommPagerAdapter;
import com.ralvivan.driverschool.ui.contract.MyCommentContract;
import com.ralvivan.driverschool.ui.presenter.MyCommentPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.view.StarBar;

public class MyCommsActivity extends BaseActivity implements MyCommentContract.View {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.starBar)
    StarBar starBar;
    @Bind(R.id.score_layout)
    RelativeLayout scoreLayout;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.comm_rv)
    ViewPager mViewPager;
    @Bind(R.id.score)
    TextView score;
    @Bind(R.id.count)
    TextView count;
    private MyCommentPresenter presenter;
    /**
     * Set once in initDatas through setCurrent. It is the only path from showMyComment to the
     * three value labels, which are local variables there.
     */
    private CommPostionListener listener;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comms;
    }

    @Override
    public void initDatas() {
        FragmentManager fragmentManager=getSupportFragmentManager();
        CommPagerAdapter adapter=new CommPagerAdapter(fragmentManager,this);
        presenter=new MyCommentPresenter(driverApi);
        presenter.attachView(this);
        // The stored token goes with the request. The answer arrives later through showMyComment,
        // or through showError on failure.
        presenter.getMyComment(SharedPreferencesUtil.getInstance().getString("token"),1,0);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Pages within four of the current one stay alive. With four tabs, no page fragment is
        // destroyed when swiped away.
        mViewPager.setOffscreenPageLimit(4);
        // setupWithViewPager makes one tab per adapter page. Tabs 0 to 3 must therefore exist,
        // since getTabAt would return null and the following calls would throw.
        TabLayout.Tab tabAll=mTabLayout.getTabAt(0);
        tabAll.setCustomView(R.layout.comm_tab_all);
        TextView tab0=(TextView) tabAll.getCustomView().findViewById(R.id.title_tv);
        // The selection listener is registered only after this point, so it never sees the
        // starting tab. This line gives the first label its selected state directly.
        tab0.setSelected(true);
        TabLayout.Tab tab_5s=mTabLayout.getTabAt(1);
        // Each star tab layout is expected to contain title_s_tv and title_q_tv. These lookups are
        // dereferenced without null checks.
        tab_5s.setCustomView(R.layout.comm_tab_5s);
        TextView titleTv_5s=(TextView) tab_5s.getCustomView().findViewById(R.id.title_s_tv);
        titleTv_5s.setText("5星");
        final TextView titleQTv_5s=(TextView) tab_5s.getCustomView().findViewById(R.id.title_q_tv);
        // Placeholder text, shown until the presenter answers and the listener overwrites it.
        titleQTv_5s.setText("00.0%");

        TabLayout.Tab tab_4s=mTabLayout.getTabAt(2);
        tab_4s.setCustomView(R.layout.comm_tab_4s);
        TextView titleTv_4s=(TextView) tab_4s.getCustomView().findViewById(R.id.title_s_tv);
        titleTv_4s.setText("4星");
        final TextView titleQTv_4s=(TextView) tab_4s.getCustomView().findViewById(R.id.title_q_tv);
        titleQTv_4s.setText("00.0%");

        TabLayout.Tab tab_3s=mTabLayout.getTabAt(3);
        tab_3s.setCustomView(R.layout.comm_tab_3s);
        TextView titleTv_3s=(TextView) tab_3s.getCustomView().findViewById(R.id.title_s_tv);
        titleTv_3s.setText("3星及以下");
        final TextView titleQTv_3s=(TextView) tab_3s.getCustomView().findViewById(R.id.title_q_tv);
        titleQTv_3s.setText("00.0%");

        // The callback appends a percent sign to each raw double with no rounding. For example,
        // 62.5 shows as "62.5%" and 40 shows as "40.0%".
        setCurrent(new CommPostionListener() {
            @Override
            public void count(double count1,double count2,double count3) {
                titleQTv_5s.setText(count1+"%");
                titleQTv_4s.setText(count2+"%");
                titleQTv_3s.setText(count3+"%");
            }
        });

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The null checks let one listener serve both layouts. A tab without title_tv
                // skips the first block, and one without title_s_tv skips the second. Wherever
                // title_s_tv exists, title_q_tv is assumed to exist too.
                TextView textViewAll=(TextView) tab.getCustomView().findViewById(R.id.title_tv);
                if (textViewAll!=null){
                    textViewAll.setTextColor(Color.rgb(0xff,0x00,0x00));
                }
                TextView textViewS=(TextView) tab.getCustomView().findViewById(R.id.title_s_tv);
                if (textViewS!=null){
                    TextView textViewQ=(TextView) tab.getCustomView().findViewById(R.id.title_q_tv);
                    textViewS.setTextColor(Color.rgb(0xff,0x00,0x00));
                    textViewQ.setTextColor(Color.rgb(0xff,0x00,0x00));
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Mirrors onTabSelected with white text, so only the currently selected tab keeps
                // red labels.
                TextView textViewAll=(TextView) tab.getCustomView().findViewById(R.id.title_tv);
                if (textViewAll!=null){
                    textViewAll.setTextColor(Color.rgb(0xff,0xff,0xff));
                }
                TextView textViewS=(TextView) tab.getCustomView().findViewById(R.id.title_s_tv);
                if (textViewS!=null){
                    TextView textViewQ=(TextView) tab.getCustomView().findViewById(R.id.title_q_tv);
                    textViewS.setTextColor(Color.rgb(0xff,0xff,0xff));
                    textViewQ.setTextColor(Color.rgb(0xff,0xff,0xff));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void configViews() {
        title.setText("我的评论");
        visible(back);
    }

    @Override
    public void showMyComment(MyComment params) {
        // The average is cast to float for the star bar. The score label shows the same value's
        // plain string form, unrounded.
        starBar.setStarMark((float) params.getAverage());
        score.setText(params.getAverage()+"");
        // The total count is wrapped in an opening parenthesis and the literal suffix. For
        // example, 12 gives "(12" followed by that suffix.
        count.setText("("+params.getTotalnum()+"条评价)");

            // Depends on listener having been stored by initDatas. The three values go to the
            // labels in five-star, four-star, three-and-below order.
            listener.count(params.getFivenum(),params.getFournum(),params.getThreenum());
    }

    @Override
    public void showError(Throwable e) {
        // Prepending an empty string turns a null message into the text "null" instead of passing
        // null to the toast.
        Toast.makeText(this,""+e.getMessage(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * Replaces any earlier listener, so only the most recent one receives the bucket values.
     */
    public void setCurrent(CommPostionListener lis) {
      listener=lis;
    }
}
