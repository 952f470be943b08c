package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

/**
 * 申请提现结果
 */
public class Applywithdrawal extends Base {
    private int status;

    public int getStatus() {
        return status;
    }
}
