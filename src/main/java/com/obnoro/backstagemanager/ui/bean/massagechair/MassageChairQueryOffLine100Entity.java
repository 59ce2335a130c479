/*
 * Models a query response listing chairs in three levels: the entity wraps Contents, which holds
 * two counts and a list of Chair rows. Gson fills the levels from the keys "contents" and "result"
 * and then each row's keys. Every value in a row is kept as a String, and all three classes
 * implement Serializable, so the parsed tree can be serialized whole. Only Chair overrides
 * toString.
 */
package com.obnoro.backstagemanager.ui.bean.massagechair;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MassageChairQueryOffLine100Entity implements Serializable {

    /**
     * Null when the response lacks "contents", and getContents returns that null unchanged.
     */
    @SerializedName("contents")
    Contents contents;

    public Contents getContents() {
        return contents;
    }

    public void setContents(Contents contents) {
        this.contents = contents;
    }

    /**
     * Contents has the same keys as MassageChair.Content (nowCount, totalCount and result) but no
     * hasHall, and its rows are Chair instead of MassageList. Gson skips unknown keys, so parsing
     * a response with the other class does not fail. It just leaves the unmatched fields at null
     * or 0.
     */
    public static class Contents implements Serializable {
        @SerializedName("nowCount")
        int nowCount;
        @SerializedName("totalCount")
        int totalCount;

        public List<Chair> getResult() {
            return result;
        }

        public void setResult(List<Chair> result) {
            this.result = result;
        }

        /**
         * Declared as List, which Gson fills with an ArrayList. The field is null if "result" is
         * missing.
         */
        @SerializedName("result")
        List<Chair> result;

        public int getNowCount() {
            return nowCount;
        }

        public void setNowCount(int nowCount) {
            this.nowCount = nowCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * All ten fields are Strings, including times, addresses and phone numbers. Nothing is
         * parsed or validated on read, so each getter returns the raw JSON text, or null when the
         * key was absent.
         */
        public static class Chair implements Serializable{

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            /**
             * Fields are interleaved with their accessors. Gson binds them by key, so the
             * declaration order does not matter.
             */
            @SerializedName("storeId")
            String storeId;

            public String getOutMachineId() {
                return outMachineId;
            }

            public void setOutMachineId(String outMachineId) {
                this.outMachineId = outMachineId;
            }

            @SerializedName("outMachineId")
            String outMachineId;

            public String getOtherName() {
                return otherName;
            }

            public void setOtherName(String otherName) {
                this.otherName = otherName;
            }

            @SerializedName("otherName")
            String otherName;
            /**
             * lastHeartTime is stored as the text the server sent. Converting it to a time is left
             * to the caller.
             */
            @SerializedName("lastHeartTime")
            String lastHeartTime;

            public String getLastHeartTime() {
                return lastHeartTime;
            }

            public void setLastHeartTime(String lastHeartTime) {
                this.lastHeartTime = lastHeartTime;
            }

            public String getBrokenDuration() {
                return brokenDuration;
            }

            public void setBrokenDuration(String brokenDuration) {
                this.brokenDuration = brokenDuration;
            }

            public String getDetailAddr() {
                return detailAddr;
            }

            public void setDetailAddr(String detailAddr) {
                this.detailAddr = detailAddr;
            }

            public String getRepairName() {
                return repairName;
            }

            public void setRepairName(String repairName) {
                this.repairName = repairName;
            }

            public String getRepairTel() {
                return repairTel;
            }

            public void setRepairTel(String repairTel) {
                this.repairTel = repairTel;
            }

            public String getBusinessName() {
                return businessName;
            }

            public void setBusinessName(String businessName) {
                this.businessName = businessName;
            }

            public String getBusinessTel() {
                return businessTel;
            }

            public void setBusinessTel(String businessTel) {
                this.businessTel = businessTel;
            }

            @SerializedName("brokenDuration")
            String brokenDuration;
            @SerializedName("detailAddr")
            String detailAddr;
            @SerializedName("repairName")
            String repairName;
            @SerializedName("repairTel")
            String repairTel;
            @SerializedName("businessName")
            String businessName;
            @SerializedName("businessTel")
            String businessTel;

            /**
             * toString wraps each value in single quotes, so an empty value prints as '' and an
             * absent one as 'null'. That keeps the two apart in log output.
             */
            @Override
            public String toString() {
                return "Chair{" +
                        "storeId='" + storeId + '\'' +
                        ", outMachineId='" + outMachineId + '\'' +
                        ", otherName='" + otherName + '\'' +
                        ", lastHeartTime='" + lastHeartTime + '\'' +
                        ", brokenDuration='" + brokenDuration + '\'' +
                        ", detailAddr='" + detailAddr + '\'' +
                        ", repairName='" + repairName + '\'' +
                        ", repairTel='" + repairTel + '\'' +
                        ", businessName='" + businessName + '\'' +
                        ", businessTel='" + businessTel + '\'' +
                        '}';
            }
        }
    }
}
