package com.ralvivan.driverschool.view.RefreshAndLoadMore;

/**
 * 头部视图，下拉刷新数据事件接口
 */


public interface PtrUIHandler
{
    /**
     * 开始刷新
     */
    public void onUIRefreshBegin(final PtrFrameLayout frame);

    /**
     * 刷新完成
     */
    public void onUIRefreshComplete(final PtrFrameLayout frame);

    /**
     * 准备开始刷新
     */
    public void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * 位置变化
     */
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);

    /**
     * 视图重置
     */
    public void onUIReset(PtrFrameLayout frame);
}
