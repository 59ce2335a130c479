/*
 * Holds a single-store detail response filled by Gson: a top-level code and a "contents" object
 * with location, income, contact and opening-hours fields for one store. Both classes are
 * Serializable, so the whole bean can be serialized as one object graph. Only data carries
 * @SerializedName. Data's fields bind by their own names, so renaming any of them changes the JSON
 * key it reads. Missing numbers stay 0.0 and missing Strings stay null.
 */
package com.obnoro.backstagemanager.ui.bean.store;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreDetailBean implements Serializable {

    /**
     * No annotation, so this binds to the JSON key "code" by field name.
     */
    int code;

    /**
     * Null when the response lacks "contents", in which case getData returns null.
     */
    @SerializedName("contents")
    Data data;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        return "StoreDetailBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Serializable like its outer class, so it can also be serialized on its own. Gson fills it
     * from the "contents" object.
     */
    public static class Data implements Serializable {

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setTodayIncome(double todayIncome) {
            this.todayIncome = todayIncome;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getDistance() {
            return distance;
        }

        public double getTodayIncome() {
            return todayIncome;
        }

        public double getLon() {
            return lon;
        }

        public double getLat() {
            return lat;
        }

        /**
         * distance, lon and lat are doubles that default to 0.0. A store with no coordinates in
         * the JSON therefore reads as latitude 0, longitude 0 rather than as unknown.
         */
        double distance;
        double lon;
        double lat;
        /**
         * Bound by the key "todayIncome". Like yesterdayIncome, it stays 0.0 when the key is
         * absent.
         */
        double todayIncome;
        double yesterdayIncome;

        public double getYesterdayIncome() {
            return yesterdayIncome;
        }

        public void setYesterdayIncome(double yesterdayIncome) {
            this.yesterdayIncome = yesterdayIncome;
        }

        String businessName;

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getOperationBeginTime() {
            return operationBeginTime;
        }

        public void setOperationBeginTime(String operationBeginTime) {
            this.operationBeginTime = operationBeginTime;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getRepairName() {
            return repairName;
        }

        public void setRepairName(String repairName) {
            this.repairName = repairName;
        }

        public String getDetailAddr() {
            return detailAddr;
        }

        public void setDetailAddr(String detailAddr) {
            this.detailAddr = detailAddr;
        }

        public String getBusinessTel() {
            return businessTel;
        }

        public void setBusinessTel(String businessTel) {
            this.businessTel = businessTel;
        }

        public String getOperationEndTime() {
            return operationEndTime;
        }

        public void setOperationEndTime(String operationEndTime) {
            this.operationEndTime = operationEndTime;
        }

        public String getRepairTel() {
            return repairTel;
        }

        public void setRepairTel(String repairTel) {
            this.repairTel = repairTel;
        }

        /**
         * Stored as a raw String, like operationEndTime; this class does no parsing or format
         * check.
         */
        String operationBeginTime;

        String storeName;  //门店名

        public String getApproachTime() {
            return approachTime;
        }

        public void setApproachTime(String approachTime) {
            this.approachTime = approachTime;
        }

        String repairName;  //报修人

        String detailAddr;  //门店地址

        String businessTel;  //商务电话

        String operationEndTime;  //营业结束时间

        String repairTel; //报修人电话

        String approachTime;  //到店时间
        String storeId;  //门店id

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        /**
         * Leaves out distance, lon, lat and todayIncome, so logs of this object show no location
         * or today's income.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "yesterdayIncome=" + yesterdayIncome +
                    ", businessName='" + businessName + '\'' +
                    ", operationBeginTime='" + operationBeginTime + '\'' +
                    ", storeName='" + storeName + '\'' +
                    ", repairName='" + repairName + '\'' +
                    ", detailAddr='" + detailAddr + '\'' +
                    ", businessTel='" + businessTel + '\'' +
                    ", operationEndTime='" + operationEndTime + '\'' +
                    ", repairTel='" + repairTel + '\'' +
                    ", approachTime='" + approachTime + '\'' +
                    ", storeId='" + storeId + '\'' +
                    '}';
        }
    }
}
