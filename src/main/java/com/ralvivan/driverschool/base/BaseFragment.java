/*
 * Follows the same startup order as the activity base, but split over two fragment callbacks.
 * onCreateView inflates the layout and sets parentView, mContext and driverApi. onViewCreated
 * binds views and then calls attachView, initDatas and configViews in that order. The loading
 * dialog and the visibility helpers mirror the activity versions, and the dialog is dismissed when
 * the view is destroyed.
 */
package com.ralvivan.driverschool.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralvivan.driverschool.api.DriverApi;

/**
 * 碎片基类：布局、绑定、presenter、数据、界面依次初始化
 */
public abstract class BaseFragment extends Fragment {

    protected View parentView;
    protected DriverApi driverApi;
    protected Context mContext;
    private ProgressDialog mDialog;

    public abstract int getLayoutResId();

    public abstract void attachView();

    public abstract void initDatas();

    public abstract void configViews();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would add it twice.
        parentView = inflater.inflate(getLayoutResId(), container, false);
        // This is the host activity, so it is null if the fragment is not attached.
        mContext = getActivity();
        driverApi = DriverApi.getInstance();
        return parentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after the view exists, so attachView and the later hooks see bound
        // fields.
        ButterKnife.bind(this, view);
        attachView();
        initDatas();
        configViews();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed when the view goes, not when the fragment does. The same dialog
        // object stays and can be shown again with a later view.
        dismissDialog();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void showDialog() {
        if (mDialog == null) {
            // The dialog uses the host activity. The check below skips showing it when the
            // fragment is detached or its host is finishing.
            mDialog = new ProgressDialog(getActivity());
            mDialog.setMessage("加载中...");
            mDialog.setCanceledOnTouchOutside(false);
        }
        if (!mDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            mDialog.show();
        }
    }

    public void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.hide();
        }
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    protected void visible(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    protected void gone(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }
}
