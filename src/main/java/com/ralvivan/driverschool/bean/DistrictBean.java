/*
 * One district with an int id and a name; it has no parent field, because the key in the
 * surrounding JSON groups it.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

/**
 * 区县，来自 assets/district.json：{"110100":[{"id":110101,"name":"东城区"}]}
 */
public class DistrictBean extends Base {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
