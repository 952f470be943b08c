/*
 * Read-only profile of a trainer: personal fields, the training grounds as Ground.DataBean
 * entries, photo strings and the wallet balance. There are no setters, so values exist only as set
 * when the object is built or deserialized.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

import java.util.List;

/**
 * 教练资料与钱包余额
 */
public class UserInfo extends Base {
    private String avatar;
    private String nickname;
    private String gender;
    private int age;
    private String license;
    private int seniority;
    private String cars;
    private String profile;
    /**
     * Both lists stay null if not supplied, and the getters return the stored list itself, so
     * changes made through them change this object.
     */
    private List<Ground.DataBean> ground;
    private List<String> photos;
    /**
     * A double, so sums of balances are binary floating point and may need rounding before
     * display.
     */
    private double wallet;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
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

    public int getSeniority() {
        return seniority;
    }

    public String getCars() {
        return cars;
    }

    public String getProfile() {
        return profile;
    }

    public List<Ground.DataBean> getGround() {
        return ground;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public double getWallet() {
        return wallet;
    }
}
