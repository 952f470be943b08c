/*
 * Reply for viewing trainer certification: the reply's own status plus a DataBean with the
 * submitted data. That data carries the review state, personal fields, training grounds, the
 * region as three names plus a district id, and two photo strings. Everything is read-only from
 * app code.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

import java.util.List;

/**
 * 认证资料；data.status：0 可编辑，1 审核中，2 已认证
 */
public class ViewAuthInfo extends Base {
    /**
     * This outer status belongs to the reply itself and is separate from data.status, which holds
     * the review state.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;
        private String real_name;
        private String gender;
        private int age;
        private String license;
        /**
         * Same element type as the ground list in UserInfo, so ground entries can be shown the
         * same way in both places.
         */
        private List<Ground.DataBean> training_ground;
        private String province_name;
        private String city_name;
        private String district_name;
        /**
         * Only the district carries an id here; province and city come back as names only.
         */
        private int district_id;
        private String car_photo;
        private String license_photo;

        public int getStatus() {
            return status;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public String getLicense() {
            return license;
        }

        public List<Ground.DataBean> getTraining_ground() {
            return training_ground;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public int getDistrict_id() {
            return district_id;
        }

        public String getCar_photo() {
            return car_photo;
        }

        public String getLicense_photo() {
            return license_photo;
        }
    }
}
