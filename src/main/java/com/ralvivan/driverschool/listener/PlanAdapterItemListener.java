package com.ralvivan.driverschool.listener;

public interface PlanAdapterItemListener {
    /**
     * date and time arrive as strings, while type, order and position arrive as ints.
     */
    void onItem(int type,String date,String time,int order,int position);
}
