package com.ralvivan.driverschool.bean;

/**
 * 认证状态：-2 未认证，0 未通过，1 审核中，2 已认证
 */
public class ViewAuthStatus extends Status {
}
