/*
 * Same shape as AdapterItemListener: a position plus an untyped object.
 */
package com.ralvivan.driverschool.listener;

public interface DialogItemListener {
    void onItem(int position,Object object);
}
