/*
 * One comment on a post: its text, the commenting user, and the user being replied to, each given
 * as a User that carries at least a nickname.
 */
package com.ralvivan.driverschool.bean.circle;

import com.ralvivan.driverschool.bean.User;

/**
 * 一条评论：评论人 user 回复 toReplyUser，两者只带昵称
 */
public class CommentItem {
    private String content;
    private User user;
    /**
     * Has only a setter here and stays null unless set.
     */
    private User toReplyUser;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setToReplyUser(User toReplyUser) {
        this.toReplyUser = toReplyUser;
    }
}
