/*
 * Callback reporting an integer error code together with a result string.
 */
package com.ralvivan.driverschool.listener;

public interface PayResultListener {
    void Result(int errCode,String result);
}
