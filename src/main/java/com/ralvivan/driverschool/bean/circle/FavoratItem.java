/*
 * One like on a post: an id string and the liking User, both set-only.
 */
package com.ralvivan.driverschool.bean.circle;

import com.ralvivan.driverschool.bean.User;

/**
 * 点赞项
 */
public class FavoratItem {
    private String id;
    private User user;

    public void setId(String id) {
        this.id = id;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
