/*
 * Serializable bean extending Base that declares no members.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

public class RecommendTrainer extends Base {
}
