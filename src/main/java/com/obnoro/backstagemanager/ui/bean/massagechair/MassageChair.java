/*
 * Models a chair-list response in three levels: MassageChair wraps a Content, and the Content
 * holds two counts, a hasHall flag and a list of MassageList rows. Gson fills every level from its
 * @SerializedName keys, starting at "contents" and then "result". Every level implements
 * Serializable, so a parsed object tree can be serialized whole. The accessors only read and write
 * fields and do no checks.
 */
package com.obnoro.backstagemanager.ui.bean.massagechair;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 *按摩椅
 */
public class MassageChair implements Serializable {
    public void setmContent(Content mContent) {
        this.mContent = mContent;
    }

    public Content getmContent() {
        return mContent;
    }

    /**
     * Content is static, nested and Serializable, like MassageList below. If any level dropped
     * Serializable, serializing a MassageChair that holds it would throw NotSerializableException.
     */
    public static class Content implements Serializable {
        @SerializedName("nowCount")
        private int nowCount;
        @SerializedName("totalCount")
        private int totalCount;
        /**
         * hasHall arrives as an int rather than a boolean, so a JSON true or false here makes Gson
         * throw instead of converting it.
         */
        @SerializedName("hasHall")
        private int hasHall;
        /**
         * Gson builds an ArrayList from the "result" array. The field stays null if that key is
         * missing, so loops over getmList must check for null first.
         */
        @SerializedName("result")
        private ArrayList<MassageList> mList;

        public int getNowCount() {
            return nowCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getHasHall() {
            return hasHall;
        }

        public ArrayList<MassageList> getmList() {
            return mList;
        }

        public void setNowCount(int nowCount) {
            this.nowCount = nowCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setHasHall(int hasHall) {
            this.hasHall = hasHall;
        }

        public void setmList(ArrayList<MassageList> mList) {
            this.mList = mList;
        }

        /**
         * MassageList is one row of the list. Gson fills private and package-private fields alike
         * through reflection, so only the key string decides whether a field is read.
         */
        public static class MassageList implements Serializable {
            @SerializedName("machineId")
            private String machineId;
            @SerializedName("machineState")
            private String machineState;
            @SerializedName("name")
            private String name;
            @SerializedName("qrAddress")
            private String qrAddress;
            @SerializedName("maintainer")
            private String maintainer;
            @SerializedName("maintainerPhone")
            private String maintainerPhone;
            /**
             * chairType is the only int among the row's identifiers. Its values are passed through
             * as received and not interpreted here.
             */
            @SerializedName("chairType")
            private int chairType;
            @SerializedName("yesterdayIncome")
            double yesterdayIncome;

            @SerializedName("model")
            String model;
            /**
             * lastTime and brokenDuration keep the server's text unparsed. Any formatting,
             * comparison or duration arithmetic is left to the caller.
             */
            @SerializedName("lastTime")
            String lastTime;
            @SerializedName("brokenDuration")
            String brokenDuration;

            public String getBrokenDuration() {
                return brokenDuration;
            }

            public void setBrokenDuration(String brokenDuration) {
                this.brokenDuration = brokenDuration;
            }

            public String getLastTime() {
                return lastTime;
            }

            public void setLastTime(String lastTime) {
                this.lastTime = lastTime;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public void setMachineId(String machineId) {
                this.machineId = machineId;
            }

            public void setMachineState(String machineState) {
                this.machineState = machineState;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setQrAddress(String qrAddress) {
                this.qrAddress = qrAddress;
            }

            public void setMaintainer(String maintainer) {
                this.maintainer = maintainer;
            }

            public void setMaintainerPhone(String maintainerPhone) {
                this.maintainerPhone = maintainerPhone;
            }

            public void setChairType(int chairType) {
                this.chairType = chairType;
            }

            public void setYesterdayIncome(double yesterdayIncome) {
                this.yesterdayIncome = yesterdayIncome;
            }

            public String getMachineId() {
                return machineId;
            }

            public String getMachineState() {
                return machineState;
            }

            public String getName() {
                return name;
            }

            public String getQrAddress() {
                return qrAddress;
            }

            public String getMaintainer() {
                return maintainer;
            }

            public String getMaintainerPhone() {
                return maintainerPhone;
            }

            public int getChairType() {
                return chairType;
            }

            public double getYesterdayIncome() {
                return yesterdayIncome;
            }
        }

    }
    /**
     * mContent is declared after the nested classes but used by the accessors at the top, which
     * Java allows. Gson binds it from "contents" and leaves it null when that key is absent.
     */
    @SerializedName("contents")
    private Content mContent;
}
