/*
 * Callback with one method for a granted outcome and one for denied.
 */
package com.ralvivan.driverschool.listener;

/**
 * 权限的回调
 */

public interface PermissionsResultListener {

    void onPermissionGranted();

    void onPermissionDenied();

}
