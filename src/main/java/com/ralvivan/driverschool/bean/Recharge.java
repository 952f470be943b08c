/*
 * Reply to a recharge or payment request: an int status and an orderinfo string that is passed on
 * unchanged.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

/**
 * 支付宝充值/支付：orderinfo 交给 PayTask
 */
public class Recharge extends Base {
    private int status;
    private String orderinfo;

    public int getStatus() {
        return status;
    }

    public String getOrderinfo() {
        return orderinfo;
    }
}
