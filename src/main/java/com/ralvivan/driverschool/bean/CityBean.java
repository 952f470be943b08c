/*
 * One city entry with an int id, the name of its province and its own name.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

/**
 * 城市，来自 assets/city_map.json：{"110000":[{"id":110100,"province":"北京市","name":"市辖区"}]}
 */
public class CityBean extends Base {
    /**
     * The id is an int, while the keys that group cities by province are text, so matching the two
     * needs a conversion.
     */
    private int id;
    private String province;
    private String name;

    public int getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public String getName() {
        return name;
    }
}
