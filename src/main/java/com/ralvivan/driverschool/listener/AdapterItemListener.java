/*
 * Callback that hands over an item position and an untyped object.
 */
package com.ralvivan.driverschool.listener;

public interface AdapterItemListener {
    void onItem(int position,Object object);
}
