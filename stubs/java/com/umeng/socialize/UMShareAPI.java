// Stand-in for com.umeng.socialize.UMShareAPI (Umeng share SDK). ShareAction reports its outcome as
// soon as it hands the link to the platform's app, so no activity result is left to route here.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
