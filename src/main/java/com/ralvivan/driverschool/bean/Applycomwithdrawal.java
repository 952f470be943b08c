package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

/**
 * 申请提现
 */

public class Applycomwithdrawal extends Base{
}
