// Stand-in for the Baidu location SDK, which no registry serves: only the members this app calls.
package com.baidu.location;

public class LocationClientOption {
    /** Hight_Accuracy: GPS first, then the network provider. */
    public enum LocationMode { Hight_Accuracy }

    boolean openGps;
    int scanSpan;
    boolean needAddress;
    boolean needPoiList;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationMode(LocationMode mode) {
        // Hight_Accuracy is the only mode, and the one the client always uses.
    }

    public void setCoorType(String coorType) {
        // The stand-in reports the platform's coordinates as they are.
    }

    /** ms between repeat fixes; under 1000, one fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        // No direction is reported.
    }

    public void setIsNeedLocationPoiList(boolean needPoiList) {
        this.needPoiList = needPoiList;
    }
}
