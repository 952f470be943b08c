package com.ralvivan.driverschool.listener;

public interface CurrentPostionListener {
    /**
     * Delivers four separate counts in a single call.
     */
    void count(int count1,int count2,int count3,int count4);
}
