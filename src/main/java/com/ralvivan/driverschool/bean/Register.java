/*
 * Registration reply that carries the profile, two token strings and an invite code in one flat
 * object, next to status and message.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

/**
 * 注册返回（平铺）：status -1/-2 显示 message，其余为成功
 */
public class Register extends Base {
    private int status;
    private String message;
    private int id;
    private String nickname;
    private String avatar;
    private String mobile;
    private String access_token;
    private String cloud_token;
    /**
     * The invite code arrives together with the tokens, so a successful reply gives the caller
     * everything to store in one step.
     */
    private String invite_code;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getCloud_token() {
        return cloud_token;
    }

    public String getInvite_code() {
        return invite_code;
    }
}
