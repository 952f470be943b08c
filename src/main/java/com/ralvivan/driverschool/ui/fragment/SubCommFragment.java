/*
 * Shows the comments returned for one page argument in a list. initDatas sends a single
 * getMyComment request with the stored token, 1 and the page argument, and showMyComment appends
 * the reply's data and redraws the list. showMyComment needs mAdapter, which configViews creates
 * along with the RecyclerView's layout manager.
 */
package com.ralvivan.driverschool.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseFragment;
import com.ralvivan.driverschool.bean.MyComment;
import com.ralvivan.driverschool.ui.adapter.CommsAdapter;
import com.ralvivan.driverschool.ui.contract.MyCommentContract;
import com.ralvivan.driverschool.ui.presenter.MyCommentPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class SubCommFragment extends BaseFragment implements MyCommentContract.View {

    private RecyclerView mRecyclerView;
    private CommsAdapter mAdapter;
    /**
     * Each reply is appended to this list, and nothing here clears it, so a second reply would add
     * its rows after the first.
     */
    private List<MyComment.DataBean> list = new ArrayList<>();
    private MyCommentPresenter presenter;
    private int mPage;

    public static SubCommFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        SubCommFragment subCommFragment = new SubCommFragment();
        subCommFragment.setArguments(args);
        return subCommFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.sub_comm_layout;
    }

    @Override
    public void attachView() {

    }

    @Override
    public void initDatas() {
        mPage = getArguments().getInt("page");

        presenter = new MyCommentPresenter(driverApi);
        presenter.attachView(this);

        presenter.getMyComment(SharedPreferencesUtil.getInstance().getString("token"), 1, mPage);

        showDialog();
    }

    @Override
    public void configViews() {
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.s_c_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommsAdapter(mContext, list);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showMyComment(MyComment myComment) {
        hideDialog();
        list.addAll(myComment.getData());

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Throwable throwable) {
        // A failed request only closes the dialog; the list stays as it was and no message is
        // shown.
        hideDialog();
    }

    @Override
    public void complete() {

    }

}
