/*
 * Callback passing an untyped search object and an integer tag.
 */
package com.ralvivan.driverschool.listener;

public interface SearchToFreashListener {
    void searchToFreash(Object search,int tag);
}
