package com.ralvivan.driverschool.bean;

/**
 * 申请提现结果
 */
public class Applywithdrawal extends Status {
}
