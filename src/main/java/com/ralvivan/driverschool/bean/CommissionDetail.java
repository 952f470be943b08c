/*
 * Empty serializable bean; it adds no fields to Base.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

public class CommissionDetail extends Base{
}
