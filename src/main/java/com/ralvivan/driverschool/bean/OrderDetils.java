/*
 * Details of one appointment flattened into a single object, together with its list of training
 * grounds. StudentsOrder and TraineeOrder reuse that list element type.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

import java.util.List;

/**
 * 预约详情（平铺）；经 Bundle 传给 StuInfoDialog，故场地也可序列化。
 * 订单列表的场地也用 TrainingGroundBean
 */
public class OrderDetils extends Base {
    private String avatar;
    private String nickname;
    private String mobile;
    private String created_at;
    /**
     * The cost is text, so adding or comparing costs needs parsing first.
     */
    private String cost;
    private int status;
    /**
     * trainee_id identifies the student behind this appointment, separately from the nickname and
     * mobile shown.
     */
    private int trainee_id;
    private List<TrainingGroundBean> training_ground;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCost() {
        return cost;
    }

    public int getStatus() {
        return status;
    }

    public int getTrainee_id() {
        return trainee_id;
    }

    public List<TrainingGroundBean> getTraining_ground() {
        return training_ground;
    }

    /**
     * Unlike the other nested DataBean classes, this one extends Base.
     */
    public static class TrainingGroundBean extends Base {
        private String name;
        /**
         * The region ids are strings here but ints in CityBean and DistrictBean, so "110101" and
         * 110101 only match after a conversion.
         */
        private String province_id;
        private String city_id;
        private String district_id;
        /**
         * The coordinates are strings. Map use needs them parsed, and Double.parseDouble throws on
         * null or empty text.
         */
        private String latitude;
        private String longitude;

        public String getName() {
            return name;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getDistrict_id() {
            return district_id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
