/*
 * Shared constants: two result codes, the API base address, and a cache path built from the app
 * context when the class loads.
 */
package com.ralvivan.driverschool.base;

import com.ralvivan.driverschool.utils.FileUtils;

public class Contants {
    public static final int ACTIVITY_RESULT_CODE=1111;
    public static final int ACTIVITY_RESULT_CODE1=2222;
    public static String PATH_DATA = FileUtils.createRootPath(DriverApp.getContext())+"/cache";
    public static final String API_BASE_URL ="http://203.0.113.1/trainerapi/web/index.php/";

}
