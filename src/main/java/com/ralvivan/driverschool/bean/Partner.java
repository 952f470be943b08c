/*
 * Serializable bean extending Base with no fields of its own.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

public class Partner extends Base {
}
