package com.ralvivan.driverschool.listener;

public interface CurrentPostionListener {
    /**
     * Delivers three separate counts plus a flag in a single call.
     */
    void count(int count1,int count2,int count3,int flag);
}
