/*
 * Title and description strings for sharing.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

/**
 * 分享标题与描述，由系统参数中的 JSON 文本解析
 */
public class Title extends Base {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
