/*
 * One province with an int id and a name.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

/**
 * 省份，来自 assets/province_map.json：[{"id":110000,"name":"北京市"}]
 */
public class PositionNodeBean extends Base {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
