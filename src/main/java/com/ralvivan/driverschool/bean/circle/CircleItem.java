/*
 * Display model of one circle post, filled entirely through setters. It holds the author's id,
 * header and nickname, the text, type and time, the photo list, the likes and the comments, plus
 * isExpand as state kept only on this side. hasFavort and hasComment report whether the like and
 * comment lists have entries, treating null and empty alike, so callers can branch without their
 * own null checks.
 */
package com.ralvivan.driverschool.bean.circle;

import java.util.List;

/**
 * 朋友圈列表的一项，由 CirclePresenter 从 CircleBean.DataBean 组装。
 * Not a server reply and not Serializable, like PhotoInfo.
 */
public class CircleItem {
    private int id;
    private int user_id;
    private String content;
    private int status;
    private String type;
    private String header;
    private String nickname;
    private boolean is_zan;
    private String thumbs;
    /**
     * Kept as the string supplied; nothing here parses or formats it.
     */
    private String created_at;
    /**
     * False until setExpand is called; no other setter touches it.
     */
    private boolean isExpand;
    /**
     * The three lists are stored by reference as given, not copied, so the caller's list and this
     * item see each other's changes, and any of them may be null.
     */
    private List<PhotoInfo> images;
    private List<FavoratItem> favoraters;
    private List<CommentItem> comments;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean is_zan() {
        return is_zan;
    }

    public void setIs_zan(boolean is_zan) {
        this.is_zan = is_zan;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public List<PhotoInfo> getImages() {
        return images;
    }

    /**
     * Passing null is allowed; getImages then returns null, so check before iterating.
     */
    public void setImages(List<PhotoInfo> images) {
        this.images = images;
    }

    public List<FavoratItem> getFavoraters() {
        return favoraters;
    }

    public void setFavoraters(List<FavoratItem> favoraters) {
        this.favoraters = favoraters;
    }

    public List<CommentItem> getComments() {
        return comments;
    }

    public void setComments(List<CommentItem> comments) {
        this.comments = comments;
    }

    /**
     * True only for a non-null list with at least one entry; for example, an empty list and a null
     * list both give false.
     */
    public boolean hasFavort() {
        return favoraters != null && favoraters.size() > 0;
    }

    /**
     * Same rule as hasFavort, applied to the comment list.
     */
    public boolean hasComment() {
        return comments != null && comments.size() > 0;
    }
}
