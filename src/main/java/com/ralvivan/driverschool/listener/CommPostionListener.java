package com.ralvivan.driverschool.listener;

public interface CommPostionListener {
    /**
     * Reports the fivenum, fournum and threenum shares together in one callback.
     */
    void count(double fivenum,double fournum,double threenum);
}
