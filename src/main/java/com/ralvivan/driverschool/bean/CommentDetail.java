/*
 * One page of a post's comments, with pagecount, where each comment has an avatar, a nickname, its
 * text and a creation time.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

import java.util.List;

/**
 * 一条动态的全部评论（分页）
 */
public class CommentDetail extends Base {
    private int pagecount;
    private List<DataBean> data;

    public int getPagecount() {
        return pagecount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Richer than CircleBean.CommentBean, which carries only the nickname and the text.
     */
    public static class DataBean {
        private String avatar;
        private String nickname;
        private String content;
        private String created_at;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
