package com.ralvivan.driverschool.view.RefreshAndLoadMore;

import android.view.View;

/**
 * 底部视图 上拉加载handler
 */
public interface PtrHandler2 extends PtrHandler
{
    /**
     * 是否可以进行上拉加载
     */
    public boolean checkCanDoLoadMore(final PtrFrameLayout frame, final View content, final View footer);

    /**
     * 开始加载数据
     */
    public void onLoadMoreBegin(final PtrFrameLayout frame);
}
