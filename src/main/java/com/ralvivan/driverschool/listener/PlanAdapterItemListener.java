package com.ralvivan.driverschool.listener;

public interface PlanAdapterItemListener {
    /**
     * date and time arrive as strings, while order and adapterPosition arrive as ints.
     */
    void onItem(int position,String date,String time,int order,int adapterPosition);
}
