/*
 * Result of an enrollment request: an int status and an enroll_id.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

/**
 * 代报名结果
 */
public class Enroll extends Base {
    private int status;
    private int enroll_id;

    public int getStatus() {
        return status;
    }

    public int getEnroll_id() {
        return enroll_id;
    }
}
