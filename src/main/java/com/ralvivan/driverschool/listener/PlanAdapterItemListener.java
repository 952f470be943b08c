package com.ralvivan.driverschool.listener;

public interface PlanAdapterItemListener {
    /**
     * type and status arrive as strings, while id and changePlan arrive as ints.
     */
    void onItem(int position,String type,String status,int id,int changePlan);
}
