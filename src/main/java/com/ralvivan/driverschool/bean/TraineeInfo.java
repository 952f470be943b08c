/*
 * Student details with an avatar and an int type.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

/**
 * 学员详情；type：0 未报名，1 平台自己报名，2 教练代报名
 */
public class TraineeInfo extends Base {
    private String avatar;
    private int type;

    public String getAvatar() {
        return avatar;
    }

    public int getType() {
        return type;
    }
}
