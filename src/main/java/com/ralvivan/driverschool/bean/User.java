/*
 * Holds a login reply: an int status code and a nested UserBean with the account fields. Only the
 * outer user and the nickname have setters, so app code can build a User that carries nothing but
 * a name, while every other field keeps its default unless it is filled from the reply.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

/**
 * 登录返回：status 1 成功，-1 密码错误，-2 未注册。
 * 朋友圈评论也借用它，只带一个昵称。
 */
public class User extends Base {
    private int status;
    /**
     * Stays null unless the reply supplies it or setUser is called, so read status before
     * dereferencing it.
     */
    private UserBean user;

    public int getStatus() {
        return status;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Account details of one user; all fields except nickname are read-only from app code.
     */
    public static class UserBean {
        private int id;
        private String nickname;
        private String avatar;
        private String mobile;
        /**
         * The two tokens are separate strings with plain getters; the snake_case getter names
         * follow the field names as they stand.
         */
        private String access_token;
        private String cloud_token;
        private String invite_code;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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
}
