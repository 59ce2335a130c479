/*
 * Holds a store-list response that Gson fills from JSON: a top-level code, a "contents" object
 * with chair and store totals, and a "result" array of per-store rows. Each @SerializedName pins a
 * field to its JSON key, so renaming a field keeps the binding, but editing the annotation string
 * changes which key is read. Fields absent from the JSON keep Java defaults: 0 for numbers and
 * null for Strings and nested objects.
 */
package com.obnoro.backstagemanager.ui.bean.store;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreBean {

    /**
     * No annotation, so Gson reads the JSON key "code" by field name, and renaming this field
     * changes the key it binds to.
     */
    int code;

    /**
     * Null when the response has no "contents" object, so callers must check it before calling
     * getList.
     */
    @SerializedName("contents")
    StoreDescript storeDescript;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public StoreDescript getStoreDescript() {
        return storeDescript;
    }

    public void setStoreDescript(StoreDescript storeDescript) {
        this.storeDescript = storeDescript;
    }

    @Override
    public String toString() {
        return "StoreBean{" +
                "code=" + code +
                ", storeDescript=" + storeDescript +
                '}';
    }

    public static class StoreDescript {

        @SerializedName("allChairCount")
        int allChairCount;
        /**
         * Same key name as StoreData.totalCount but read from the "contents" level, so the two
         * values are independent.
         */
        @SerializedName("totalCount")
        int totalCount;

        public int getAllChairCount() {
            return allChairCount;
        }

        public void setAllChairCount(int allChairCount) {
            this.allChairCount = allChairCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Starts as an empty list, which Gson keeps when "result" is absent because it builds
         * StoreDescript through the implicit no-arg constructor; setList can still replace it with
         * null.
         */
        @SerializedName("result")
        List<StoreData> list = new ArrayList<>();

        public List<StoreData> getList() {
            return list;
        }

        public void setList(List<StoreData> list) {
            this.list = list;
        }

        /**
         * Prints only the list, not the two counts.
         */
        @Override
        public String toString() {
            return "StoreDescript{" +
                    "list=" + list +
                    '}';
        }

        /**
         * Serializable on its own, unlike the enclosing classes, so a single row can be serialized
         * without StoreBean or StoreDescript.
         */
        public static class StoreData implements Serializable {
            @SerializedName("storeName")
            String storeName;
            @SerializedName("approachTime")
            String approachTime; //归属时间

            /**
             * A separate key from chairsCount below; both are ints that stay 0 when their key is
             * missing.
             */
            @SerializedName("totalCount")
            int totalCount; //椅子数量

            /**
             * The JSON key is exactly "modle"; correcting its spelling here would stop the value
             * from binding.
             */
            @SerializedName("modle")
            String modle; //机器模式

            public String getModle() {
                return modle;
            }

            public void setModle(String modle) {
                this.modle = modle;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            @SerializedName("times")
            String times; //使用时间

            public String getStoreType() {
                return storeType;
            }

            public void setStoreType(String storeType) {
                this.storeType = storeType;
            }

            @SerializedName("storeType")
            String storeType;  //门店类型

            @SerializedName("remarkTime")
            String remarkTime;

            public String getRemarkTime() {
                return remarkTime;
            }

            public void setRemarkTime(String remarkTime) {
                this.remarkTime = remarkTime;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getRemarks() {
                return remarks;
            }

            @SerializedName("remarks")
            String remarks;


            public double getYesterdayIncome() {
                return yesterdayIncome;
            }

            public void setYesterdayIncome(double yesterdayIncome) {
                this.yesterdayIncome = yesterdayIncome;
            }

            /**
             * A double, so a missing key reads as 0.0 and cannot be told apart from a reported
             * zero income.
             */
            @SerializedName("yesterdayIncome")
            double yesterdayIncome; //门店昨天的收入

            public int getChairsCount() {
                return chairsCount;
            }

            public void setChairsCount(int chairsCount) {
                this.chairsCount = chairsCount;
            }

            @SerializedName("chairsCount")
            int chairsCount; //椅子的台数


            /**
             * Binds the uppercase key "RN". Gson matches keys case-sensitively, so a lowercase
             * "rn" in the JSON would leave this at 0.
             */
            @SerializedName("RN")
            int rn;
            @SerializedName("storeId")
            String storeId; //门店ID

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public int getRn() {
                return rn;
            }

            public void setRn(int rn) {
                this.rn = rn;
            }

            public String getApproachTime() {
                return approachTime;
            }

            public void setApproachTime(String approachTime) {
                this.approachTime = approachTime;
            }

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            /**
             * Leaves out modle, times, storeType, remarkTime and remarks, so those values do not
             * appear in logged output.
             */
            @Override
            public String toString() {
                return "StoreData{" +
                        "yesterdayIncome=" + yesterdayIncome +
                        ", chairsCount=" + chairsCount +
                        ", storeName='" + storeName + '\'' +
                        ", totalCount=" + totalCount +
                        ", rn=" + rn +
                        ", approachTime='" + approachTime + '\'' +
                        ", storeId='" + storeId + '\'' +
                        '}';
            }
        }
    }
}
