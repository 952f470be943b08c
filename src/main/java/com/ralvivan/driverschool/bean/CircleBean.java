/*
 * Feed of posts. Each post has its author's avatar and nickname, text, image list, like flag,
 * thumbs string, short comment list and creation time.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

import java.util.List;

/**
 * 朋友圈动态（新的在前），由 CirclePresenter 转成 CircleItem
 */
public class CircleBean extends Base {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int user_id;
        private String content;
        private int status;
        private String type;
        private String avatar;
        private String nickname;
        /**
         * The getter isIs_zan comes from the field name, so renaming the field means renaming the
         * getter as well.
         */
        private boolean is_zan;
        /**
         * A single string, unlike images, which is a list.
         */
        private String thumbs;
        /**
         * Reference fields that are never set stay null. A post without images or comments can
         * therefore yield null lists rather than empty ones, so check before iterating.
         */
        private List<String> images;
        private List<CommentBean> comment;
        private String created_at;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isIs_zan() {
            return is_zan;
        }

        public String getThumbs() {
            return thumbs;
        }

        public List<String> getImages() {
            return images;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public String getCreated_at() {
            return created_at;
        }
    }

    /**
     * Carries only the nickname and the text. The full comment list in CommentDetail adds an
     * avatar and a time.
     */
    public static class CommentBean {
        private String nickname;
        private String content;

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }
    }
}
