// Stand-in for com.jph.takephoto.permission.InvokeListener (TakePhoto library): the screen's
// permission check, run before each TakePhoto call.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
