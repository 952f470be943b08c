package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

/**
 * 聊天信息；调用方不读取任何字段
 */
public class Chat extends Base {
}
