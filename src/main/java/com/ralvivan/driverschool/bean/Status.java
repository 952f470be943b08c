/*
 * Reply that carries only an int status; Applywithdrawal reuses it as its own type.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

/**
 * 通用返回状态
 */
public class Status extends Base {
    private int status;

    public int getStatus() {
        return status;
    }
}
