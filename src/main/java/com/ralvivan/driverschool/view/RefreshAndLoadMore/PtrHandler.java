package com.ralvivan.driverschool.view.RefreshAndLoadMore;

import android.view.View;

/**
 * 头部视图，下拉刷新Handler
 */
public interface PtrHandler
{
    /**
     * 是否可以进行下拉刷新
     */
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /**
     * do refresh 开始刷新
     */
    public void onRefreshBegin(final PtrFrameLayout frame);
}
