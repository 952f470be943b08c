package com.ralvivan.driverschool.base;

import java.io.Serializable;

/**
 * 基类
 */

public class Base implements Serializable {


}
