package com.ralvivan.driverschool.listener;

public interface CommPostionListener {
    /**
     * Reports a pair of coordinates and a distance together in one callback.
     */
    void count(double x,double y,double distance);
}
