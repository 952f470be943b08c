/*
 * Shows one paged, searchable list of students inside a pull-to-refresh SpringView, and sets the
 * current user for RongIM. Every load calls the presenter's getStudents with mPage, the stored
 * token, pagesIndex and a search string. Refresh, resume and update restart at page 1 and replace
 * the list, while load more asks for the next page and appends. Replies come back through
 * showStudents or showError, which read isloadmore to tell which kind of request they answer.
 */
package com.ralvivan.driverschool.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseFragment;
import com.ralvivan.driverschool.bean.Students;
import com.ralvivan.driverschool.listener.AdapterItemListener;
import com.ralvivan.driverschool.listener.CurrentPostionListener;
import com.ralvivan.driverschool.ui.adapter.ChatListAdapter;
import com.ralvivan.driverschool.ui.contract.StudentsContract;
import com.ralvivan.driverschool.ui.presenter.StudentsPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SubChatS1Fragment extends BaseFragment implements StudentsContract.View {
    @Bind(R.id.tvhint)
    TextView tvHint;
    @Bind(R.id.ll_hint)
    LinearLayout llHint;
    private RecyclerView mRecyclerView;
    private ChatListAdapter mAdapter;

    private final String TAG = "SubChatS1Fragment";
    /**
     * The page argument plus one, so a fragment created with page 0 sends 1 to getStudents.
     */
    private int mPage;
    private StudentsPresenter presenter;
    /**
     * 1-based index of the last requested page (a failed load more steps it back). countpage,
     * taken from the last response, is the upper bound.
     */
    private int pagesIndex = 1;
    private SpringView springView;
    /**
     * Tells showStudents whether a response appends to the list (load more) or replaces it, and
     * showError whether a load more failed.
     */
    private boolean isloadmore = false;
    /**
     * Upper bound for pagesIndex, read from getPagesize of the last reply; it is 0 before any
     * reply, so a load more at that point ends at once.
     */
    private int countpage = 0;
    /**
     * Passed to ChatListAdapter at construction; the code only changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<Students.DataBean> list = new ArrayList<>();

    public static SubChatS1Fragment newInstance(int page) {

        Bundle args = new Bundle();
        args.putInt("page", page);
        Log.i("TAA", "SubChatS1Fragment: ");
        SubChatS1Fragment fragment = new SubChatS1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sub_chat;
    }

    @Override
    public void attachView() {
        springView = (SpringView) parentView.findViewById(R.id.springView);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.chat_s1_rv);
        mAdapter = new ChatListAdapter(mContext, list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mRecyclerView.setAdapter(mAdapter);

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                isloadmore = false;
                pagesIndex = 1;
                presenter.getStudents(mPage, SharedPreferencesUtil.getInstance().getString("token"), pagesIndex, "");

            }

            @Override
            public void onLoadmore() {
                isloadmore = true;
                // When no further page is left, the spring closes without a request. With
                // countpage 3, pagesIndex 3 ends here, while pagesIndex 2 moves to 3 and fetches
                // it.
                if (pagesIndex >= countpage) {
                    springView.setMoveTime(1000);
                    springView.onFinishFreshAndLoad();
                } else {
                    pagesIndex++;
                    presenter.getStudents(mPage, SharedPreferencesUtil.getInstance().getString("token"), pagesIndex, "");
                }
            }
        });

        mAdapter.setAdapterListenter(new AdapterItemListener() {
            @Override
            public void onItem(int position, Object obj) {

            }
        });
    }

    @Override
    public void initDatas() {
        mPage = getArguments().getInt("page") + 1;
        presenter = new StudentsPresenter(driverApi);
        presenter.attachView(this);
        // The dialog opened here is closed by showStudents, showError, complete or onDestroyView.
        showDialog();
    }

    @Override
    public void configViews() {
        // Builds the RongIM user from the id, nickname and avater stored in preferences; the int
        // id becomes a string by concatenation.
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(SharedPreferencesUtil.getInstance().getInt("id") + "", SharedPreferencesUtil.getInstance().getString("nickname"), Uri.parse(SharedPreferencesUtil.getInstance().getString("avater"))));//设置当前用户信息
        RongIM.getInstance().setMessageAttachedUserInfo(true);//消息中携带用户信息
    }

    @Override
    public void onResume() {
        super.onResume();
        showDialog();
        // Refetches page 1 with an empty search on every resume, replacing the list as a refresh
        // does.
        isloadmore = false;
        pagesIndex = 1;
        presenter.getStudents(mPage, SharedPreferencesUtil.getInstance().getString("token"), pagesIndex, "");

    }

    @Override
    public void showStudents(Students params) {
        dismissDialog();
        springView.onFinishFreshAndLoad();
        // countpage comes from getPagesize, while the header and footer choice below reads
        // getPagecount.
        countpage = params.getPagesize();
        gone(llHint);
        if (isloadmore) {
            list.addAll(params.getData());
            mAdapter.notifyDataSetChanged();
        } else {
            list.clear();
            // An empty reply is detected by the list's string form; the cleared list is redrawn
            // empty and the hint layout shows its no-students message.
            if (params.getData().toString().equals("[]")) {
                mAdapter.notifyDataSetChanged();
                visible(llHint);
                tvHint.setText("当前科目没有学员");
            } else if (params.getPagecount() == 1) {
                springView.setHeader(new DefaultHeader(mContext));
                list.addAll(params.getData());
                mAdapter.notifyDataSetChanged();

            } else if (params.getPagecount() > 1) {
                springView.setHeader(new DefaultHeader(mContext));
                springView.setFooter(new DefaultFooter(mContext));
                list.addAll(params.getData());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(Throwable throwable) {
        dismissDialog();
        springView.onFinishFreshAndLoad();
        // A failed load more asks for the same page again next time.
        if (isloadmore) {
            pagesIndex--;
        }
        // The hint shows a fixed prefix followed by the throwable's message; the list keeps its
        // previous rows.
        visible(llHint);
        tvHint.setText("加载出错啦" + throwable.getMessage());
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog();
    }

    private static CurrentPostionListener postionListener;

    /**
     * Sends the query for page 1, whose result replaces the list.
     */
    public void update(String search) {
        isloadmore = false;
        pagesIndex = 1;
        presenter.getStudents(mPage, SharedPreferencesUtil.getInstance().getString("token"), pagesIndex, search);
    }

}
