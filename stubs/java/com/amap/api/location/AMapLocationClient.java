// Stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK; the served jar gets no fix
// on Android 35). The fix is the system property driverschool.location = "adcode,province,city,district";
// without it the listener gets error code 13 (no fix) and its text. Fixes come on the main thread: one for a
// once option, else one per interval until stopLocation or onDestroy.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            String setting = System.getProperty("driverschool.location");
            String[] parts = setting == null ? new String[0] : setting.split(",", -1);
            AMapLocation location = parts.length == 4
                    ? new AMapLocation(0, "success", parts[0].trim(), parts[1].trim(), parts[2].trim(), parts[3].trim())
                    : new AMapLocation(13, "no location fix: driverschool.location is not set", "", "", "", "");
            if (!option.isOnceLocationLatest()) {
                main.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        main.removeCallbacks(locate);
        main.post(locate);
    }

    public void stopLocation() {
        main.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
