// Stand-in for com.amap.api.location.AMapLocationClientOption (AMap location SDK): how the client
// locates: interval between fixes, and whether one fix ends the run.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private long interval = 2000;
    private boolean onceLocationLatest;

    /** The fix comes from a setting here, so every mode gives the same one. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** true: wait for the latest fix and stop after it. */
    public AMapLocationClientOption setOnceLocationLatest(boolean once) {
        onceLocationLatest = once;
        return this;
    }

    long getInterval() {
        return interval;
    }

    boolean isOnceLocationLatest() {
        return onceLocationLatest;
    }
}
