// Stand-in for com.amap.api.location.AMapLocation (AMap location SDK): one fix, or an error code
// (0 = a valid fix) with its text.
package com.amap.api.location;

/**
 * Unlike the SDK class, this stub does not extend android.location.Location, so it carries no
 * coordinates.
 */
public class AMapLocation {
    private final int errorCode;
    private final String errorInfo;
    private final String adCode;
    private final String province;
    private final String city;
    private final String district;

    AMapLocation(int errorCode, String errorInfo, String adCode, String province, String city, String district) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.adCode = adCode;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
