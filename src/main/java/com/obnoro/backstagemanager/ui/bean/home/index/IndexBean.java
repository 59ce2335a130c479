/*
 * Models the home-screen response as an integer status code plus a nested Data object of incomes
 * and machine counts. Gson fills code from the "code" key and data from the "contents" key, and
 * the accessors only read and write those fields. Both toString methods build a readable dump, and
 * the outer one embeds the inner one.
 */
package com.obnoro.backstagemanager.ui.bean.home.index;

import com.google.gson.annotations.SerializedName;

/**
 * 主页
 */
public class IndexBean {

    @SerializedName("code")
    int code;
    /**
     * Stays null when the response has no "contents" key. toString then prints "data=null", but
     * callers of getData must check for null before use.
     */
    @SerializedName("contents")
    Data data;
    @Override
    public String toString() {
        return "IndexBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Being static, Data needs no enclosing IndexBean to be constructed. It uses the same keys as
     * HomeEntity but adds yesterdayIncome and has no totalIncome.
     */
    public static class Data {
        @Override
        public String toString() {
            return "Data{" +
                    "mYesterdayIncome=" + mYesterdayIncome +
                    ", mTodayIncome=" + mTodayIncome +
                    ", mTotalCount=" + mTotalCount +
                    ", mOffLineCount=" + mOffLineCount +
                    ", mFaultCount=" + mFaultCount +
                    '}';
        }

        @SerializedName("yesterdayIncome")
        double mYesterdayIncome;

        public double getmYesterdayIncome() {
            return mYesterdayIncome;
        }

        public void setmYesterdayIncome(double mYesterdayIncome) {
            this.mYesterdayIncome = mYesterdayIncome;
        }

        public double getmTodayIncome() {
            return mTodayIncome;
        }

        public void setmTodayIncome(double mTodayIncome) {
            this.mTodayIncome = mTodayIncome;
        }

        public int getmTotalCount() {
            return mTotalCount;
        }

        public void setmTotalCount(int mTotalCount) {
            this.mTotalCount = mTotalCount;
        }

        public int getmOffLineCount() {
            return mOffLineCount;
        }

        public void setmOffLineCount(int mOffLineCount) {
            this.mOffLineCount = mOffLineCount;
        }

        public int getmFaultCount() {
            return mFaultCount;
        }

        public void setmFaultCount(int mFaultCount) {
            this.mFaultCount = mFaultCount;
        }

        /**
         * Gson binds fields by key, not by where they are declared. These four sit after the
         * accessors and still fill like mYesterdayIncome.
         */
        @SerializedName("todayIncome")
        double mTodayIncome;
        @SerializedName("totalCount")
        int mTotalCount;
        @SerializedName("offLineCount")
        int mOffLineCount;
        @SerializedName("faultCount")
        int mFaultCount;


    }
}
