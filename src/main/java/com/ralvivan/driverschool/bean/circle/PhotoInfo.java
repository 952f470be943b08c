/*
 * Photo record: a url plus width and height that default to zero.
 */
package com.ralvivan.driverschool.bean.circle;

public class PhotoInfo {
    public int w = 0;
    public int h = 0;
    public String url;
}
